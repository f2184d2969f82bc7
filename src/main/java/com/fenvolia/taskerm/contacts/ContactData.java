/*
 * Immutable pair of the display name and, for phone picks, the number that the contact picker read
 * from the chosen contact.
 */
package com.fenvolia.taskerm.contacts;

/**
 * A picked contact's name and number; either may be null.
 */
public final class ContactData {
    private final String name;
    private final String number;

    public ContactData(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNumber() {
        return this.number;
    }
}
