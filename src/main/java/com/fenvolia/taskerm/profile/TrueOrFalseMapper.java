/*
 * Converts the true/false dialog result into a string by handing it to toChoiceValue with "true"
 * and "false".
 */
package com.fenvolia.taskerm.profile;

import com.fenvolia.taskerm.dialog.DialogResult;

import io.reactivex.functions.Function;

final class TrueOrFalseMapper implements Function<DialogResult, String> {
    public static final TrueOrFalseMapper INSTANCE = new TrueOrFalseMapper();

    TrueOrFalseMapper() {
    }

    @Override
    public final String apply(DialogResult it) {
        return ProfileVariableTypeUtil.toChoiceValue(it, "true", "false");
    }
}
