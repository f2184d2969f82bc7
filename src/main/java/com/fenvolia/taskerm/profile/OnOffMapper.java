/*
 * Converts the on/off dialog result into a string by handing it to toChoiceValue with "on" and
 * "off". TrueOrFalseMapper and YesOrNoMapper do the same with their own pairs.
 */
package com.fenvolia.taskerm.profile;

import com.fenvolia.taskerm.dialog.DialogResult;

import io.reactivex.functions.Function;

final class OnOffMapper implements Function<DialogResult, String> {
    public static final OnOffMapper INSTANCE = new OnOffMapper();

    OnOffMapper() {
    }

    @Override
    public final String apply(DialogResult it) {
        return ProfileVariableTypeUtil.toChoiceValue(it, "on", "off");
    }
}
