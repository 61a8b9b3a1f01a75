/*
 * Abstract screen for editing a Reddit contribution's text. It shows the current account, attaches
 * EditorView to the text field, seeds the field with initialText, and sends the result through
 * EditPresenter. Subclasses must assign contribution and initialText and implement openOriginal:
 * view setup reads initialText, and the send action passes contribution. The menu can close the
 * screen, open the original, or submit, and requestClose asks for confirmation while any text
 * remains.
 */
package com.lornebex.reddit.dash.base.edit;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.a.w;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.base.BaseMvpFragment;
import com.lornebex.reddit.dash.base.DiscardDialogFragment;
import com.lornebex.reddit.dash.base.DiscardListener;
import com.lornebex.reddit.dash.data.AccountManager2;
import com.lornebex.reddit.dash.ui.MenuTinter;
import com.lornebex.reddit.dash.ui.ThemeUtil;
import com.lornebex.reddit.dash.views.editor.EditorView;

import net.dean.jraw.models.PublicContribution;

public abstract class EditFragment<T extends PublicContribution> extends BaseMvpFragment implements EditView, DiscardListener {
  @Bind(R.id.appBarLayout) AppBarLayout appBarLayout;
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.username) TextView username;
  @Bind(R.id.editorView) EditorView editorView;
  @Bind(R.id.text) TextInputEditText textView;

  protected DashApplication app;
  protected AccountManager2 accountHolder;
  protected T contribution;
  protected String initialText;

  protected static String progressKey = "progress";

  /**
   * Gets the application singleton and its user repository at construction, so both are ready
   * before any view callback.
   */
  public EditFragment() {
    app = DashApplication.getInstance();
    accountHolder = app.getUserRepository();
  }

  /**
   * Builds a new presenter on each call; h() returns this, so a subclass override changes both.
   */
  public EditPresenter createPresenter() {
    return new EditPresenter();
  }

  /**
   * Passes the bound toolbar to the activity and sets the edit title. The toolbar must already be
   * bound, so this runs from view setup.
   */
  private void setupToolbar() {
    w activity = (w) m();

    activity.a(toolbar);
    activity.m_().a(true);
    activity.m_().a(R.string.title_activity_edit);
  }

  protected abstract void openOriginal();

  @Override
  public void onDiscard() {
    m().finish();
  }

  @Override
  public void a(Menu menu, MenuInflater inflater) {
    super.a(menu, inflater);
    inflater.inflate(R.menu.menu_edit, menu);
    // Tints the inflated menu icons with the theme's toolbarIconColor attribute.
    MenuTinter
        .forMenu(menu)
        .setInitialValue(ThemeUtil.resolveAttrData(l(), R.attr.toolbarIconColor))
        .build(m());
  }

  @Override
  public void a(View view, Bundle savedInstanceState) {
    super.a(view, savedInstanceState);
    setupToolbar();
    // Names the account that will make the edit; a current account must exist or this call fails.
    username.setText(a(R.string.send_message_speaking_as, accountHolder.getCurrentAccount().getIdentifier()));
    editorView.attach(o(), textView);
    // If initialText is null, the field is set to empty text, so the selection below goes to
    // position 0.
    textView.setText(initialText);
    textView.setSelection(textView.getText().length());
  }

  @Override
  public boolean a_(MenuItem menuItem) {
    boolean handled;

    switch (menuItem.getItemId()) {
    case android.R.id.home:
      m().finish();
      handled = true;
      break;
    case R.id.original:
      openOriginal();
      handled = true;
      break;
    case R.id.send:
     ((EditPresenter) b).submitEdit(contribution, textView.getText().toString());
      handled = true;
      break;
    default:
      handled = super.a_(menuItem);
      break;
    }

    return handled;
  }

  @Override
  public void b(Bundle savedInstanceState) {
    super.b(savedInstanceState);
    e(true);
    f(true);
  }

  public void requestClose() {
    // Any non-empty text triggers the discard confirmation, even the unchanged initial text. Only
    // an empty field (length 0) closes directly.
    if (textView.getText().length() > 0) {
      DiscardDialogFragment
          .newInstance(a(R.string.edit_discard_dialog_title), this)
          .a(o(), "dialog");
    } else {
      onDiscard();
    }
  }

  @Override
  public com.b.a.a.d_2 h() {
    return createPresenter();
  }
}
