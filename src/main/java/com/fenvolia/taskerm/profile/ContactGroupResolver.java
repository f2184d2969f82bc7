/*
 * Post-processes a picked contact or group string. With withLabel set, it defers to
 * resolvePickedValue using the contact-or-group label resource; otherwise Single.just emits the
 * string unchanged.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import net.dinglisch.android.taskerm.R;

final class ContactGroupResolver implements Function<String, Single<String>> {
    final boolean withLabel;
    final Activity activity;

    ContactGroupResolver(boolean withLabel, Activity activity) {
        this.withLabel = withLabel;
        this.activity = activity;
    }

    @Override
    public final Single<String> apply(String it) {
        return this.withLabel ? ProfileVariableTypeUtil.resolvePickedValue(it, this.activity, R.string.pl_contact_or_contact_group) : Single.just(it);
    }
}
