/*
 * Checks a fixed set of runtime permissions and asks only for those not yet granted, through
 * ActivityResultFragment. request defers the check to each subscription, so a permission granted
 * in the meantime is not asked for again. Raw grant results become either a PermissionsResult
 * holding every configured permission, or an error that lists the denied ones. The Companion holds
 * preset sets, such as calendar read access.
 */
package com.fenvolia.taskerm.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions that a job needs, requested from the user where not yet granted.
 */
public final class Permissions {
    public static final Companion Companion = new Companion();
    private final Context context;
    /**
     * ActivityResultFragment keys the pending emitter by this code, so it must not clash with
     * another permission request pending on the same activity.
     */
    private final int requestCode;
    private final String[] permissions;

    public Permissions(Context context, int requestCode, String... permissions) {
        this.context = context;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    /**
     * Emits at once when every permission is granted, else once the user has granted all that
     * were missing; a denial ends in an error naming the denied permissions.
     */
    public final Single<PermissionsResult> request(final Activity activity) {
        return Single.defer(() -> {
            final List<String> missing = new ArrayList<>();
            for (String permission : this.permissions) {
                if (this.context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Single.just(new PermissionsResult(this.permissions));
            }
            // Only the missing permissions are requested, so grantResults lines up with missing
            // and not with this.permissions.
            return ActivityResultFragment.requestPermissions(activity, missing.toArray(new String[0]), this.requestCode).map(grantResults -> {
                List<String> denied = new ArrayList<>();
                for (int i = 0; i < missing.size(); i++) {
                    // A short grantResults array counts the unmatched entries as denied; with
                    // missing [A, B] and results [GRANTED], B is denied.
                    if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        denied.add(missing.get(i));
                    }
                }
                if (!denied.isEmpty()) {
                    throw new RuntimeException("Permissions denied: " + String.join(", ", denied));
                }
                // The result lists every configured permission, including those granted before.
                return new PermissionsResult(this.permissions);
            });
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public final String[] getCalendarPermissions() {
            return new String[]{Manifest.permission.READ_CALENDAR};
        }
    }
}
