package d.a.b;

/** Stand-in for RxAndroid AndroidSchedulers (second obfuscated spelling). */
public class a extends a_2 {
}
