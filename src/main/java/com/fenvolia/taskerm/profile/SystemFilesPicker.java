/*
 * Opens the file dialog with its third argument true, starting from the stored value. It emits
 * every returned path as one comma-joined string through SystemFilesMapper.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class SystemFilesPicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final SystemFilesPicker INSTANCE = new SystemFilesPicker();

    SystemFilesPicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // Unlike SystemFilePicker, no element is taken with first(), so an empty result array
        // gives "" rather than an error.
        return Dialogs.dialogSelectFile$default(activity, null, true, profileVariable.getValue(), false, true, false, 2, null).map(SystemFilesMapper.INSTANCE);
    }
}
