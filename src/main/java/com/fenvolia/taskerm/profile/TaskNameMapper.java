/*
 * Takes the task chosen in TaskPicker's dialog and emits its name.
 */
package com.fenvolia.taskerm.profile;

import com.fenvolia.taskerm.dialog.SelectionResult;

import io.reactivex.functions.Function;

import net.dinglisch.android.taskerm.Task;

final class TaskNameMapper implements Function<SelectionResult<Task>, String>  {
    final String errorMessage;

    TaskNameMapper(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public final String apply(SelectionResult<Task> it) {
        Task task = it.getSelected();
        // Both a null selection and a task whose name is null reach the throw. Its message comes
        // from TaskPicker, and map turns the throw into the Single's error.
        if (task != null) {
            String name = task.getName();
            if (name != null) {
                return name;
            }
        }
        throw new RuntimeException(this.errorMessage);
    }
}
