/*
 * Opens the app selection dialog for an Apps variable, seeded with the stored value, and emits its
 * payload string through AppsPayloadMapper.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class AppsPicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final AppsPicker INSTANCE = new AppsPicker();

    AppsPicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // This is the same call as AppPicker except that the fourth argument is true. The stored
        // value is split on "/", so each slash-separated entry becomes one element of the list
        // passed in.
        return Dialogs.dialogSelectApp$default(activity, null, null, true, StringsKt.split(profileVariable.getValue(), new String[]{"/"}, false, 0), 6, null).map(AppsPayloadMapper.INSTANCE);
    }
}
