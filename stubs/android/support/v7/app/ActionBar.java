package android.support.v7.app;

import android.graphics.drawable.Drawable;

/** Stand-in for appcompat's ActionBar: obfuscated setters handed to the framework's android.app.ActionBar. */
public class ActionBar {

    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled. */
    public void a(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setTitle(int). */
    public void a(int resId) {
        bar.setTitle(resId);
    }

    /** setTitle(CharSequence). */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /** setHomeAsUpIndicator. */
    public void a(Drawable indicator) {
        bar.setHomeAsUpIndicator(indicator);
    }

    /** setDisplayShowTitleEnabled. */
    public void b(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }

    /** setSubtitle. */
    public void b(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }
}
