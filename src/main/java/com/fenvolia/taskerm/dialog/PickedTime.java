/*
 * Immutable hour and minute pair, as a time picker reports them; the constructor stores both
 * values without checking their range.
 */
package com.fenvolia.taskerm.dialog;

/**
 * A time of day, hour 0 to 23.
 */
public final class PickedTime {
    private final int hour;
    private final int minute;

    public PickedTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public final int getHour() {
        return this.hour;
    }

    public final int getMinute() {
        return this.minute;
    }
}
