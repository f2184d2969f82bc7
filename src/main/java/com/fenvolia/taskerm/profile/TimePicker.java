/*
 * Reads the stored value as hour and minute separated by ".", seeds the time dialog with them, and
 * emits the chosen time through TimeFormatter using the same separator.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;
import com.fenvolia.taskerm.dialog.PickedTime;
import com.fenvolia.taskerm.util.StringExtensions;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class TimePicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final TimePicker INSTANCE = new TimePicker();

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // toIntOrNull turns a non-numeric part into null. For example, "abc" gives one null entry
        // and therefore no starting time.
        List<String> parts = StringExtensions.split(profileVariable.getValue(), ".");
        List<Integer> numbers = new ArrayList<>(parts.size());
        for (String part : parts) {
            numbers.add(StringsKt.toIntOrNull(part));
        }
        Integer hour = CollectionsKt.getOrNull(numbers, 0);
        Integer minute = CollectionsKt.getOrNull(numbers, 1);
        // A starting time is passed only when both of the first two parts parse; later parts are
        // ignored. For the title, listOfNotNull drops whichever of name and description
        // nullIfEmpty returned as null, then joins the rest with " - ". With both kept, "Alarm"
        // and "Wake" give "Alarm - Wake".
        return Dialogs.dialogPickTime$default(activity, (hour == null || minute == null) ? null : new PickedTime(hour.intValue(), minute.intValue()), null, CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{StringExtensions.nullIfEmpty(profileVariable.getName()), StringExtensions.nullIfEmpty(profileVariable.getDescription())}), " - ", "", "", -1, "...", null), 4, null).map(new TimeFormatter("."));
    }

    TimePicker() {
        super(3);
    }
}
