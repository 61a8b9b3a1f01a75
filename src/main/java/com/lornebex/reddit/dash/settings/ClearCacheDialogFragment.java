/*
 * Shows a confirmation dialog for clearing the cache. Only the positive button does anything: it
 * calls clearCache, which passes the result of l() to AppUtils.clearCache. The cancel button is
 * given a null listener.
 */
package com.lornebex.reddit.dash.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.a.v;

import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.ui.AppUtils;

public class ClearCacheDialogFragment extends DialogFragment
{
  /**
   * Takes no arguments and sets nothing on the new instance, so every dialog built here starts
   * identical.
   */
  public static ClearCacheDialogFragment newInstance()
  {
    return new ClearCacheDialogFragment();
  }

  /**
   * Ignores both dialog and which, so the clear runs the same way on every positive-button press.
   */
  private void clearCache(DialogInterface dialog, int which)
  {
    AppUtils.clearCache(l());
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    v builder = new v(l());
    builder.a(R.string.settings_clear_cache)
        .a(R.string.settings_clear_cache_positive_button, new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog, int which)
          {
            clearCache(dialog, which);
          }
        })
        .b(R.string.cancel, null);
    return builder.b();
  }
}
