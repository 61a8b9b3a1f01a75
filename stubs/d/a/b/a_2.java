package d.a.b;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for RxAndroid AndroidSchedulers (obfuscated name): mainThread() runs on the main Looper. */
public class a_2 {
    private static final rx.Scheduler MAIN =
            rx.schedulers.Schedulers.from(r -> new Handler(Looper.getMainLooper()).post(r));

    /** mainThread() */
    public static rx.Scheduler a() {
        return MAIN;
    }
}
