/*
 * Immutable year, month and day emitted by and fed to the date dialog, which converts the month to
 * and from Calendar's 0 to 11 count.
 */
package com.fenvolia.taskerm.dialog;

/**
 * A date with the month counted 1 to 12.
 */
public final class PickedDate {
    private final int year;
    private final int month;
    private final int day;

    public PickedDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public final int getYear() {
        return this.year;
    }

    public final int getMonth() {
        return this.month;
    }

    public final int getDay() {
        return this.day;
    }
}
