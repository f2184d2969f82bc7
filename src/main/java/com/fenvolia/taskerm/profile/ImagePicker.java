/*
 * Opens the image dialog starting from the stored value and emits the first selected image path
 * through SingleImageMapper.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class ImagePicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final ImagePicker INSTANCE = new ImagePicker();

    ImagePicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // The second argument is false here and true in ImagesPicker; that is the only difference
        // between the two calls. An empty returned array makes first() throw
        // NoSuchElementException.
        return Dialogs.dialogSelectImage$default(activity, false, false, false, false, false, false, false, profileVariable.getValue(), 252, null).map(SingleImageMapper.INSTANCE);
    }
}
