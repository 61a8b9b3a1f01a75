package android.support.v7.a;

/** Stand-in for appcompat's AppCompatDialogFragment (obfuscated name). */
public class ao extends android.support.v4.app.w {
}
