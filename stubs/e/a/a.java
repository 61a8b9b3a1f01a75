package e.a;

/** Stand-in for Timber (second obfuscated spelling). */
public class a extends a_2 {
}
