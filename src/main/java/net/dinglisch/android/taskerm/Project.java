/*
 * Immutable holder for one project's name, built by DataLoader.read from an entry's name field.
 */
package net.dinglisch.android.taskerm;

/**
 * A project of the app's data; its name is null when it has none.
 */
public final class Project {
    private final String name;

    public Project(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
