package android.support.a;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;

/** Stand-in for the Custom Tabs library's CustomTabsIntent.Builder (obfuscated name). */
public class d_2 {

    private final Intent intent = new Intent(Intent.ACTION_VIEW);
    private Bundle startAnimationBundle;

    public d_2() {
        // a custom-tabs intent always carries the session extra, null when there is no session
        Bundle extras = new Bundle();
        extras.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
        intent.putExtras(extras);
    }

    /** setShowTitle. */
    public d_2 a(boolean showTitle) {
        intent.putExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, showTitle ? 1 : 0);
        return this;
    }

    /** enableUrlBarHiding. */
    public d_2 a() {
        intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_URLBAR_HIDING, true);
        return this;
    }

    /** setToolbarColor. */
    public d_2 a(int color) {
        intent.putExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, color);
        return this;
    }

    /** setStartAnimations. */
    public d_2 a(Context context, int enterResId, int exitResId) {
        startAnimationBundle = ActivityOptions.makeCustomAnimation(context, enterResId, exitResId).toBundle();
        return this;
    }

    /** build. */
    public CustomTabsIntent b() {
        return new CustomTabsIntent(intent, startAnimationBundle);
    }
}
