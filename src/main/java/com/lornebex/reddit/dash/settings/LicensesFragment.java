/*
 * Shows the bundled licenses HTML page in a WebView under the fragment's own toolbar. a(...) sets
 * up the toolbar and zoom and then loads the asset page. w() and x() resume and pause the WebView
 * and its timers, and y() destroys the WebView and nulls the field, which is why w() and x() check
 * for null first.
 */
package com.lornebex.reddit.dash.settings;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseFragment;

public class LicensesFragment extends BaseFragment {

    @Bind(R.id.appBarLayout) AppBarLayout appBarLayout;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.webView) WebView webView;

    /**
     * Casts the activity from m() to AppCompatActivity, so it throws a ClassCastException under
     * any other kind of host.
     */
    private void setupToolbar() {
        FragmentActivity activity = m();
        ((AppCompatActivity) activity).a(toolbar);
        ((AppCompatActivity) activity).m_().a(true);
        ((AppCompatActivity) activity).m_().a(R.string.settings_licenses);
    }

    /**
     * Built-in zoom keeps pinch zoom available, while setDisplayZoomControls(false) hides the
     * on-screen zoom buttons.
     */
    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_licenses;
    }

    @Override
    public void a(View view, Bundle bundle) {
        super.a(view, bundle);
        setupToolbar();
        configureWebView();

        webView.loadUrl("file:///android_asset/licenses.html");
    }

    @Override
    public void b(Bundle bundle) {
        super.b(bundle);
        e(true);
        f(true);
    }

    @Override
    public void w() {
        super.w();
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
        }
    }

    @Override
    public void x() {
        super.x();
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    @Override
    public void y() {
        // The WebView is destroyed before super.y() runs and then set to null, so no later call
        // touches the destroyed view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.y();
    }
}
