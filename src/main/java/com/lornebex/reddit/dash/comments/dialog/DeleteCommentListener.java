/*
 * Receives the confirmation from DeleteCommentDialogFragment when its delete button is chosen.
 */
package com.lornebex.reddit.dash.comments.dialog;

public interface DeleteCommentListener
{
	void onConfirmed();
}
