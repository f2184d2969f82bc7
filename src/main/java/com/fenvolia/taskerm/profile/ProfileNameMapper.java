/*
 * Takes the profile chosen in ProfilePicker's dialog and emits its name.
 */
package com.fenvolia.taskerm.profile;

import com.fenvolia.taskerm.dialog.SelectionResult;

import io.reactivex.functions.Function;

import net.dinglisch.android.taskerm.Profile;

final class ProfileNameMapper implements Function<SelectionResult<Profile>, String> {
    final String errorMessage;

    ProfileNameMapper(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public final String apply(SelectionResult<Profile> it) {
        Profile profile = it.getSelected();
        // No selection and a profile with a null name both end at the throw, which uses the
        // message ProfilePicker passed in. Both cases fail the Single the same way.
        if (profile != null) {
            String name = profile.getName();
            if (name != null) {
                return name;
            }
        }
        throw new RuntimeException(this.errorMessage);
    }
}
