/*
 * Receives the search text entered in NavigationSearchTextDialogFragment when search is chosen.
 */
package com.lornebex.reddit.dash.comments.dialog;

public interface SearchTextListener
{
	void onTextSearched(String search);
}
