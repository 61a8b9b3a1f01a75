/*
 * Text view that renders HTML, restyles block quotes and routes link taps. setHtml(CharSequence)
 * parses the string with HtmlUtils.fromHtml and passes the result to
 * setHtml(SpannableStringBuilder). That method swaps every QuoteSpan for a QuoteBackgroundSpan
 * before setting the text as spannable. The view passes itself to a LinkTouchMethod as its
 * LinkClickListener. Link clicks go to the optional callback or fall back to LinkRouter, and long
 * clicks go only to the optional listener.
 */
package com.lornebex.reddit.dash.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.QuoteSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.content.LinkRouter;
import com.lornebex.reddit.dash.ui.HtmlUtils;
import com.lornebex.reddit.dash.ui.ThemeUtil;

public class HtmlTextView  extends TextView implements LinkClickListener {

    private StringCallback linkClickListener;
    private StringListener linkLongClickListener;

    public HtmlTextView(Context context) {
        super(context);
        init();
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMovementMethod(new LinkTouchMethod(this));
        // The view itself takes no focus, clicks or long clicks; link handling rests on the
        // movement method set above.
        setFocusable(false);
        setClickable(false);
        setLongClickable(false);
    }

    private void applyQuoteSpans(Spannable spannable) {
        QuoteSpan[] spans = spannable.getSpans(0, spannable.length(), QuoteSpan.class);

        for (QuoteSpan span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);

            // The old span is removed before the new one is added. The new span keeps the old
            // start, end and flags, so a quote over characters 10 to 40 stays over 10 to 40.
            spannable.removeSpan(span);

            int strokeWidth = 4;
            int gap = 6;
            // The accent color is resolved from the current theme for each span.
            int color = ThemeUtil.resolveAttrData(getContext(), R.attr.colorAccent);

            spannable.setSpan(new QuoteBackgroundSpan(0, color, strokeWidth, gap), start, end, flags);
        }
    }

    @Override
    public void onLinkClick(String url) {
        if (linkClickListener != null) {
            // A set callback replaces the LinkRouter default entirely.
            linkClickListener.deliver(url);
        } else {
            LinkRouter.openLink(getContext(), url);
        }
    }

    @Override
    public void onLinkLongClick(String url) {
        // With no listener set, long clicks on links are dropped.
        if (linkLongClickListener != null) {
            linkLongClickListener.deliver(url);
        }
    }

    public void setHtml(SpannableStringBuilder html) {
        // Changes the caller's builder in place, so its QuoteSpans are gone after this call.
        applyQuoteSpans(html);
        super.setText(html, BufferType.SPANNABLE);
    }

    public void setHtml(CharSequence html) {
        // A null html throws NullPointerException at toString.
        setHtml(HtmlUtils.fromHtml(html.toString()));
    }

    public void setOnLinkClick(StringCallback callback) {
        linkClickListener = callback;
    }

    public void setOnLinkLongClick(StringListener listener) {
        linkLongClickListener = listener;
    }
}
