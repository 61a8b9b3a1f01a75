package c.a.a;

/** Stand-in for EasyPermissions (second obfuscated spelling). */
public class b extends b_2 {
}
