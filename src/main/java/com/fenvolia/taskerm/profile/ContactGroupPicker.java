/*
 * Opens the contact-or-group dialog. Depending on the Boolean third argument, it either emits the
 * picked string as is or resolves it through ContactGroupResolver.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class ContactGroupPicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final ContactGroupPicker INSTANCE = new ContactGroupPicker();

    ContactGroupPicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean withLabel) {
        return pick(activity, profileVariable, withLabel.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean withLabel) {
        // This uses flatMap rather than map because the resolver returns a Single of its own. A
        // fresh resolver captures withLabel and the activity on every call.
        return Dialogs.dialogPickContactOrGroup(activity).flatMap(new ContactGroupResolver(withLabel, activity));
    }
}
