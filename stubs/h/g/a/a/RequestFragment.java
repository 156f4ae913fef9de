// Stand-in helper for the runtime-permission library: a headless androidx Fragment that asks the
// platform for permissions (requestPermissions / onRequestPermissionsResult) or opens the app's
// settings page (startActivityForResult / onActivityResult), answers once, then removes itself.
package h.g.a.a;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

@SuppressWarnings("deprecation")
public class RequestFragment extends Fragment {
    static final String TAG = "h.g.a.a.RequestFragment";
    static final int REQUEST_PERMISSIONS = 0x5a1;
    static final int REQUEST_SETTINGS = 0x5a2;

    // kept across configuration changes (retained instance); null after process death
    String[] names;
    h.g.a.a.h.a listener;
    h.g.a.a.h.c back;

    public RequestFragment() {
        setRetainInstance(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        Activity activity = getActivity();
        String[] asked = names;
        h.g.a.a.h.a l = listener;
        names = null;
        listener = null;
        detachSelf();
        if (asked != null) {
            // flags read after the answer, as the platform now reports them
            d.deliver(d.states(activity, asked), l);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SETTINGS) {
            return;
        }
        h.g.a.a.h.c cb = back;
        back = null;
        detachSelf();
        if (cb != null) {
            cb.onBackFromAppDetail(data);
        }
    }

    void detachSelf() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fm = getParentFragmentManager();
        if (fm.isDestroyed()) {
            return;
        }
        try {
            fm.beginTransaction().remove(this).commitNowAllowingStateLoss();
        } catch (IllegalStateException busy) {
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
