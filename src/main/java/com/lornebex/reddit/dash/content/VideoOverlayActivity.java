/*
 * Video overlay screen. On a fresh start it puts a new VideoOverlayFragment into R.id.fragment,
 * passing the intent's extras to the fragment's g; after recreation it adds none.
 */
package com.lornebex.reddit.dash.content;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lornebex.reddit.dash.R;

public class VideoOverlayActivity extends OverlayActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            Fragment fragment = new VideoOverlayFragment();
            fragment.g(getIntent().getExtras());
            fragmentManager.a()
                    .b(R.id.fragment, fragment)
                    .a();
        }
    }
}
