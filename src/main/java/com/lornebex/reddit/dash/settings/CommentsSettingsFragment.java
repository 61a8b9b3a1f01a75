/*
 * Shows the comments preferences declared in R.xml.settings_comments, and the view callback only
 * defers to the superclass. The AppSettings field is read from DashApplication at construction, so
 * the application must be set up beforehand.
 */
package com.lornebex.reddit.dash.settings;

import android.os.Bundle;
import android.view.View;

import com.lornebex.reddit.dash.DashApplication;
import com.lornebex.reddit.dash.R;
import com.lornebex.reddit.dash.data.AppSettings;
import com.takisoft.fix.support.v7.preference.b_2;

public class CommentsSettingsFragment extends b_2 {

    private DashApplication application = DashApplication.getInstance();
    private AppSettings dataStore = application.getPrefs();

    @Override
    public void b(Bundle savedInstanceState, String rootKey) {
        c(R.xml.settings_comments);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
    }
}
