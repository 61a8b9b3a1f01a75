package d;

/** Stand-in for RxJava 1 rx.CompletableSubscriber (obfuscated name). */
public interface c_2 {
    /** onSubscribe */
    void a(l d);

    /** onCompleted */
    void a();

    /** onError */
    void a(Throwable e);
}
