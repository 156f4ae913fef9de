// Stand-in for the permission helper the web page's bridge (JsInterface) calls: a single instance
// that runs a permission action on the main thread.
package h.g.a.a;

public final class Permission {
    private static final Permission INSTANCE = new Permission();

    private Permission() {
    }

    public static Permission get() {
        return INSTANCE;
    }

    /** Runs the action on the main thread (now when already there, else posted). */
    public void request(ScPermissionAction action) {
        if (action != null) {
            d.onMain(action);
        }
    }
}
