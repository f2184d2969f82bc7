/*
 * Turns the calendar-entry selection into the chosen entry string for CalendarEntryPicker.
 */
package com.fenvolia.taskerm.profile;

import com.fenvolia.taskerm.dialog.SelectionResult;

import io.reactivex.functions.Function;

final class CalendarEntryNameMapper implements Function<SelectionResult<String>, String> {
    public static final CalendarEntryNameMapper INSTANCE = new CalendarEntryNameMapper();

    CalendarEntryNameMapper() {
    }

    @Override
    public final String apply(SelectionResult<String> it) {
        String entry = it.getSelected();
        // A null selection becomes a RuntimeException, which map delivers as the Single's error,
        // so null is never emitted.
        if (entry != null) {
            return entry;
        }
        throw new RuntimeException("No calendar selected");
    }
}
