/*
 * Bridges Android's callback-based activity results and permission requests to RxJava Singles. On
 * subscription, each Single finds or adds one tagged fragment on the activity, stores its emitter
 * under the request code, and then starts the request. The matching callback removes that emitter
 * and completes it. Both maps are keyed only by request code, so each code can have one pending
 * request at a time.
 */
package com.fenvolia.taskerm.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.HashMap;
import java.util.Map;

/**
 * Headless fragment that starts activities for a result and requests permissions on behalf of an
 * activity, and hands each answer to the Single that asked for it.
 */
public final class ActivityResultFragment extends Fragment {
    /**
     * of() looks the fragment up under this tag, so all callers on one activity share one instance
     * and its maps.
     */
    private static final String TAG = "ActivityResultFragment";
    /**
     * Emitters waiting for onActivityResult; each entry lives only until its answer arrives.
     */
    private final Map<Integer, SingleEmitter<Intent>> resultEmitters = new HashMap<>();
    private final Map<Integer, SingleEmitter<int[]>> permissionEmitters = new HashMap<>();

    /**
     * Emits the returned data (an empty Intent when there is none) for RESULT_OK; any other result
     * ends in an error.
     */
    public static Single<Intent> startForResult(final Activity activity, final Intent intent, final int requestCode) {
        // Single.create runs this only on subscription, so each subscriber starts its own
        // activity.
        return Single.create(emitter -> {
            ActivityResultFragment fragment = of(activity);
            // The emitter is stored before the request starts, so the callback always finds it.
            fragment.resultEmitters.put(requestCode, emitter);
            fragment.startActivityForResult(intent, requestCode);
        });
    }

    /**
     * Emits the grant results in the order of the permissions asked for.
     */
    public static Single<int[]> requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        return Single.create(emitter -> {
            ActivityResultFragment fragment = of(activity);
            fragment.permissionEmitters.put(requestCode, emitter);
            fragment.requestPermissions(permissions, requestCode);
        });
    }

    private static ActivityResultFragment of(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        ActivityResultFragment fragment = (ActivityResultFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ActivityResultFragment();
            manager.beginTransaction().add(fragment, TAG).commit();
            // Attaches the new fragment at once, because the request methods need a fragment that
            // is already added to the activity.
            manager.executePendingTransactions();
        }
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // remove rather than get, so a second callback for the same code finds nothing and is
        // ignored.
        SingleEmitter<Intent> emitter = this.resultEmitters.remove(requestCode);
        if (emitter == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            emitter.onSuccess(data != null ? data : new Intent());
        } else {
            // RESULT_CANCELED and any custom result code both end up here.
            emitter.onError(new RuntimeException("Cancelled"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A permission answer never fails the Single; denials stay in grantResults for
        // Permissions.request to turn into an error.
        SingleEmitter<int[]> emitter = this.permissionEmitters.remove(requestCode);
        if (emitter != null) {
            emitter.onSuccess(grantResults);
        }
    }
}
