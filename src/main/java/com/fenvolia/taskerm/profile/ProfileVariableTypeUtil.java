/*
 * Static helpers that profile variable types share when they build pickers: a dialog title, a word
 * from a two-button result, an editable text dialog, and a folder picker factory. The factory
 * returns a Function3, so a type can keep its picker as a value; each call builds a fresh Single
 * through Dialogs.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.DialogResult;
import com.fenvolia.taskerm.dialog.Dialogs;
import com.fenvolia.taskerm.util.IntExtensions;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

final class ProfileVariableTypeUtil {
    private ProfileVariableTypeUtil() {
    }

    /**
     * The description when it is not empty, else the name.
     */
    static String getDialogTitle(ProfileVariable variable) {
        String description = variable.getDescription();
        // A null description also falls back to the name.
        return description != null && !description.isEmpty() ? description : variable.getName();
    }

    /**
     * The first word for the positive button, the second for the negative; a cancelled dialog
     * throws.
     */
    static String toChoiceValue(DialogResult result, final String positiveWord, final String negativeWord) {
        // Only Positive gives the first word; Negative and any other button give the second.
        Function1<DialogResult, String> choice = it -> it.getButton() == DialogResult.Button.Positive ? positiveWord : negativeWord;
        return (String) DialogResult.valueOrThrow$default(result, null, choice, 1, null);
    }

    /**
     * Lets the user edit the picked value in a text dialog titled with the label; OK emits the
     * text as it then stands, cancel ends in an error.
     */
    static Single<String> resolvePickedValue(String value, Activity activity, int labelResId) {
        return Dialogs.dialogEditText(activity, IntExtensions.getString(labelResId, activity), value);
    }

    /**
     * A path type's picker that lets the user choose the folder the app gets access to: the own
     * browser when first is true, else the system's tree picker.
     */
    static Function3<Activity, ProfileVariable, Boolean, Single<String>> pathPickerWithPermissions(final boolean first, final boolean second) {
        // first is passed both negated and as is, so exactly one of those two flags is set; the
        // variable's current value goes along with them.
        return (activity, variable, pickingProfileVariable) -> Dialogs.dialogSelectDirectory(activity, !first, variable.getValue(), first, second);
    }

    /**
     * Bit 2 of mask forces second to false before delegating, so mask 2 with second true builds
     * the same picker as pathPickerWithPermissions(first, false).
     */
    static Function3<Activity, ProfileVariable, Boolean, Single<String>> access$700(boolean first, boolean second, int mask, Object marker) {
        if ((mask & 2) != 0) {
            second = false;
        }
        return pathPickerWithPermissions(first, second);
    }
}
