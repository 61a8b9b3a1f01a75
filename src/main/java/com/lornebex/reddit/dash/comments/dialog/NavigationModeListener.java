/*
 * Receives the CommentFilter picked in NavigationModeDialogFragment's list.
 */
package com.lornebex.reddit.dash.comments.dialog;

import com.lornebex.reddit.dash.comments.CommentFilter;

public interface NavigationModeListener
{
	void onModeSelected(CommentFilter mode);
}
