/*
 * Shows post appearance settings from R.xml.settings_posts_appearance. Once the view exists, it
 * finds six preferences by key and attaches one change listener to each. Every handler does the
 * same thing: it calls settings.setEnabled(true) and returns true so the new value is accepted. No
 * handler reads which preference changed or its new value. So a change to the view type, the
 * colored link type, or the subreddit, author, flair or large card toggles has the same effect on
 * AppSettings.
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

public class PostsAppearanceSettingsFragment extends b_2
{
  private DashApplication app = DashApplication.getInstance();
  private AppSettings settings = app.getPrefs();

  private ListPreference submissionViewTypePreference;
  private CheckBoxPreference coloredLinkTypePreference;
  private CheckBoxPreference showSubredditNamePreference;
  private CheckBoxPreference showAuthorNamePreference;
  private CheckBoxPreference showPostFlairPreference;
  private CheckBoxPreference largeCardPreviewPreference;

  /**
   * Like the other five handlers, this ignores both preference and obj, so checking and unchecking
   * the box both lead to the same setEnabled(true) call.
   */
  private boolean onLargeCardPreviewChanged(Preference preference, Object obj)
  {
    settings.setEnabled(true);
    return true;
  }

  private boolean onShowPostFlairChanged(Preference preference, Object obj)
  {
    settings.setEnabled(true);
    return true;
  }

  /**
   * Unlike the two private handlers above, this one and the next three are package-private and
   * final. They are still reached here through the anonymous listeners in onViewCreated, just like
   * the others.
   */
  final boolean onShowAuthorNameChanged(Preference preference, Object obj)
  {
    settings.setEnabled(true);
    return true;
  }

  final boolean onShowSubredditNameChanged(Preference preference, Object obj)
  {
    settings.setEnabled(true);
    return true;
  }

  final boolean onColoredLinkTypeChanged(Preference preference, Object obj)
  {
    settings.setEnabled(true);
    return true;
  }

  final boolean onSubmissionViewTypeChanged(Preference preference, Object obj)
  {
    settings.setEnabled(true);
    return true;
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState)
  {
    super.onViewCreated(v, savedInstanceState);

    // Each key must name a preference of the matching type in the XML, because the result is cast
    // to ListPreference or CheckBoxPreference and a different type makes the cast throw.
    submissionViewTypePreference = (ListPreference) a().a((CharSequence) "submission_view_type");
    coloredLinkTypePreference = (CheckBoxPreference) a().a((CharSequence) "colored_link_type");
    showSubredditNamePreference = (CheckBoxPreference) a().a((CharSequence) "show_subreddit_name");
    showAuthorNamePreference = (CheckBoxPreference) a().a((CharSequence) "show_author_name");
    showPostFlairPreference = (CheckBoxPreference) a().a((CharSequence) "show_post_flair");

    // The key adds "full" beyond the field's name, so the XML entry must be named
    // large_card_full_preview for this lookup to find it.
    largeCardPreviewPreference = (CheckBoxPreference) a().a((CharSequence) "large_card_full_preview");

    // Listeners are attached only after all six lookups, and each anonymous class forwards to the
    // handler named for its preference.
    submissionViewTypePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
    {
      @Override
      public boolean onPreferenceChange(Preference preference, Object obj)
      {
        return onSubmissionViewTypeChanged(preference, obj);
      }
    });

    coloredLinkTypePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
    {
      @Override
      public boolean onPreferenceChange(Preference preference, Object obj)
      {
        return onColoredLinkTypeChanged(preference, obj);
      }
    });

    showSubredditNamePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
    {
      @Override
      public boolean onPreferenceChange(Preference preference, Object obj)
      {
        return onShowSubredditNameChanged(preference, obj);
      }
    });

    showAuthorNamePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
    {
      @Override
      public boolean onPreferenceChange(Preference preference, Object obj)
      {
        return onShowAuthorNameChanged(preference, obj);
      }
    });

    showPostFlairPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
    {
      @Override
      public boolean onPreferenceChange(Preference preference, Object obj)
      {
        return onShowPostFlairChanged(preference, obj);
      }
    });

    largeCardPreviewPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
    {
      @Override
      public boolean onPreferenceChange(Preference preference, Object obj)
      {
        return onLargeCardPreviewChanged(preference, obj);
      }
    });
  }

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
  {
    c(R.xml.settings_posts_appearance);
  }
}
