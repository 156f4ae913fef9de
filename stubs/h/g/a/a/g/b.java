// Stand-in for the runtime-permission library's "Permissions" (the names to request), kept under
// its shrunk name because the app calls it so.
package h.g.a.a.g;

public class b {
    /** The requested permission names. */
    public final String[] a;

    public b(String... permissions) {
        this.a = permissions == null ? new String[0] : permissions.clone();
    }

}
