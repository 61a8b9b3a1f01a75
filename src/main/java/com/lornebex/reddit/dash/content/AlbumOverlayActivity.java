package com.lornebex.reddit.dash.content;

import android.os.Bundle;

import com.lornebex.reddit.dash.R;

/**
 * Overlay that shows an AlbumOverlayFragment for the "url" extra.
 */
public class AlbumOverlayActivity extends OverlayActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager has already restored the fragment.
        if (savedInstanceState == null) {
            // Kept in the field so that back goes through the fragment (BaseOverlayFragment.finishActivity).
            fragment = new AlbumOverlayFragment();
            // The intent extras, with "url", become the fragment's arguments.
            fragment.g(getIntent().getExtras());
            fragmentManager.a()
                    .b(R.id.fragment, fragment)
                    .a();
        }
    }
}
