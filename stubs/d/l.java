package d;

/** Stand-in for RxJava 1 rx.Subscription (obfuscated name): b() = unsubscribe, c() = isUnsubscribed. */
public interface l {
    void b();

    boolean c();
}
