package d.g;

/** Stand-in for RxJava 1 rx.schedulers.Schedulers (obfuscated name), handing on to rx. */
public class a_2 {
    /** io() */
    public static rx.Scheduler b() {
        return rx.schedulers.Schedulers.io();
    }
}
