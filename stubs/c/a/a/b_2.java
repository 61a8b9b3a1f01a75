/*
 * Asks the framework for permissions, showing an OK/Cancel rationale dialog first when it is
 * needed, and hands results to callbacks and to matching annotated methods; unlike
 * EasyPermissions, it sends the request even when every permission is already held.
 */
package c.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for EasyPermissions (obfuscated name) over the framework's permission APIs. */
// a(Context, perms) = hasPermissions, a(host, rationale, code, perms) = requestPermissions, a(code,
// perms, results, receivers) = onRequestPermissionsResult.
public class b_2 {
    /**
     * EasyPermissions answers true below Android 6.0 without checking, but this stub always calls
     * checkSelfPermission.
     */
    public static boolean a(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions, first showing the rationale when the framework says it should be shown. */
    public static void a(Object host, String rationale, int requestCode, String... perms) {
        Activity activity = host instanceof Fragment ? ((Fragment) host).getActivity() : (Activity) host;
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= activity.shouldShowRequestPermissionRationale(perm);
        }
        Runnable request = () -> {
            if (host instanceof Fragment) {
                ((Fragment) host).requestPermissions(perms, requestCode);
            } else {
                activity.requestPermissions(perms, requestCode);
            }
        };
        if (!showRationale) {
            request.run();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> request.run())
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    if (host instanceof c_2) {
                        ((c_2) host).b(requestCode, java.util.Arrays.asList(perms));
                    }
                })
                .show();
    }

    /** Hands a permission result to the receivers' callbacks and, when all were granted, their annotated methods. */
    public static void a(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof c_2 callbacks) {
                if (!granted.isEmpty()) {
                    callbacks.a(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    callbacks.b(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                a_2 annotation = m.getAnnotation(a_2.class);
                a alt = m.getAnnotation(a.class);
                int code = annotation != null ? annotation.a() : alt != null ? alt.a() : -1;
                if ((annotation != null || alt != null) && code == requestCode) {
                    if (m.getParameterCount() != 0) {
                        throw new IllegalStateException("Method " + m.getName() + " annotated for request code "
                                + requestCode + " must take no arguments");
                    }
                    // EasyPermissions logs a failed invocation and carries on, but this stub
                    // throws it to the caller: an access failure is wrapped, and for a method that
                    // throws, the method's own exception is the cause.
                    try {
                        m.setAccessible(true);
                        m.invoke(receiver);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
