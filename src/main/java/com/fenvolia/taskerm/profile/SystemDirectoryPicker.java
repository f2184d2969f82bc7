/*
 * Opens the directory dialog with its second argument true at the stored path, and emits the
 * result through the identity SystemDirectoryMapper.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class SystemDirectoryPicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final SystemDirectoryPicker INSTANCE = new SystemDirectoryPicker();

    SystemDirectoryPicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // Compared with DirectoryPicker, the second and fourth boolean arguments are reversed.
        // DirectorySystemPicker uses this picker, and its other slot comes from
        // ProfileVariableTypeUtil with false.
        return Dialogs.dialogSelectDirectory(activity, true, profileVariable.getValue(), false, false).map(SystemDirectoryMapper.INSTANCE);
    }
}
