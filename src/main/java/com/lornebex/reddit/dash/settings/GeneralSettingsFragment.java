/*
 * Loads the general settings screen from R.xml.settings_general, then ties two check boxes
 * together once the view exists. A change to the fullscreen player box runs
 * onTapCloseOverlayChanged, which passes the negated new value to the tap-close overlay box
 * through a(...). A click on the item whose z() equals "clear_cache" opens
 * ClearCacheDialogFragment instead of the default handling.
 */
package com.lornebex.reddit.dash.settings;

import android.os.Bundle;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.Preference;
import android.view.View;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AppSettings;
import com.takisoft.fix.support.v7.preference.b_2;

public class GeneralSettingsFragment extends b_2
{
  private DashApplication app = DashApplication.getInstance();
  private AppSettings settings = app.getPrefs();

  private CheckBoxPreference fullscreenPlayerPreference;
  private CheckBoxPreference tapCloseOverlayPreference;

  /**
   * obj is the fullscreen box's new check state, so it must be a Boolean or the cast throws.
   * Returning true accepts the change, and ticking fullscreen passes false to the overlay box.
   */
  private boolean onTapCloseOverlayChanged(Preference preference, Object obj)
  {
    tapCloseOverlayPreference.a(!(Boolean) obj);
    return true;
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState)
  {
    super.onViewCreated(v, savedInstanceState);

    fullscreenPlayerPreference = (CheckBoxPreference) a().a((CharSequence) "fullscreen_youtube_player");
    tapCloseOverlayPreference = (CheckBoxPreference) a().a((CharSequence) "tap_close_youtube_overlay");

    // Applies the same negation from the stored setting, so the overlay box starts in step before
    // any change arrives.
    tapCloseOverlayPreference.a(!settings.isFullscreenYoutubePlayer());
    fullscreenPlayerPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
    {
      @Override
      public boolean onPreferenceChange(Preference preference, Object obj)
      {
        return onTapCloseOverlayChanged(preference, obj);
      }
    });
  }

  @Override
  public boolean onPreferenceTreeClick(Preference preference)
  {
    // handled stays true only when z() equals "clear_cache"; in every other case it takes the
    // superclass's answer.
    boolean handled = true;
    if(preference.z().equals("clear_cache"))
    {
      ClearCacheDialogFragment dialog = ClearCacheDialogFragment.newInstance();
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
    c(R.xml.settings_general);
  }
}
