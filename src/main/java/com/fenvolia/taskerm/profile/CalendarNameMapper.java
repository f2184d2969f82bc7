/*
 * Turns the calendar selection into the chosen calendar string for CalendarPicker.
 */
package com.fenvolia.taskerm.profile;

import com.fenvolia.taskerm.dialog.SelectionResult;

import io.reactivex.functions.Function;

final class CalendarNameMapper implements Function<SelectionResult<String>, String> {
    public static final CalendarNameMapper INSTANCE = new CalendarNameMapper();

    CalendarNameMapper() {
    }

    @Override
    public final String apply(SelectionResult<String> it) {
        String calendar = it.getSelected();
        // With no selection the method throws, so the Single from CalendarPicker errors instead of
        // emitting null.
        if (calendar != null) {
            return calendar;
        }
        throw new RuntimeException("No calendar selected");
    }
}
