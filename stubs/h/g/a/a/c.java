// Stand-in for the runtime-permission library's "GoAppDetailTask" (open the app's settings page,
// then call back), kept under its shrunk name because the app calls it so.
package h.g.a.a;

public class c {
    final d a;
    final h.g.a.a.h.c b;

    public c(d permission, h.g.a.a.h.c callback) {
        this.a = permission;
        this.b = callback;
    }
}
