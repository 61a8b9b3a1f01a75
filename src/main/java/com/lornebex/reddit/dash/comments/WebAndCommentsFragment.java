/*
 * Shows a link post's page in a WebView and lets the user toggle between it and the inherited
 * comments view. The toolbar buttons reach their private handlers through static entry points,
 * which the separate click listener classes call. The post's page is loaded at most once. That
 * happens either when the view is set up with a post already known, or when showSubmissionItem
 * delivers the post later. onInput can load any other url, and once it has, a later post delivery
 * no longer replaces it. The progress field is shared by the chrome client's callback and
 * showPage, so the bar's visibility stays correct when the user switches views in the middle of a
 * load.
 */
package com.lornebex.reddit.dash.comments;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lornebex.reddit.dash.Navigator;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.state.SubmissionItem;

/**
 * "Browser" mode of the comments screen, for link posts: the linked page in a web view, with a bar
 * to go back, forward, reload, open it elsewhere, share it, and switch between page and comments.
 * Plain web links in the thread open in the same web view.
 */
public class WebAndCommentsFragment extends CommentsFragment {

    private WebView webView;
    private ProgressBar webViewProgressBar;
    /**
     * Set once the post's url or an input url has been loaded, so a later delivery of the post
     * does not reload over it; a post without a url leaves it false.
     */
    private boolean pageLoaded;
    /**
     * Latest load progress, 0 to 100. It starts at 100 so the bar stays hidden before any page has
     * begun loading.
     */
    private int progress = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_comments;
    }

    /** Called by WebAndCommentsClickListener. */
    static void handleViewClick(WebAndCommentsFragment fragment, View view) {
        fragment.onToggleClick(view);
    }

    // Entry points of the WebFragment*Click helper listeners.
    static void access$3300(WebAndCommentsFragment fragment, View view) { fragment.onBackClick(view); }
    static void access$3700(WebAndCommentsFragment fragment, View view) { fragment.onForwardClick(view); }
    static void access$3900(WebAndCommentsFragment fragment, View view) { fragment.onReloadClick(view); }
    static void access$4100(WebAndCommentsFragment fragment, View view) { fragment.onOpenBrowserClick(view); }
    static void access$4300(WebAndCommentsFragment fragment, View view) { fragment.onShareClick(view); }

    @Override
    public void a(final View view, final Bundle savedInstanceState) {
        webView = (WebView) view.findViewById(R.id.webView);
        webViewProgressBar = (ProgressBar) view.findViewById(R.id.webViewProgressBar);
        setupWebView();

        view.findViewById(R.id.toggleComments).setOnClickListener(WebAndCommentsClickListener.create(this));
        view.findViewById(R.id.webBack).setOnClickListener(WebFragmentFirstClick.create(this));
        view.findViewById(R.id.webForward).setOnClickListener(WebFragmentSecondClick.create(this));
        view.findViewById(R.id.webReload).setOnClickListener(WebFragmentThirdClick.create(this));
        view.findViewById(R.id.webOpenBrowser).setOnClickListener(WebFragmentFourthClick.create(this));
        view.findViewById(R.id.webShare).setOnClickListener(WebFragmentFifthClick.create(this));

        // Reset because each new view has a fresh web view with nothing loaded yet.
        pageLoaded = false;
        super.a(view, savedInstanceState);
        // The page is shown first; the toggle button switches to the comments.
        showPage(true);
        // If the post is already known here, it is loaded now; otherwise showSubmissionItem loads
        // it when it arrives.
        if (submissionItem != null) {
            loadPost(submissionItem);
        }
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        // Pinch zoom works with the on-screen zoom buttons hidden, and the wide viewport with
        // overview mode fits the page to the screen width.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // Followed links stay in this web view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps every followed link inside this
                // web view, whatever its scheme.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress = newProgress;
                if (webViewProgressBar != null) {
                    webViewProgressBar.setProgress(newProgress);
                    // The bar shows only mid-load and only while the page is on screen. INVISIBLE
                    // rather than GONE keeps its layout space.
                    webViewProgressBar.setVisibility(newProgress < 100 && webView.getVisibility() == View.VISIBLE
                            ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

    /** The page is loaded once, as soon as the post is known. */
    private void loadPost(SubmissionItem item) {
        if (!pageLoaded && webView != null && item.getUrl() != null) {
            pageLoaded = true;
            webView.loadUrl(item.getUrl());
        }
    }

    /** Shows the web page (true) or the comments (false). */
    private void showPage(boolean page) {
        webView.setVisibility(page ? View.VISIBLE : View.GONE);
        // Reads the stored progress so that toggling back to the page mid-load shows the bar
        // again: progress 40 gives VISIBLE, 100 gives INVISIBLE.
        webViewProgressBar.setVisibility(page && progress < 100 ? View.VISIBLE : View.INVISIBLE);
        // The inherited comments container takes the opposite visibility of the web view.
        swipeRefreshLayout.setVisibility(page ? View.GONE : View.VISIBLE);
    }

    private String currentUrl() {
        String url = webView.getUrl();
        // Prefers the page actually shown, which differs from the post's url after navigation, and
        // falls back to the post's url before the web view has one. It returns null when neither
        // exists, and the open and share handlers then do nothing.
        return url != null ? url : submissionItem != null ? submissionItem.getUrl() : null;
    }

    @Override
    public void showSubmissionItem(SubmissionItem submissionItem) {
        super.showSubmissionItem(submissionItem);
        loadPost(submissionItem);
    }

    @Override
    public void onInput(final String url) {
        // Marking the page as loaded stops a later showSubmissionItem from replacing this url with
        // the post's.
        pageLoaded = true;
        webView.loadUrl(url);
        showPage(true);
    }

    private void onToggleClick(View view) {
        // Decides from the web view's current visibility, so any state other than VISIBLE switches
        // to the page.
        showPage(webView.getVisibility() != View.VISIBLE);
    }

    private void onBackClick(View view) {
        // At the start of the history nothing happens; the same holds for forward at its end.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    private void onForwardClick(View view) {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    private void onReloadClick(View view) {
        webView.reload();
    }

    private void onOpenBrowserClick(View view) {
        String url = currentUrl();
        if (url != null) {
            Navigator.openUri(m(), url);
        }
    }

    private void onShareClick(View view) {
        String url = currentUrl();
        if (url != null) {
            Navigator.shareText(m(), url, a(R.string.share_link));
        }
    }
}
