/*
 * Picks a contact, takes its name through ContactNameMapper, then passes the name to
 * ContactNameResolver. The resolver applies the label step only when the Boolean argument is true.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class ContactPicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final ContactPicker INSTANCE = new ContactPicker();

    ContactPicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean withLabel) {
        return pick(activity, profileVariable, withLabel.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean withLabel) {
        // The order matters: map first rejects contacts without a name, so the resolver always
        // receives a non-null string.
        return Dialogs.dialogPickContact$default(activity, null, null, 6, null).map(ContactNameMapper.INSTANCE).flatMap(new ContactNameResolver(withLabel, activity));
    }
}
