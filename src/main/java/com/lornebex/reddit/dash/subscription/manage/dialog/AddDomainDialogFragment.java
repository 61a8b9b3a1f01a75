/*
 * Shows a form with two text fields, domain and displayAs, and reports their text to a
 * DomainAddedCallback when the add action fires. create stores the callback before the fragment is
 * used. The dialog method inflates dialog_add_domain, binds the fields with ButterKnife and gives
 * AddDomainClickListener the job of calling onAddClicked. The two-argument override focuses the
 * domain field and asks for the soft keyboard.
 */
package com.lornebex.reddit.dash.subscription.manage.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.w;
import android.support.v7.a.v;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class AddDomainDialogFragment extends w {
    public static AddDomainDialogFragment create(DomainAddedCallback callback) {
        AddDomainDialogFragment fragment = new AddDomainDialogFragment();
        fragment.setCallback(callback);

        return fragment;
    }

    @Bind(R.id.domain)
    EditText domain;
    @Bind(R.id.displayAs)
    EditText displayAs;

    private DomainAddedCallback callback;

    @Override
    public Dialog a(Bundle savedInstanceState) {
        // Binding has to come before the builder chain, so that domain and displayAs are set
        // before any click can read them.
        View view = m().getLayoutInflater().inflate(R.layout.dialog_add_domain, null);
        ButterKnife.bind(this, view);
        v builder = new v(m());
        // The cancel string is given a null listener, so that button runs none of this class's
        // code.
        builder.b(view)
                .a(R.string.add_domain)
                .a(R.string.add, AddDomainClickListener.create(this))
                .b(R.string.cancel, null);

        return builder.b();
    }

    @Override
    public void a(Dialog dialog, int style) {
        super.a(dialog, style);
        domain.requestFocus();
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard as soon as the window gets focus, so the
        // user can type into domain at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Text is passed as typed, with no trimming or checks, so blank fields arrive as empty
     * strings. With no callback set, the click does nothing.
     */
    void onAddClicked(DialogInterface dialogInterface, int i) {
        if (callback != null) {
            callback.onDomainAdded(domain.getText().toString(), displayAs.getText().toString());
        }
    }

    public void setCallback(DomainAddedCallback callback) {
        this.callback = callback;
    }
}
