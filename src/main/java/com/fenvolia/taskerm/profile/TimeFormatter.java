/*
 * Writes a PickedTime as hour, separator, then minute, with both numbers padded by pad2With0.
 * TimePicker supplies "." as the separator, the same character it splits stored values on.
 */
package com.fenvolia.taskerm.profile;

import com.fenvolia.taskerm.dialog.PickedTime;
import com.fenvolia.taskerm.util.IntExtensions;

import io.reactivex.functions.Function;

final class TimeFormatter implements Function<PickedTime, String> {
    final String separator;

    TimeFormatter(String separator) {
        this.separator = separator;
    }

    @Override
    public final String apply(PickedTime it) {
        return IntExtensions.pad2With0(it.getHour()) + this.separator + IntExtensions.pad2With0(it.getMinute());
    }
}
