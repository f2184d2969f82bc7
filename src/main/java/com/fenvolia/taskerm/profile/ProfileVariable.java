/*
 * Immutable value object that the pickers read: ProfileVariableTypeUtil titles dialogs with its
 * description or name, and passes its value on to the folder picker.
 */
package com.fenvolia.taskerm.profile;

/**
 * A profile variable: its name, description and current value ("" when unset).
 */
public final class ProfileVariable {
    private final String name;
    private final String description;
    private final String value;

    public ProfileVariable(String name, String description, String value) {
        this.name = name;
        this.description = description;
        // Null becomes empty here, so getValue never returns null.
        this.value = value != null ? value : "";
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getValue() {
        return this.value;
    }
}
