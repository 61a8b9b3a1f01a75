package d;

/** Stand-in for RxJava 1 rx.Completable (obfuscated name), wrapping an rx.Completable. */
public class a_2 {
    final rx.Completable c;

    a_2(rx.Completable c) {
        this.c = c;
    }

    /** complete() */
    public static a_2 a() {
        return new a_2(rx.Completable.complete());
    }

    /** error(Throwable) */
    public static a_2 a(Throwable t) {
        return new a_2(rx.Completable.error(t));
    }

    /** defer(Func0) */
    public static a_2 a(d.c.e_2<? extends a_2> f) {
        return new a_2(rx.Completable.defer(() -> ((a_2) f.call()).c));
    }

    /** andThen(Completable): this first, then next */
    public a_2 a(a_2 next) {
        return new a_2(c.andThen(next.c));
    }

    /** concatWith(Completable): this first, then next */
    public a_2 b(a_2 next) {
        return new a_2(c.concatWith(next.c));
    }

    /** startWith(Completable): first runs before this */
    public a_2 c(a_2 first) {
        return new a_2(c.startWith(first.c));
    }

    /** doOnCompleted(Action0) */
    public a_2 a(d.c.a_2 action) {
        return new a_2(c.doOnCompleted(action::a));
    }

    /** andThen(Observable) */
    public <T> d_2<T> b(d_2<T> next) {
        return new d_2<>(c.andThen(next.o));
    }

    /** toObservable() */
    public <T> d_2<T> b() {
        return new d_2<>(c.toObservable());
    }

    /** observeOn(Scheduler) */
    public a_2 a(rx.Scheduler s) {
        return new a_2(c.observeOn(s));
    }

    /** subscribeOn(Scheduler) */
    public a_2 b(rx.Scheduler s) {
        return new a_2(c.subscribeOn(s));
    }

    /** subscribe(CompletableSubscriber) */
    public void a(c_2 s) {
        c.subscribe(new rx.CompletableSubscriber() {
            @Override
            public void onCompleted() {
                s.a();
            }

            @Override
            public void onError(Throwable e) {
                s.a(e);
            }

            @Override
            public void onSubscribe(rx.Subscription d) {
                s.a(new l() {
                    @Override
                    public void b() {
                        d.unsubscribe();
                    }

                    @Override
                    public boolean c() {
                        return d.isUnsubscribed();
                    }
                });
            }
        });
    }
}
