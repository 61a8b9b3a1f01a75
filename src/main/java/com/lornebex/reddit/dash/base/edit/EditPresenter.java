/*
 * Submits edited contribution text through RedditApi and reports the outcome to the attached
 * EditView: progress first, then showError on failure or onEdited on completion. Each view call is
 * made only while b() returns true.
 */
package com.lornebex.reddit.dash.base.edit;

import com.lornebex.reddit.dash.base.BaseMvpPresenter;
import com.lornebex.reddit.dash.data.remote.RedditApi;

import net.dean.jraw.models.PublicContribution;

public class EditPresenter extends BaseMvpPresenter<EditView> {
  public void submitEdit(final PublicContribution contribution, String text) {
    if (b()) {
      a().showProgress();
    }

    RedditApi
        .editContribution(contribution, text)
        .a(d.a.b.a_2.a())
        .b(d.g.a_2.b())
        .a(new d.c_2() {
          @Override
          public void a(Throwable e) {
            if (b()) {
              EditPresenter.this.a().showError(e);
            }
          }

          @Override
          public void a(d.l subscription) {
            // ignored
          }

          @Override
          public void a() {
            if (b()) {
              EditPresenter.this.a().onEdited(contribution);
            }
          }
        });
  }
}
