/*
 * Takes the project chosen in ProjectPicker's dialog and emits its name.
 */
package com.fenvolia.taskerm.profile;

import com.fenvolia.taskerm.dialog.SelectionResult;

import io.reactivex.functions.Function;

import net.dinglisch.android.taskerm.Project;

final class ProjectNameMapper implements Function<SelectionResult<Project>, String> {
    final String errorMessage;

    ProjectNameMapper(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public final String apply(SelectionResult<Project> it) {
        Project project = it.getSelected();
        // A missing selection and a project without a name share one outcome: a RuntimeException
        // with the caller's message, delivered as the Single's error.
        if (project != null) {
            String name = project.getName();
            if (name != null) {
                return name;
            }
        }
        throw new RuntimeException(this.errorMessage);
    }
}
