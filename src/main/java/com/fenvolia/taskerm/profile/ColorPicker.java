/*
 * Opens a color dialog seeded from the variable's stored value and emits the chosen color text
 * through ColorMapper.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import net.dinglisch.android.taskerm.ColorUtils;

final class ColorPicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final ColorPicker INSTANCE = new ColorPicker();

    ColorPicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // The parsed "#FF000000" is the default handed to parseColorOrDefault along with the
        // stored value. That default is parsed again on every call, before the dialog is
        // requested.
        return Dialogs.dialogPickColor(activity, ColorUtils.parseColorOrDefault(profileVariable.getValue(), ColorUtils.parseColor("#FF000000"))).map(ColorMapper.INSTANCE);
    }
}
