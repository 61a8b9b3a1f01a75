package d.c;

/** Stand-in for RxJava 1 rx.functions.Func1 (obfuscated name). */
public interface f<T, R> {
    R a(T t);
}
