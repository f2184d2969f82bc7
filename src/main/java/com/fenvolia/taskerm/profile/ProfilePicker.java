/*
 * Loads the saved data, opens the profile dialog with the stored value as the current choice, and
 * emits the picked profile's name through ProfileNameMapper.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;
import com.fenvolia.taskerm.dialog.SelectionResult;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import net.dinglisch.android.taskerm.DataLoader;
import net.dinglisch.android.taskerm.Profile;

final class ProfilePicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final ProfilePicker INSTANCE = new ProfilePicker();

    ProfilePicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // One message serves both failure paths: the mapper's throw when nothing usable was
        // picked, and the error Single when the dialog call returns null.
        String errorMessage = "Didn't select profile";
        // DataLoader.load runs when pick is called, not when the Single is subscribed. Under
        // PermissionGatedPicker, that is after the permission request emits.
        Single<SelectionResult<Profile>> picked = Dialogs.dialogPickProfile$default(activity, DataLoader.load(activity), profileVariable.getValue(), null, false, 24, null);
        Single<String> result;
        if (picked != null) {
            result = picked.map(new ProfileNameMapper(errorMessage));
        } else {
            result = Single.error(new RuntimeException(errorMessage));
        }
        return result;
    }
}
