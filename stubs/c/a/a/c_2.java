package c.a.a;

import java.util.List;

/** Stand-in for EasyPermissions PermissionCallbacks (obfuscated name): a = granted, b = denied. */
public interface c_2 {
    void a(int requestCode, List<String> perms);

    void b(int requestCode, List<String> perms);
}
