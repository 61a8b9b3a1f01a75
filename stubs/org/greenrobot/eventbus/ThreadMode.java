package org.greenrobot.eventbus;

/** Stand-in for EventBus 3 ThreadMode: POSTING delivers on the posting thread, MAIN on the main Looper. */
public enum ThreadMode {
    POSTING,
    MAIN
}
