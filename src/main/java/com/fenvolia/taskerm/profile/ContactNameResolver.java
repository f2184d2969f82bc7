/*
 * Post-processes a picked contact name for ContactPicker. When withLabel is true, the name goes
 * through resolvePickedValue with the contact label resource; otherwise Single.just emits it
 * untouched.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import net.dinglisch.android.taskerm.R;

final class ContactNameResolver implements Function<String, Single<String>> {
    final boolean withLabel;
    final Activity activity;

    ContactNameResolver(boolean withLabel, Activity activity) {
        this.withLabel = withLabel;
        this.activity = activity;
    }

    @Override
    public final Single<String> apply(String it) {
        return this.withLabel ? ProfileVariableTypeUtil.resolvePickedValue(it, this.activity, R.string.pl_contact) : Single.just(it);
    }
}
