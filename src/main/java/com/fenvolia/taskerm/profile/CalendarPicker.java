/*
 * Opens the calendar dialog, titled from the variable, and emits the chosen calendar through
 * CalendarNameMapper.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;
import com.fenvolia.taskerm.util.DisplayText;
import com.fenvolia.taskerm.util.StringExtensions;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class CalendarPicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final CalendarPicker INSTANCE = new CalendarPicker();

    CalendarPicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // This follows the same title path as CalendarEntryPicker: getDialogTitle, then
        // toDisplayText. The CalendarName constant carries the calendar permissions, so the gated
        // picker from ProfileVariableType requests them first.
        return Dialogs.dialogPickCalendar(activity, StringExtensions.toDisplayText(ProfileVariableTypeUtil.getDialogTitle(profileVariable))).map(CalendarNameMapper.INSTANCE);
    }
}
