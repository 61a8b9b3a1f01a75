package d.c;

/** Stand-in for RxJava 1 rx.functions.Func0 (obfuscated name). */
public interface e_2<R> extends java.util.concurrent.Callable<R> {
    @Override
    R call();
}
