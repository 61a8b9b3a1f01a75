/*
 * Shows a dialog with a single search input, prefilled when an initial value is given, and on the
 * search button passes the entered text to a SearchTextListener. newInstance stores the initial
 * text and the listener in fields. a(Bundle) inflates the layout, binds text and fills it.
 * a(Dialog, int) then focuses the field and asks for the soft keyboard.
 */
package com.lornebex.reddit.dash.comments.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.w;
import android.support.v7.a.v;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class NavigationSearchTextDialogFragment extends w
{
	@Bind(R.id.text) TextInputEditText text;
	private SearchTextListener listener;
	private String initialText;

	public static NavigationSearchTextDialogFragment newInstance(String initial, SearchTextListener listener)
	{
		NavigationSearchTextDialogFragment dialog = new NavigationSearchTextDialogFragment();
		dialog.a(0, R.style.Theme_Light);
		dialog.setInitialText(initial);
		dialog.setListener(listener);
		return dialog;
	}

	private void onConfirm(DialogInterface dialog, int which)
	{
		// The text is sent exactly as typed, with no trimming or empty check.
		if (listener != null)
			listener.onTextSearched(text.getText().toString());
	}

	@Override
	public Dialog a(Bundle savedInstanceState)
	{
		LayoutInflater inflater = m().getLayoutInflater();
		// The parent is null because the view is handed to the builder below rather than attached
		// to a container.
		View view = inflater.inflate(R.layout.dialog_navigation_search_text, null);
		ButterKnife.bind(this, view);
		// A null initial value leaves the field as the layout defines it.
		if (initialText != null)
			//noinspection ConstantConditions
			text.setText(initialText);
		v builder = new v(m());
		builder.b(view)
				.a(R.string.navigation_search_text)
				.a(R.string.search, (d, w) -> onConfirm(d, w))
				.b(R.string.cancel, null);
		return builder.b();
	}

	@Override
	public void a(Dialog dialog, int style)
	{
		super.a(dialog, style);
		//noinspection ConstantConditions
		text.requestFocus();
		// SOFT_INPUT_STATE_VISIBLE asks the window to show the keyboard so typing can start at
		// once.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	public void setListener(SearchTextListener listener)
	{
		this.listener = listener;
	}

	public void setInitialText(String initial)
	{
		initialText = initial;
	}
}
