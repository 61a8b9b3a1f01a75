package e.a;

/** Stand-in for Timber (obfuscated name): a(format, args...) logs a debug line through android.util.Log. */
public class a_2 {
    private static final String TAG = "Dash";

    public static void a(String message, Object... args) {
        android.util.Log.d(TAG, args == null || args.length == 0 ? message : String.format(message, args));
    }
}
