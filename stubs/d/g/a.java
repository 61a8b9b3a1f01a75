package d.g;

/** Stand-in for RxJava 1 rx.schedulers.Schedulers (second obfuscated spelling). */
public class a extends a_2 {
}
