/*
 * When DeviceSupport reports the time-zone picker unavailable, emits an empty string without
 * showing anything. Otherwise it returns the time-zone dialog's Single directly.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;
import com.fenvolia.taskerm.util.DeviceSupport;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class TimeZonePicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final TimeZonePicker INSTANCE = new TimeZonePicker();

    TimeZonePicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // This check is separate from the TimeZone constant's minimum-SDK filter in
        // getSupportedTypes. Callers receive "" here as a successful pick, not as an error.
        if (DeviceSupport.Companion.isTimeZonePickerUnavailable()) {
            return Single.just("");
        }
        return Dialogs.dialogPickTimeZone(activity);
    }
}
