/*
 * Immutable holder for one scene's name, built by DataLoader.read from an entry's name field.
 */
package net.dinglisch.android.taskerm;

/**
 * A scene of the app's data; its name is null when it has none.
 */
public final class Scene {
    private final String name;

    public Scene(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
