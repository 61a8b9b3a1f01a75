package com.lornebex.reddit.dash.player;

/**
 * Told when the player's state changes.
 */
public interface PlayerStateListener {

    /**
     * The source is prepared and can play.
     */
    void onPlayerReady();
}
