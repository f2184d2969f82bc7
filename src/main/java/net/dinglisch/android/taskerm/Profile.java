/*
 * Immutable holder for one profile's name, built by DataLoader.read from an entry's name field.
 */
package net.dinglisch.android.taskerm;

/**
 * A profile of the app's data; its name is null when it has none.
 */
public final class Profile {
    private final String name;

    public Profile(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
