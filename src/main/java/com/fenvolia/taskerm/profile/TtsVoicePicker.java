/*
 * Opens the TTS voice dialog with the variable's name and returns its Single<String> as is, with
 * no mapper applied.
 */
package com.fenvolia.taskerm.profile;

import android.app.Activity;

import com.fenvolia.taskerm.dialog.Dialogs;

import io.reactivex.Single;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class TtsVoicePicker extends Lambda<Single<String>> implements Function3<Activity, ProfileVariable, Boolean, Single<String>> {
    public static final TtsVoicePicker INSTANCE = new TtsVoicePicker();

    TtsVoicePicker() {
        super(3);
    }

    @Override
    public Single<String> invoke(Activity activity, ProfileVariable profileVariable, Boolean pickingProfileVariable) {
        return pick(activity, profileVariable, pickingProfileVariable.booleanValue());
    }

    public final Single<String> pick(Activity activity, ProfileVariable profileVariable, boolean pickingProfileVariable) {
        // Any value or error from dialogPickTtsVoice reaches the caller unchanged; LanguagePicker
        // follows the same direct pattern.
        return Dialogs.dialogPickTtsVoice(activity, profileVariable.getName());
    }
}
