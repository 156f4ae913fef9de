// Stand-in for the runtime-permission library's "GoAppDetailCallBack", kept under its shrunk name
// because the app implements it. Called on the main thread on return from the app's settings page.
package h.g.a.a.h;

import android.content.Intent;

public interface c {
    void onBackFromAppDetail(Intent data);
}
