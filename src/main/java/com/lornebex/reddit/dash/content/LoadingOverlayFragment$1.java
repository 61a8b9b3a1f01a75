package com.lornebex.reddit.dash.content;

import android.widget.Toast;

import com.google.firebase.crash.FirebaseCrash;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.content.model.Media;

/**
 * On success, the resolved media URL is opened and m() is finished. On failure, the url is
 * reported and a long toast is shown.
 */
class LoadingOverlayFragment$1 extends d.k<Media> {
    final LoadingOverlayFragment fragment;

    LoadingOverlayFragment$1(LoadingOverlayFragment loadingoverlayfragment) {
        fragment = loadingoverlayfragment;
    }

    public void A_() {

    }

    public void a(Throwable e) {
        FirebaseCrash.a(new Exception((new StringBuilder()).append("LoadingOverlay (getMedia): ").append(fragment.url).toString(), e));
        if (fragment.l() == null) {
            return;
        }
        Toast.makeText(fragment.l(), R.string.general_connection_error, Toast.LENGTH_LONG).show();
    }

    public void a(Media mediaresource) {
        if (fragment.l() == null || fragment.m() == null) {
            return;
        }
        String mediaUrl = mediaresource.getUrl();
        LinkRouter.openLink(fragment.l(), mediaUrl);
        // Animations are zeroed both before and after finish(). The second call replaces any close
        // animation that finish() itself sets.
        fragment.m().overridePendingTransition(0, 0);
        fragment.m().finish();
        fragment.m().overridePendingTransition(0, 0);
    }
}
