/*
 * Parses the stored value as a dash-separated date to seed the date dialog, then emits the chosen
 * date reformatted by DateFormatter.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;
import com.fenvolia.taskerm.dialog.PickedDate;
import com.fenvolia.taskerm.util.StringExtensions;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class DatePicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final DatePicker INSTANCE = new DatePicker();

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // Each part goes through toIntOrNull, so a non-numeric part becomes null rather than
        // throwing. For example, a value of "abc" yields a single null entry.
        List<String> parts = StringExtensions.split(profileVariable.getValue(), "-");
        List<Integer> numbers = new ArrayList<>(parts.size());
        for (String part : parts) {
            numbers.add(StringsKt.toIntOrNull(part));
        }
        Integer year = CollectionsKt.getOrNull(numbers, 0);
        Integer month = CollectionsKt.getOrNull(numbers, 1);
        Integer day = CollectionsKt.getOrNull(numbers, 2);
        // A starting date is passed only when each of the first three parts parsed. With fewer
        // parts, or any null among them, the dialog gets null; parts past the third are ignored.
        // Month and day go into PickedDate as parsed, and DateFormatter writes those same numbers
        // back.
        return Dialogs.dialogPickDate$default(activity, (year == null || month == null || day == null) ? null : new PickedDate(year.intValue(), month.intValue(), day.intValue()), null, ProfileVariableTypeUtil.getDialogTitle(profileVariable), 4, null).map(DateFormatter.INSTANCE);
    }

    DatePicker() {
        super(3);
    }
}
