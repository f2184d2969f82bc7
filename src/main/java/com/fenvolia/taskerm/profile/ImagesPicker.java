/*
 * Opens the image dialog with its second argument set to true. It emits every returned path as one
 * comma-separated string built by ImagesMapper.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class ImagesPicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final ImagesPicker INSTANCE = new ImagesPicker();

    ImagesPicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // Only the second argument differs from ImagePicker. The stored value is passed as the
        // starting point, and the Images constant is path-based and multi-valued, like Image.
        return Dialogs.dialogSelectImage$default(activity, true, false, false, false, false, false, false, profileVariable.getValue(), 252, null).map(ImagesMapper.INSTANCE);
    }
}
