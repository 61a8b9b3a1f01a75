/*
 * Shows a title and an HTML caption in a dialog. newInstance puts both strings into the fragment's
 * arguments bundle, b copies them into fields, and a builds the dialog content from those fields.
 */
package com.lornebex.reddit.dash.content;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.views.HtmlTextView;

import org.apache.commons.lang3.StringEscapeUtils;

public class CaptionDialogFragment extends android.support.design.widget.i {
    /**
     * newInstance and b both use these keys, so changing only one of them loses the value.
     */
    private static String TITLE_KEY = "title";
    private static String CAPTION_KEY = "caption";

    private String title;
    private String caption;

    public static CaptionDialogFragment newInstance(String title, String caption) {
        CaptionDialogFragment fragment = new CaptionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(CAPTION_KEY, caption);
        fragment.g(bundle);
        return fragment;
    }

    @Override
    public void a(Dialog dialog, int style) {
        super.a(dialog, style);

        View view = View.inflate(l(), R.layout.dialog_caption, null);
        dialog.setContentView(view);

        // A null or empty title leaves the title container in whatever state the layout inflates
        // it.
        if (title != null && !title.isEmpty()) {
            View titleContainer = ButterKnife.findById(view, R.id.titleContainer);
            TextView titleText = (TextView) ButterKnife.findById(view, R.id.title);

            titleContainer.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }

        // Newlines in the caption become HTML line breaks
        HtmlTextView captionText = (HtmlTextView) ButterKnife.findById(view, R.id.caption);
        // This turns escaped entities such as &lt;b&gt; into real tags, so Html.fromHtml renders
        // them as markup instead of showing them as literal text.
        caption = StringEscapeUtils.unescapeHtml4(caption);
        // Html.fromHtml treats raw newlines as plain whitespace. The break tags are added after
        // unescapeHtml4, so they never pass through it.
        caption = caption.replace("\n", "<br />");
        captionText.setText(Html.fromHtml(caption), TextView.BufferType.SPANNABLE);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        Bundle bundle = j();
        if (bundle != null) {
            title = bundle.getString(TITLE_KEY);
            caption = bundle.getString(CAPTION_KEY);
        } else {
            // When there are no arguments there is nothing to show, so the host activity is
            // closed.
            m().finish();
        }
    }
}
