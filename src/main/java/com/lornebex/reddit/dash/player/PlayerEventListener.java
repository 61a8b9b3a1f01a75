package com.lornebex.reddit.dash.player;

/**
 * Told about the player's events that the screen shows.
 */
public interface PlayerEventListener {

    /**
     * Loading is over: the first frame is shown, or the source failed to load.
     */
    void hideProgress();
}
