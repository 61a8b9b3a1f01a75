package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Stand-in for appcompat's AlertDialog: the dialogs themselves are the framework's android.app.AlertDialog. */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    /** Stand-in for appcompat's AlertDialog.Builder under its real name; the obfuscated v does the work. */
    public static class Builder extends android.support.v7.a.v {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder a(int titleId) {
            super.a(titleId);
            return this;
        }

        @Override
        public Builder a(CharSequence title) {
            super.a(title);
            return this;
        }

        @Override
        public Builder b(int messageId) {
            super.b(messageId);
            return this;
        }

        @Override
        public Builder b(CharSequence message) {
            super.b(message);
            return this;
        }

        @Override
        public Builder b(View view) {
            super.b(view);
            return this;
        }

        @Override
        public Builder a(int textId, DialogInterface.OnClickListener listener) {
            super.a(textId, listener);
            return this;
        }

        @Override
        public Builder b(int textId, DialogInterface.OnClickListener listener) {
            super.b(textId, listener);
            return this;
        }

        @Override
        public Builder c(int textId, DialogInterface.OnClickListener listener) {
            super.c(textId, listener);
            return this;
        }

        @Override
        public Builder a(CharSequence[] items, DialogInterface.OnClickListener listener) {
            super.a(items, listener);
            return this;
        }

        @Override
        public Builder a(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
            super.a(items, checkedItems, listener);
            return this;
        }
    }
}
