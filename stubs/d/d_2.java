package d;

/** Stand-in for RxJava 1 rx.Observable (obfuscated name), wrapping an rx.Observable. */
public class d_2<T> {
    final rx.Observable<T> o;

    d_2(rx.Observable<T> o) {
        this.o = o;
    }

    /** just(T) */
    public static <T> d_2<T> a(T value) {
        return new d_2<>(rx.Observable.just(value));
    }

    /** error(Throwable) */
    public static <T> d_2<T> a(Throwable t) {
        return new d_2<>(rx.Observable.error(t));
    }

    /** defer(Func0) */
    @SuppressWarnings("unchecked")
    public static <T> d_2<T> a(d.c.e_2<? extends d_2<? extends T>> f) {
        return new d_2<>(rx.Observable.defer(() -> (rx.Observable<T>) ((d_2<?>) f.call()).o));
    }

    /**
     * What an OnSubscribe (d.e_2) is, seen from create: not a lambda target, so that a one-argument
     * lambda handed to a(...) means flatMap.
     */
    public interface Source<T> {
    }

    /** create(OnSubscribe): the OnSubscribe (a d.e_2) is handed a d.k subscriber */
    @SuppressWarnings("deprecation")
    public static <T> d_2<T> a(Source<T> f) {
        e_2<T> onSubscribe = (e_2<T>) f;
        return new d_2<>(rx.Observable.create((rx.Subscriber<? super T> s) -> onSubscribe.a(k.<T>of(s))));
    }

    /** flatMap(Func1) with a function that returns an Observable */
    @SuppressWarnings("unchecked")
    public <R> d_2<R> a(d.c.f<? super T, ? extends d_2<? extends R>> f) {
        return new d_2<>(o.flatMap(t -> (rx.Observable<R>) ((d_2<?>) f.a(t)).o));
    }

    /** observeOn(Scheduler) */
    public d_2<T> a(rx.Scheduler s) {
        return new d_2<>(o.observeOn(s));
    }

    /** subscribeOn(Scheduler) */
    public d_2<T> b(rx.Scheduler s) {
        return new d_2<>(o.subscribeOn(s));
    }

    /** subscribe(Subscriber) */
    public l b(k<? super T> s) {
        o.subscribe(s.rx);
        return s;
    }

    /** toCompletable() */
    public a_2 a() {
        return new a_2(o.toCompletable());
    }
}
