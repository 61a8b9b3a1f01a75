package android.support.v7.preference;

/** Stand-in for the support Preference.OnPreferenceChangeListener under its obfuscated name. */
public interface f {

    /** onPreferenceChange: true keeps (and stores) the new value. */
    boolean a(Preference preference, Object newValue);
}
