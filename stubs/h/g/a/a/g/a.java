// Stand-in for the runtime-permission library's "Permission" (state of one permission), kept
// under its shrunk name because the app calls it so.
package h.g.a.a.g;

public class a {
    /** The permission name, e.g. android.permission.CAMERA. */
    public final String b;
    /** Flags: bit 1 = granted, bit 2 = the system would still show the request (rationale). */
    public int a;

    public a(String name, int flags) {
        this.b = name;
        this.a = flags;
    }

    /** Whether the permission is granted. */
    public boolean a() {
        return (a & 1) != 0;
    }

    @Override
    public String toString() {
        return "Permission{" + b + ", flags=" + a + "}";
    }
}
