/*
 * Opens the file dialog with its fifth and sixth arguments set to false and true, starting from
 * the stored value, and emits the first returned path through SystemFileMapper.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class SystemFilePicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final SystemFilePicker INSTANCE = new SystemFilePicker();

    SystemFilePicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // SystemFilesPicker makes the same call with the third argument true, and joins every path
        // instead of taking the first.
        return Dialogs.dialogSelectFile$default(activity, null, false, profileVariable.getValue(), false, true, false, 6, null).map(SystemFileMapper.INSTANCE);
    }
}
