/*
 * Shows post settings from R.xml.settings_posts and keeps the default time period list tied to the
 * default sorting choice. The result of the sorting's requiresTimePeriod() is passed to the time
 * period preference through a(...), first from the stored sorting in onViewCreated and then on
 * each change. The hide-viewed toggle only calls settings.setEnabled(true). A click on the item
 * whose z() equals "clear_posts_viewed" opens ClearPostsDialogFragment instead of the default
 * handling.
 */
package com.lornebex.reddit.dash.settings;

import android.os.Bundle;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.view.View;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AppSettings;
import com.takisoft.fix.support.v7.preference.b_2;

import net.dean.jraw.paginators.Sorting;

public class PostsSettingsFragment extends b_2
{
  private DashApplication app = DashApplication.getInstance();
  private AppSettings settings = app.getPrefs();

  private ListPreference defaultSortingPreference;
  private ListPreference defaultTimePeriodPreference;
  private CheckBoxPreference hideViewedButtonPreference;

  private boolean onHideViewedButtonChanged(Preference preference, Object obj)
  {
    settings.setEnabled(true);
    return true;
  }

  private boolean onDefaultSortingChanged(Preference preference, Object obj)
  {
    // obj is the list entry's String value, upper-cased to match a Sorting constant name; for
    // example, "hot" is looked up as "HOT". A value with no matching constant makes valueOf throw
    // IllegalArgumentException, so the XML list values must equal Sorting names apart from case.
    Sorting sorting = Sorting.valueOf(((String) obj).toUpperCase());
    defaultTimePeriodPreference.a(sorting.requiresTimePeriod());
    return true;
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState)
  {
    super.onViewCreated(v, savedInstanceState);

    defaultSortingPreference = (ListPreference) a().a((CharSequence) "default_sorting");
    defaultTimePeriodPreference = (ListPreference) a().a((CharSequence) "default_time_period");
    hideViewedButtonPreference = (CheckBoxPreference) a().a((CharSequence) "show_hide_viewed_button");

    // Runs before the listener is attached, so when the screen opens the time period item reflects
    // the saved sorting rather than the XML default.
    defaultTimePeriodPreference.a(settings.getDefaultSorting().requiresTimePeriod());

    defaultSortingPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
    {
      @Override
      public boolean onPreferenceChange(Preference preference, Object obj)
      {
        return onDefaultSortingChanged(preference, obj);
      }
    });

    hideViewedButtonPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
    {
      @Override
      public boolean onPreferenceChange(Preference preference, Object obj)
      {
        return onHideViewedButtonChanged(preference, obj);
      }
    });
  }

  @Override
  public boolean onPreferenceTreeClick(Preference preference)
  {
    boolean handled = true;
    // handled stays true only for "clear_posts_viewed"; every other click takes the superclass's
    // answer. Each such click builds a fresh dialog instance.
    if(preference.z().equals("clear_posts_viewed"))
    {
      ClearPostsDialogFragment dialog = ClearPostsDialogFragment.newInstance();
      dialog.a(o(), "dialog");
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
    c(R.xml.settings_posts);
  }
}
