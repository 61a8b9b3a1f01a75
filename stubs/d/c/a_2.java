package d.c;

/** Stand-in for RxJava 1 rx.functions.Action0 (obfuscated name). */
public interface a_2 {
    void a();
}
