/*
 * Manages mail checking on or off, the check interval and the notification sound. Toggle and
 * interval changes write to AppPreferences and then stop or start the app's mail check. Clicking
 * the ringtone item launches the system ringtone picker with request code 0. onActivityResult
 * stores the pick in AppSettings, using an empty string to mean silent, and passes a title or the
 * silent label to the item. onViewCreated reads the same stored string for the first display, so
 * every path must keep the empty-means-silent rule.
 */
package com.lornebex.reddit.dash.settings;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.view.View;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AppSettings;
import com.lornebex.reddit.dash.ui.AppPreferences;
import com.lornebex.reddit.dash.ui.AppUtils;
import com.takisoft.fix.support.v7.preference.b_2;

public class InboxSettingsFragment extends b_2
{
  private DashApplication app = DashApplication.getInstance();
  private AppSettings settings = app.getPrefs();

  private CheckBoxPreference checkMailPreference;
  private ListPreference checkMailIntervalPreference;
  private Preference ringtonePreference;

  /**
   * Any interval change stores the chosen value, then stops and starts mail checking with it.
   */
  private boolean resetCheckMailInterval(Preference preference, Object obj)
  {
    // The new value is written before the stop and start calls, so anything that reads
    // check_mail_interval during the restart sees the new value.
    AppPreferences.getInstance(l()).putString("check_mail_interval", (String) obj);
    app.stopMailCheck();
    app.startMailCheck();
    return true;
  }

  private boolean onCheckMailToggled(Preference preference, Object obj)
  {
    boolean enable = (Boolean) obj;
    // The flag is stored before acting on it, and a false value stops checking. Returning true
    // keeps the box's new state.
    AppPreferences.getInstance(l()).putBoolean("check_mail", enable);
    if(enable)
      app.startMailCheck();
    else
      app.stopMailCheck();
    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only request code 0, the code the picker launch below uses, is handled here. A null data
    // intent or any other code goes to the superclass and leaves the stored ringtone unchanged.
    if(requestCode == 0 && data != null)
    {
      Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

      if(uri != null)
      {
        // Ringtone selected or default pressed
        settings.setCheckMailRingtone(uri.toString());
        // The URI is kept as text, so onViewCreated and the picker's preselect step can rebuild it
        // with Uri.parse.
        ringtonePreference.a(AppUtils.getRingtoneTitle(l(), uri));
      }
      else
      {
        // Silent pressed
        settings.setCheckMailRingtone("");
        // The empty string written just above is the silent marker that isEmpty() in onViewCreated
        // and length() == 0 in onPreferenceTreeClick both test for.
        ringtonePreference.b(R.string.settings_inbox_check_mail_ringtone_silent);
      }
    }
    else
    {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState)
  {
    super.onViewCreated(v, savedInstanceState);

    checkMailPreference = (CheckBoxPreference) a().a((CharSequence) "check_mail");
    checkMailIntervalPreference = (ListPreference) a().a((CharSequence) "check_mail_interval");
    ringtonePreference = a().a((CharSequence) "check_mail_ringtone");

    checkMailPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
    {
      @Override
      public boolean onPreferenceChange(Preference preference, Object obj)
      {
        return onCheckMailToggled(preference, obj);
      }
    });

    checkMailIntervalPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
    {
      @Override
      public boolean onPreferenceChange(Preference preference, Object obj)
      {
        return resetCheckMailInterval(preference, obj);
      }
    });

    // An empty stored string shows the silent label. Any other value is parsed back into a URI so
    // AppUtils.getRingtoneTitle can look up its title.
    if(settings.getCheckMailRingtone().isEmpty())
    {
      ringtonePreference.b(R.string.settings_inbox_check_mail_ringtone_silent);
    }
    else
    {
      ringtonePreference.a(AppUtils.getRingtoneTitle(l(), Uri.parse(settings.getCheckMailRingtone())));
    }
  }

  @Override
  public boolean onPreferenceTreeClick(Preference preference)
  {
    boolean handled = true;
    if(preference.z().equals("check_mail_ringtone"))
    {
      // Limits the picker to notification sounds and offers both a default entry and a silent
      // entry, with the system default notification URI standing behind the default.
      Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
      intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
      intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
      intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
      intent.putExtra(RingtoneManager. EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI);

      String ringtone = settings.getCheckMailRingtone();
      // A null stored value differs from the empty silent marker: it preselects the system default
      // notification sound instead of Silent.
      if(ringtone != null)
      {
        if(ringtone.length() == 0)
          // Select "Silent"
          intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Uri) null);
        else
          // Select the current ringtone
          intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(ringtone));
      }
      else
      {
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Settings.System.DEFAULT_NOTIFICATION_URI);
      }

      // Request code 0 must match the check in onActivityResult, where the picked sound arrives.
      // This method already counts the click as handled.
      startActivityForResult(intent, 0);
    }
    else
    {
      handled = super.onPreferenceTreeClick(preference);
    }
    return handled;
  }

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
  {
    c(R.xml.settings_inbox);
  }
}
