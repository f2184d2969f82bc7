/*
 * Opens the directory dialog at the variable's stored path and emits the chosen path through the
 * identity DirectoryMapper.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class DirectoryPicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final DirectoryPicker INSTANCE = new DirectoryPicker();

    DirectoryPicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // SystemDirectoryPicker makes the same call with the second and fourth arguments reversed:
        // true and false instead of false and true. The last argument is false in both.
        return Dialogs.dialogSelectDirectory(activity, false, profileVariable.getValue(), true, false).map(DirectoryMapper.INSTANCE);
    }
}
