package android.support.v7.a;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Stand-in for appcompat's AlertDialog.Builder (obfuscated name) over android.app.AlertDialog.Builder. */
public class v {

    private final android.app.AlertDialog.Builder builder;

    public v(Context context) {
        builder = new android.app.AlertDialog.Builder(context);
    }

    /** setTitle(int). */
    public v a(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    /** setTitle(CharSequence). */
    public v a(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    /** setMessage(int). */
    public v b(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    /** setMessage(CharSequence). */
    public v b(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /** setView. */
    public v b(View view) {
        builder.setView(view);
        return this;
    }

    /** setPositiveButton. */
    public v a(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    /** setNegativeButton. */
    public v b(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    /** setNeutralButton. */
    public v c(int textId, DialogInterface.OnClickListener listener) {
        builder.setNeutralButton(textId, listener);
        return this;
    }

    /** setItems. */
    public v a(CharSequence[] items, DialogInterface.OnClickListener listener) {
        builder.setItems(items, listener);
        return this;
    }

    /** setMultiChoiceItems. */
    public v a(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
        builder.setMultiChoiceItems(items, checkedItems, listener);
        return this;
    }

    /** create. */
    public Dialog b() {
        return builder.create();
    }
}
