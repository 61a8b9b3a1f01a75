/*
 * Receives the author text entered in NavigationSearchAuthorDialogFragment when search is chosen.
 */
package com.lornebex.reddit.dash.comments.dialog;

public interface SearchAuthorListener
{
	void onAuthorSearched(String text);
}
