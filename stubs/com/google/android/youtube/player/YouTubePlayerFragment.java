package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayerFragment: an empty player area; no YouTube player
 * service exists here, so initialisation reports SERVICE_MISSING to the listener (asynchronously, as the API does).
 */
public class YouTubePlayerFragment extends Fragment implements h {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void a(String developerKey, g listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this, d.SERVICE_MISSING));
    }
}
