/*
 * Shows a confirmation dialog for deleting a comment and, when its delete button is chosen, makes
 * one onConfirmed call on the listener given to newInstance. No deletion happens here; the class
 * only reports the choice.
 */
package com.lornebex.reddit.dash.comments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.a.ao;
import android.support.v7.a.v;

import com.lornebex.reddit.dash.R;

public class DeleteCommentDialogFragment extends ao
{
	/**
	 * May be null, because setListener accepts any value; onConfirm checks it before use.
	 */
	private DeleteCommentListener listener;

	public static DeleteCommentDialogFragment newInstance(DeleteCommentListener listener)
	{
		DeleteCommentDialogFragment dialog = new DeleteCommentDialogFragment();
		dialog.setListener(listener);
		return dialog;
	}

	/**
	 * The dialog and button index are ignored, and with no listener set, confirming does nothing.
	 */
	private void onConfirm(DialogInterface dialog, int which)
	{
		if (listener != null)
			listener.onConfirmed();
	}

	@Override
	public Dialog a(Bundle savedInstanceState)
	{
		v builder = new v(l());
		builder.a(R.string.delete_comment_title)
				.b(R.string.delete_comment_message)
				.a(R.string.delete_comment_positive_button, (d,w) -> {
					onConfirm(d, w);
				})
				.b(R.string.cancel, null);
		return builder.b();
	}

	public void setListener(DeleteCommentListener listener)
	{
		this.listener = listener;
	}
}
