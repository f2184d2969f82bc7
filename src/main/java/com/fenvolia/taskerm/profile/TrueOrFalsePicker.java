/*
 * Shows the true/false dialog titled with the variable's name and description, and emits the
 * string that TrueOrFalseMapper derives from the answer.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class TrueOrFalsePicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final TrueOrFalsePicker INSTANCE = new TrueOrFalsePicker();

    TrueOrFalsePicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // The stored value is not passed in. OnOffPicker and YesOrNoPicker make the same shape of
        // call to their own dialogs.
        return Dialogs.dialogTrueFalse$default(activity, profileVariable.getName(), profileVariable.getDescription(), 0, 8, null).map(TrueOrFalseMapper.INSTANCE);
    }
}
