// Stand-in for the runtime-permission library's "CheckRequestPermissionsListener", kept under its
// shrunk name because the app implements it. Results are delivered on the main thread.
package h.g.a.a.h;

public interface a {
    void onAllPermissionOk(h.g.a.a.g.a[] allPermissions);

    void onPermissionDenied(h.g.a.a.g.a[] refusedPermissions);
}
