package com.lornebex.reddit.dash.support;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app's Rx chains to the end on the calling thread (they have no schedulers of their own)
 * and hands back what they gave.
 */
public final class Rx {

    private Rx() {
    }

    public static <T> T value(d.d_2<T> observable) {
        List<T> values = values(observable);
        return values.get(values.size() - 1);
    }

    public static <T> List<T> values(d.d_2<T> observable) {
        List<T> values = new ArrayList<>();
        Throwable[] error = new Throwable[1];
        observable.b(new d.k<T>() {
            @Override
            public void A_() {
            }

            @Override
            public void a(Throwable e) {
                error[0] = e;
            }

            @Override
            public void a(T t) {
                values.add(t);
            }
        });
        if (error[0] != null) {
            throw new AssertionError("The call failed", error[0]);
        }
        return values;
    }

    public static void complete(d.a_2 completable) {
        Throwable failure = error(completable);
        if (failure != null) {
            throw new AssertionError("The call failed", failure);
        }
    }

    /** The error the chain ended with, or null when it completed. */
    public static Throwable error(d.a_2 completable) {
        Throwable[] error = new Throwable[1];
        completable.a(new d.c_2() {
            @Override
            public void a(d.l subscription) {
            }

            @Override
            public void a() {
            }

            @Override
            public void a(Throwable e) {
                error[0] = e;
            }
        });
        return error[0];
    }
}
