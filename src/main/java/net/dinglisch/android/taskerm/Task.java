/*
 * Immutable holder for one task's name, built by DataLoader.read from an entry's name field.
 */
package net.dinglisch.android.taskerm;

/**
 * A task of the app's data; its name is null when it has none.
 */
public final class Task {
    private final String name;

    public Task(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
