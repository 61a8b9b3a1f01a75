package android.support.v7.app;

/** Stand-in for appcompat's AppCompatActivity under its real name. */
public class AppCompatActivity extends android.support.v7.a.w {
}
