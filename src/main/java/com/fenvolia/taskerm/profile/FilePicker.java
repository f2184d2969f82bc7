/*
 * Opens the file dialog starting from the stored value and emits only the first selected path,
 * through SingleFileMapper.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class FilePicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final FilePicker INSTANCE = new FilePicker();

    FilePicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // Compared with SystemFilePicker, the fifth and sixth arguments are swapped. Because the
        // mapper takes the first array element, an empty result array fails the Single with
        // NoSuchElementException.
        return Dialogs.dialogSelectFile$default(activity, null, false, profileVariable.getValue(), true, false, false, 6, null).map(SingleFileMapper.INSTANCE);
    }
}
