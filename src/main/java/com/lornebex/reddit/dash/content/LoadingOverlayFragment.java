package com.lornebex.reddit.dash.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.content.source.ContentSource;

/**
 * Shows a progress screen while the media for url is resolved, then opens the result as a link and
 * closes.
 */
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
        // A tap anywhere on the overlay closes it, even in the middle of loading.
        overlay.setOnClickListener(this::onCloseClicked);

        ContentSource.create(l(), url).getMedia()
                .a(d.a.b.a_2.a())
                .b(d.g.a_2.b())
                .b(new LoadingOverlayFragment$1(this));
        return rootView;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        Bundle args = j();

        // Without arguments, url stays null and m() is finished.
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
}
