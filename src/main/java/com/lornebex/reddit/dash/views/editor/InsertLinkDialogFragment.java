/*
 * Shows a dialog asking for link text and a URL and hands both to a LinkInserter. newInstance
 * stores the listener, and the dialog-building method inflates the layout and binds the two
 * fields. The confirm button's handler then passes the fields' current contents to the listener.
 */
package com.lornebex.reddit.dash.views.editor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.w;
import android.support.v7.a.v;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class InsertLinkDialogFragment extends w {
    private LinkInserter listener;

    @Bind(R.id.text)
    TextInputEditText text;

    @Bind(R.id.url)
    TextInputEditText url;

    public static InsertLinkDialogFragment newInstance(LinkInserter listener) {
        InsertLinkDialogFragment fragment = new InsertLinkDialogFragment();
        fragment.setListener(listener);

        return fragment;
    }

    /**
     * Reads both fields at click time; when no listener was set, the entered values are dropped.
     */
    private void confirmLink(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.insertLink(text.getText().toString(), url.getText().toString());
        }
    }

    @Override
    public Dialog a(Bundle savedInstanceState) {
        View view = m().getLayoutInflater().inflate(R.layout.dialog_editor_link, null);
        // Binding before the builder call points text and url at this layout's fields, which
        // confirmLink later reads.
        ButterKnife.bind(this, view);

        v builder = new v(m());
        builder.b(view)
                .a(R.string.editor_link_dialog_title)
                .a(R.string.editor_link_dialog_positive_button, (dialog, which) -> confirmLink(dialog, which))
                .b(R.string.cancel, null);

        return builder.b();
    }

    public void setListener(LinkInserter listener) {
        this.listener = listener;
    }
}
