/*
 * Wraps a picker so that the permission request for one ProfileVariableType comes first, and the
 * wrapped picker runs only after that request emits. ProfileVariableType creates one of these for
 * each non-null picker it holds.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.util.Permissions;
import com.fenvolia.taskerm.util.PermissionsResult;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Arrays;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

// Requests the type's needed permissions before running the wrapped picker.
final class PermissionGatedPicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    /**
     * The picker is held as a raw Function3, so its result is cast back to a Single at the call
     * site.
     */
    final Function3 picker;
    /**
     * The type's permission array is read on each pick, not at construction.
     */
    final ProfileVariableType type;

    PermissionGatedPicker(Function3 picker, ProfileVariableType type) {
        super(3);
        this.picker = picker;
        this.type = type;
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(final Activity activity, final ProfileVariable profileVariable, final boolean pickingProfileVariable) {
        // Permissions receives a copy of the type's array, not the array itself.
        return new Permissions(activity, 111, Arrays.copyOf(this.type.getNeededPermissions(), this.type.getNeededPermissions().length)).request(activity).flatMap(new Function<PermissionsResult, Single<? extends String>>() {

            @Override
            public Single<? extends String> apply(PermissionsResult it) {
                // The PermissionsResult value is not inspected. Only an error from the request
                // keeps the picker from running, and that error passes straight through flatMap.
                return (Single<? extends String>) PermissionGatedPicker.this.picker.invoke(activity, profileVariable, pickingProfileVariable);
            }
        });
    }
}
