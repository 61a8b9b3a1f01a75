package android.support.v4.app;

/** Stand-in for the support-library DialogFragment under its obfuscated name. */
public class w extends DialogFragment {
}
