package com.lornebex.reddit.dash.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.lornebex.reddit.dash.R;

/**
 * Plays one video source in a loop on a SurfaceView, with the framework's MediaPlayer. The frame
 * takes the video's aspect ratio and the shutter covers the surface until playback starts.
 * Playback starts once the source is prepared and play() was asked for, unless paused or stopped.
 */
public class VideoPlayerController implements SurfaceHolder.Callback {
    private final Context context;
    private final View videoContainer;
    private final AspectRatioFrameLayout frame;
    private final SurfaceView surfaceView;
    private final View shutter;
    private final Player player = new Player();

    private PlayerStateListener stateListener;
    private PlayerEventListener eventListener;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private boolean prepared;
    private boolean playRequested;
    private boolean paused;
    private boolean stopped;

    public VideoPlayerController(Context context, View videoContainer, AspectRatioFrameLayout frame,
                                 SurfaceView surfaceView, View shutter) {
        this.context = context;
        this.videoContainer = videoContainer;
        this.frame = frame;
        this.surfaceView = surfaceView;
        this.shutter = shutter;
        surfaceView.getHolder().addCallback(this);
    }

    public void setStateListener(PlayerStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setEventListener(PlayerEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** Handles the media keys sent to the video container. */
    public Player getPlayer() {
        return player;
    }

    /** Starts preparing the url; the state listener hears onPlayerReady when it can play. */
    public void setSource(String url) {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(true);
        mediaPlayer.setOnPreparedListener(this::onPrepared);
        mediaPlayer.setOnVideoSizeChangedListener(this::onVideoSizeChanged);
        mediaPlayer.setOnErrorListener(this::onError);
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }

        try {
            mediaPlayer.setDataSource(context, Uri.parse(url));
            mediaPlayer.prepareAsync();
        } catch (Exception ex) {
            e.a.a_2.a("Video source failed: %s", ex);
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void play() {
        playRequested = true;
        stopped = false;
        startIfReady();
    }

    public void pause() {
        paused = true;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        paused = false;
        startIfReady();
    }

    /**
     * The play/pause control: stops a playing video and rewinds it; a stopped video plays again.
     */
    public void stop() {
        if (stopped) {
            play();
            return;
        }

        stopped = true;
        if (prepared) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.seekTo(0);
        }
    }

    public void release() {
        releasePlayer();
        surfaceView.getHolder().removeCallback(this);
        videoContainer.setOnKeyListener(null);
    }

    private boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    private void startIfReady() {
        if (prepared && playRequested && !paused && !stopped && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            shutter.setVisibility(View.GONE);
            if (eventListener != null) {
                eventListener.hideProgress();
            }
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    private void onPrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        prepared = true;
        onVideoSizeChanged(mp, mp.getVideoWidth(), mp.getVideoHeight());
        if (stateListener != null) {
            stateListener.onPlayerReady();
        }
        startIfReady();
    }

    private void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (width > 0 && height > 0) {
            frame.setAspectRatio((float) width / height);
        }
    }

    private boolean onError(MediaPlayer mp, int what, int extra) {
        e.a.a_2.a("Video error: %d, %d", what, extra);
        if (eventListener != null) {
            eventListener.hideProgress();
        }
        Toast.makeText(context, R.string.video_overlay_error_message, Toast.LENGTH_LONG).show();
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    /** Media keys: play/pause (also headset hook and space), play, pause and stop. */
    public final class Player {
        public boolean dispatchKeyEvent(KeyEvent event) {
            int keyCode = event.getKeyCode();
            boolean down = event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0;

            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_SPACE:
                    if (down) {
                        if (isPlaying()) {
                            pause();
                        } else {
                            paused = false;
                            play();
                        }
                    }
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    if (down) {
                        paused = false;
                        play();
                    }
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    if (down) {
                        pause();
                    }
                    return true;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    if (down && !stopped) {
                        stop();
                    }
                    return true;
                default:
                    return false;
            }
        }
    }
}
