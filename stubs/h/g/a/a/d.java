// Stand-in for the runtime-permission library's "SoulPermission" entry point, kept under its
// shrunk name because the app calls it so. Checks, requests and the settings page go through the
// platform via a headless androidx Fragment (RequestFragment) added to the top activity.
package h.g.a.a;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class d {
    private static final d INSTANCE = new d();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private d() {
    }

    /** The single instance. */
    public static d d() {
        return INSTANCE;
    }

    /** The current state of each permission. */
    public h.g.a.a.g.a[] b(String... permissions) {
        return states(ActivityUtils.getTopActivity(), permissions);
    }

    /**
     * Requests the missing permissions from the top activity. The listener (may be null) hears on
     * the main thread: onAllPermissionOk(all) or onPermissionDenied(refused).
     */
    public void a(final h.g.a.a.g.b permissions, final h.g.a.a.h.a listener) {
        onMain(new Runnable() {
            @Override
            public void run() {
                request(permissions == null ? new String[0] : permissions.a, listener);
            }
        });
    }

    /** Opens the app's settings page for a result; on return calls the task's callback. */
    public void c(final c task) {
        onMain(new Runnable() {
            @Override
            public void run() {
                openSettings(task == null ? null : task.b);
            }
        });
    }

    // ---- internals ----

    static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    static h.g.a.a.g.a[] states(Activity activity, String[] names) {
        if (names == null) {
            return new h.g.a.a.g.a[0];
        }
        Context app = Utils.getApp();
        boolean alive = activity != null && !activity.isFinishing() && !activity.isDestroyed();
        h.g.a.a.g.a[] out = new h.g.a.a.g.a[names.length];
        for (int i = 0; i < names.length; i++) {
            int flags = 0;
            if (ContextCompat.checkSelfPermission(app, names[i]) == PackageManager.PERMISSION_GRANTED) {
                flags |= 1;
            }
            if (alive && ActivityCompat.shouldShowRequestPermissionRationale(activity, names[i])) {
                flags |= 2;
            }
            out[i] = new h.g.a.a.g.a(names[i], flags);
        }
        return out;
    }

    /** Reports all-ok or the refused ones to the listener (if any). */
    static void deliver(h.g.a.a.g.a[] all, h.g.a.a.h.a listener) {
        if (listener == null) {
            return;
        }
        List<h.g.a.a.g.a> refused = new ArrayList<>();
        for (h.g.a.a.g.a p : all) {
            if (!p.a()) {
                refused.add(p);
            }
        }
        if (refused.isEmpty()) {
            listener.onAllPermissionOk(all);
        } else {
            listener.onPermissionDenied(refused.toArray(new h.g.a.a.g.a[0]));
        }
    }

    /** The top activity when it can host a fragment, else null. */
    private static FragmentActivity host() {
        Activity top = ActivityUtils.getTopActivity();
        if (!(top instanceof FragmentActivity) || top.isFinishing() || top.isDestroyed()) {
            return null;
        }
        FragmentManager fm = ((FragmentActivity) top).getSupportFragmentManager();
        return fm.isDestroyed() ? null : (FragmentActivity) top;
    }

    private static RequestFragment attach(FragmentActivity activity, RequestFragment f) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(f, RequestFragment.TAG).commitNowAllowingStateLoss();
        return f;
    }

    private static void request(String[] names, h.g.a.a.h.a listener) {
        Activity top = ActivityUtils.getTopActivity();
        h.g.a.a.g.a[] all = states(top, names);
        List<String> missing = new ArrayList<>();
        for (h.g.a.a.g.a p : all) {
            if (!p.a() && !missing.contains(p.b)) {
                missing.add(p.b);
            }
        }
        FragmentActivity host = missing.isEmpty() ? null : host();
        if (host == null) {
            // all granted, or no activity to ask from: report the current state
            deliver(all, listener);
            return;
        }
        RequestFragment f = new RequestFragment();
        f.names = names;
        f.listener = listener;
        try {
            attach(host, f).requestPermissions(missing.toArray(new String[0]),
                    RequestFragment.REQUEST_PERMISSIONS);
        } catch (IllegalStateException e) {
            f.detachSelf();
            deliver(states(top, names), listener);
        }
    }

    private static void openSettings(h.g.a.a.h.c callback) {
        Context app = Utils.getApp();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + app.getPackageName()));
        FragmentActivity host = host();
        if (host == null) {
            // no activity to open the page from and hear back: answer at once
            if (callback != null) {
                callback.onBackFromAppDetail(null);
            }
            return;
        }
        RequestFragment f = new RequestFragment();
        f.back = callback;
        try {
            attach(host, f).startActivityForResult(intent, RequestFragment.REQUEST_SETTINGS);
        } catch (ActivityNotFoundException | IllegalStateException e) {
            f.detachSelf();
            if (callback != null) {
                callback.onBackFromAppDetail(null);
            }
        }
    }
}
