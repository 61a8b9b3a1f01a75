package com.lornebex.reddit.dash.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.model.AccountModel;

/**
 * Confirms removing an account; the listener is told only when the user confirms.
 */
public class RemoveAccountDialog extends android.support.v4.app.w {

    private AccountModel account;
    private AccountRemovedListener listener;

    public static RemoveAccountDialog newInstance(AccountModel account, AccountRemovedListener listener) {
        RemoveAccountDialog dialog = new RemoveAccountDialog();
        dialog.account = account;
        dialog.listener = listener;
        Bundle arguments = new Bundle();
        arguments.putString("identifier", account.getIdentifier());
        dialog.g(arguments);
        return dialog;
    }

    private void onRemoveClick(DialogInterface dialog, int which) {
        listener.onAccountRemoved(account);
    }

    @Override
    public Dialog a(Bundle savedInstanceState) {
        // A recreated dialog finds the stored account again and tells the activity.
        if (account == null) {
            for (AccountModel userAccount : DashApplication.getInstance().getUserRepository().getUserAccounts()) {
                if (userAccount.getIdentifier().equals(j().getString("identifier"))) {
                    account = userAccount;
                }
            }
            listener = (AccountRemovedListener) m();
        }
        android.support.v7.a.v dialog = new android.support.v7.a.v(m());
        dialog.a(R.string.remove_account)
                .b(a(R.string.remove_account_message, account.getIdentifier()))
                .a(R.string.remove, (d, which) -> onRemoveClick(d, which))
                .b(R.string.cancel, null);
        return dialog.b();
    }
}
