/*
 * Receives the confirmation from DeleteSubmissionDialogFragment when its delete button is chosen.
 */
package com.lornebex.reddit.dash.comments.dialog;

public interface DeleteSubmissionListener
{
	void onConfirmed();
}
