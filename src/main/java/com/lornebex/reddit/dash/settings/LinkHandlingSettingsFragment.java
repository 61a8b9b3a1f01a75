/*
 * Shows the link handling screen built from R.xml.settings_link_handling. It adds nothing of its
 * own: onViewCreated only defers to the superclass, and no change listeners or click handling are
 * attached, so every item keeps the base class's default behavior.
 */
package com.lornebex.reddit.dash.settings;

import android.os.Bundle;
import android.view.View;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AppSettings;
import com.takisoft.fix.support.v7.preference.b_2;

public class LinkHandlingSettingsFragment extends b_2
{
  private DashApplication app = DashApplication.getInstance();
  private AppSettings settings = app.getPrefs();

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState)
  {
    super.onViewCreated(v, savedInstanceState);
  }

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
  {
    c(R.xml.settings_link_handling);
  }
}
