/*
 * Takes the scene chosen in ScenePicker's dialog and emits its name.
 */
package com.fenvolia.taskerm.profile;

import com.fenvolia.taskerm.dialog.SelectionResult;

import io.reactivex.functions.Function;

import net.dinglisch.android.taskerm.Scene;

final class SceneNameMapper implements Function<SelectionResult<Scene>, String> {
    final String errorMessage;

    SceneNameMapper(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public final String apply(SelectionResult<Scene> it) {
        Scene scene = it.getSelected();
        // If either the selection or its name is null, the throw carries the message ScenePicker
        // supplied, and map turns it into the Single's error.
        if (scene != null) {
            String name = scene.getName();
            if (name != null) {
                return name;
            }
        }
        throw new RuntimeException(this.errorMessage);
    }
}
