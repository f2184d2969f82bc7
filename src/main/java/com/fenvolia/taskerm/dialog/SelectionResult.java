/*
 * Immutable holder for one dialog outcome of any item type, read back unchanged through
 * getSelected.
 */
package com.fenvolia.taskerm.dialog;

/**
 * The item chosen in a dialog; null when the dialog was dismissed without a choice.
 */
public final class SelectionResult<T> {
    private final T selected;

    public SelectionResult(T selected) {
        this.selected = selected;
    }

    public final T getSelected() {
        return this.selected;
    }
}
