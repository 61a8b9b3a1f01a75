package android.support.v4.app;

import android.app.Activity;

/** Stand-in for the support-library FragmentActivity over android.app.Activity and its FragmentManager. */
public class FragmentActivity extends Activity {

    public ae getSupportFragmentManager() {
        return new ae(getFragmentManager());
    }
}
