package d;

/** Stand-in for RxJava 1 rx.Subscriber (obfuscated name), handing on to rx.Subscriber. */
public abstract class k<T> implements l {
    /** The rx subscriber that forwards rx's callbacks to this one. */
    final rx.Subscriber<T> rx = new rx.Subscriber<T>() {
        @Override
        public void onCompleted() {
            A_();
        }

        @Override
        public void onError(Throwable e) {
            k.this.a(e);
        }

        @Override
        public void onNext(T t) {
            k.this.a(t);
        }
    };

    /** onCompleted */
    public abstract void A_();

    /** onError */
    public abstract void a(Throwable e);

    /** onNext */
    public abstract void a(T t);

    /** unsubscribe */
    @Override
    public void b() {
        rx.unsubscribe();
    }

    /** isUnsubscribed */
    @Override
    public boolean c() {
        return rx.isUnsubscribed();
    }

    /** A k that forwards to an rx subscriber (what an OnSubscribe is handed). */
    static <T> k<T> of(rx.Subscriber<? super T> s) {
        return new k<T>() {
            @Override
            public void A_() {
                s.onCompleted();
            }

            @Override
            public void a(Throwable e) {
                s.onError(e);
            }

            @Override
            public void a(T t) {
                s.onNext(t);
            }

            @Override
            public void b() {
                s.unsubscribe();
            }

            @Override
            public boolean c() {
                return s.isUnsubscribed();
            }
        };
    }
}
