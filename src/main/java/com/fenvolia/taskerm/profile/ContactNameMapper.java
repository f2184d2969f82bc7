/*
 * Extracts the name from the ContactData that ContactPicker's dialog returns.
 */
package com.fenvolia.taskerm.profile;

import com.fenvolia.taskerm.contacts.ContactData;

import io.reactivex.functions.Function;

final class ContactNameMapper implements Function<ContactData, String> {
    public static final ContactNameMapper INSTANCE = new ContactNameMapper();

    ContactNameMapper() {
    }

    @Override
    public final String apply(ContactData it) {
        String str = it.getName();
        // A contact without a name throws here, which fails the Single before ContactNameResolver
        // sees it.
        if (str != null) {
            return str;
        }
        throw new RuntimeException("Contact doesn't have a name");
    }
}
