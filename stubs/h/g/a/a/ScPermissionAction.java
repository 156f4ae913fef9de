// Stand-in for the permission action the web page's bridge (JsInterface) runs: asks, through
// h.g.a.a.d, for what the page's image upload needs (camera, storage, phone state).
package h.g.a.a;

import android.Manifest;

public class ScPermissionAction implements Runnable {
    private final Permission permission;
    private final h.g.a.a.h.a listener;

    public ScPermissionAction(Permission permission, h.g.a.a.h.a listener) {
        this.permission = permission;
        this.listener = listener;
    }

    @Override
    public void run() {
        d.d().a(new h.g.a.a.g.b(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE), listener);
    }
}
