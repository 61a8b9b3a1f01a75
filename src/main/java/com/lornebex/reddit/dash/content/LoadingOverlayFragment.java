/*
 * Shows a loading screen while the Media for a link is fetched, then hands the resolved media url
 * to LinkRouter.openLink and closes itself. url is read from j()'s bundle in b(Bundle) and used by
 * a(...) when the view is made, so b must run first. The fetch runs every time the view is
 * created, since no subscription handle or saved Media is kept. Tapping the overlay finishes
 * early, and a failed fetch shows a connection error toast.
 */
package com.lornebex.reddit.dash.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.firebase.crash.FirebaseCrash;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.content.model.Media;
import com.lornebex.reddit.dash.content.source.ContentSource;

public class LoadingOverlayFragment extends BaseOverlayFragment {
    String url;

    @Bind(R.id.loadingOverlay)
    View overlay;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    void onCloseClicked(View view) {
        m().finish();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_loading_overlay, container, false);
        ButterKnife.bind(this, rootView);
        overlay.setOnClickListener(this::onCloseClicked);

        ContentSource.create(l(), url).getMedia()
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .b(new MediaSubscriber(this));
        return rootView;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        Bundle args = j();

        if (args != null) {
            url = args.getString("url");
        } else {
            m().finish();
        }

        e.a.a_2.a("Url: %s", url);
    }

    @Override
    public void g() {
        super.g();
        ButterKnife.unbind(this);
    }

    /**
     * Both callbacks stop when l() returns null, and the success path also stops when m() does, so
     * nothing is shown or started in those cases.
     */
    static class MediaSubscriber extends d.k<Media> {
        final LoadingOverlayFragment fragment;

        MediaSubscriber(LoadingOverlayFragment loadingoverlayfragment) {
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
            // No animation on either side of finish(). The second call comes after finish(), so it
            // replaces any transition that finish() sets itself, such as OverlayActivity's close
            // animation.
            fragment.m().overridePendingTransition(0, 0);
            fragment.m().finish();
            fragment.m().overridePendingTransition(0, 0);
        }
    }
}
