package android.support.v7.a;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

/** Stand-in for appcompat's AppCompatActivity (obfuscated name): the action bar is the framework's, set from a Toolbar. */
public class w extends android.support.v4.app.y {

    /** setSupportActionBar: the toolbar becomes the framework action bar, so the options menu and Up land in it. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportActionBar. */
    public ActionBar m_() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
