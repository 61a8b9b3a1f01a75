package d;

/** Stand-in for RxJava 1 rx.Observable.OnSubscribe (obfuscated name); the argument is a d.k subscriber. */
public interface e_2<T> extends d_2.Source<T> {
    void a(Object subscriber);
}
