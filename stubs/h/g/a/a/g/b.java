// Stand-in for the runtime-permission library's "Permissions" (the names to request), kept under
// its shrunk name because the app calls it so.
package h.g.a.a.g;

public class b {
    /** The requested permission names. */
    public final String[] a;

    public b(String... permissions) {
        this.a = permissions == null ? new String[0] : permissions.clone();
    }

    /**
     * Lets Kotlin pass an array without the spread operator, as PermissionUtil does with
     * Permissions(arrayOf(...)); Kotlin accepts that for no other constructor.
     */
    public b(String[] permissions, String... more) {
        int n = permissions == null ? 0 : permissions.length;
        int m = more == null ? 0 : more.length;
        this.a = new String[n + m];
        if (n > 0) System.arraycopy(permissions, 0, a, 0, n);
        if (m > 0) System.arraycopy(more, 0, a, n, m);
    }
}
