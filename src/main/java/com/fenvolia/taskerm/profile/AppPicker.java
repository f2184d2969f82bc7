/*
 * Opens the app selection dialog for an App variable and emits the chosen entry as a string
 * through AppPayloadMapper.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class AppPicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final AppPicker INSTANCE = new AppPicker();

    AppPicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // The stored value is split on "/", so "a/b" gives two entries and an empty value gives
        // one empty entry. This call differs from AppsPicker only in passing false here where
        // AppsPicker passes true.
        return Dialogs.dialogSelectApp$default(activity, null, null, false, StringsKt.split(profileVariable.getValue(), new String[]{"/"}, false, 0), 14, null).map(AppPayloadMapper.INSTANCE);
    }
}
