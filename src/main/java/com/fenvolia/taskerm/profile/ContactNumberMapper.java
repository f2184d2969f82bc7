/*
 * Extracts the phone number from the ContactData chosen in ContactNumberPicker.
 */
package com.fenvolia.taskerm.profile;

import com.fenvolia.taskerm.contacts.ContactData;

import io.reactivex.functions.Function;

final class ContactNumberMapper implements Function<ContactData, String> {
    public static final ContactNumberMapper INSTANCE = new ContactNumberMapper();

    ContactNumberMapper() {
    }

    @Override
    public final String apply(ContactData it) {
        String str = it.getNumber();
        // A null number throws, so the Single errors instead of emitting. An empty string is not
        // checked here and passes through.
        if (str != null) {
            return str;
        }
        throw new RuntimeException("Contact doesn't have a phone number");
    }
}
