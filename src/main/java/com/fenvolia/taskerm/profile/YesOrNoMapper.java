/*
 * Converts the yes/no dialog result into a string by handing it to toChoiceValue with "yes" and
 * "no".
 */
package com.fenvolia.taskerm.profile;

import com.fenvolia.taskerm.dialog.DialogResult;

import io.reactivex.functions.Function;

final class YesOrNoMapper implements Function<DialogResult, String> {
    public static final YesOrNoMapper INSTANCE = new YesOrNoMapper();

    YesOrNoMapper() {
    }

    @Override
    public final String apply(DialogResult it) {
        return ProfileVariableTypeUtil.toChoiceValue(it, "yes", "no");
    }
}
