/*
 * Opens the launcher selection dialog and emits its payload string through LauncherPayloadMapper.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class LauncherPicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final LauncherPicker INSTANCE = new LauncherPicker();

    LauncherPicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // Only the activity is passed. Neither the stored value nor the Boolean argument affects
        // this call.
        return Dialogs.dialogSelectLauncher(activity).map(LauncherPayloadMapper.INSTANCE);
    }
}
