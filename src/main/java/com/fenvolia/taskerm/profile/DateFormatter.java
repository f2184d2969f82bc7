/*
 * Writes a PickedDate back as year, month and day joined by "-", each padded by the IntExtensions
 * helpers. This is the same dash layout that DatePicker splits on when it reads a stored value.
 */
package com.fenvolia.taskerm.profile;

import com.fenvolia.taskerm.dialog.PickedDate;
import com.fenvolia.taskerm.util.IntExtensions;

import io.reactivex.functions.Function;

final class DateFormatter implements Function<PickedDate, String> {
    public static final DateFormatter INSTANCE = new DateFormatter();

    DateFormatter() {
    }

    @Override
    public final String apply(PickedDate it) {
        return IntExtensions.pad4With0(it.getYear()) + "-" + IntExtensions.pad2With0(it.getMonth()) + "-" + IntExtensions.pad2With0(it.getDay());
    }
}
