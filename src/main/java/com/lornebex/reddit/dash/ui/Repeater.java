package com.lornebex.reddit.dash.ui;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Notifies the listener on a fixed interval, either on the creating thread's looper
 * or on a dedicated HandlerThread.
 */
public class Repeater {
    Handler handler;
    private HandlerThread thread;
    RepeaterTask task; // accessed from RepeaterTask
    RepeaterListener listener; // accessed from RepeaterTask
    /**
     * Volatile because stop() may be called on a thread other than the one that runs RepeaterTask.
     */
    volatile boolean running = false; // accessed from RepeaterTask

    /**
     * Delay in ms between ticks. 33 gives about 30 ticks per second (1000 / 33 ≈ 30.3).
     */
    int interval = 33;
    private boolean useThread = false;

    public Repeater() {
        this(true);
    }

    public Repeater(boolean useSeparateThread) {
        task = new RepeaterTask(this);

        if (useSeparateThread)  {
            useThread = true;
        } else {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one.
            handler = new Handler();
        }
    }

    public void start() {
        if (!running) {
            running = true;

            // a dedicated thread may be needed for longer operations
            if (useThread) {
                thread = new HandlerThread("Repeater_HandlerThread");
                thread.start();
                handler = new Handler(thread.getLooper());
            }

            task.schedule();
        }
    }

    public void setListener(RepeaterListener listener) {
        this.listener = listener;

    }

    public void stop() {
        if (thread != null) {
            // quit() discards messages still queued, so no further tick runs on that thread.
            thread.quit();
        }
        running = false;
    }
}
