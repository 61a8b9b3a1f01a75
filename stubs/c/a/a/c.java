package c.a.a;

/** Stand-in for EasyPermissions PermissionCallbacks (second obfuscated spelling). */
public interface c extends c_2 {
}
