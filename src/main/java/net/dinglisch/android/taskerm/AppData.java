/*
 * Holds the four lists DataLoader.load builds from the data file, in file order. The lists are
 * stored as passed. When there is no file, load gives four new empty lists, so none of them is
 * null on that path.
 */
package net.dinglisch.android.taskerm;

import java.util.List;

/**
 * The app's own tasks, profiles, projects and scenes.
 */
public final class AppData {
    private final List<Task> tasks;
    private final List<Profile> profiles;
    private final List<Project> projects;
    private final List<Scene> scenes;

    public AppData(List<Task> tasks, List<Profile> profiles, List<Project> projects, List<Scene> scenes) {
        this.tasks = tasks;
        this.profiles = profiles;
        this.projects = projects;
        this.scenes = scenes;
    }

    public final List<Task> getTasks() {
        return this.tasks;
    }

    public final List<Profile> getProfiles() {
        return this.profiles;
    }

    public final List<Project> getProjects() {
        return this.projects;
    }

    public final List<Scene> getScenes() {
        return this.scenes;
    }
}
