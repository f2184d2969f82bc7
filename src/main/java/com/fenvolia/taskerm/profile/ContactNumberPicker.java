/*
 * Opens the contact dialog with ContactInfoType.Phonev2 and emits the chosen contact's number
 * through ContactNumberMapper.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;
import com.fenvolia.taskerm.genericaction.ContactInfoType;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class ContactNumberPicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final ContactNumberPicker INSTANCE = new ContactNumberPicker();

    ContactNumberPicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // Unlike ContactPicker, no resolver step follows the map. The number from
        // ContactNumberMapper is the final value, and the stored variable value plays no part in
        // the dialog call.
        return Dialogs.dialogPickContact$default(activity, null, ContactInfoType.Phonev2, 2, null).map(ContactNumberMapper.INSTANCE);
    }
}
