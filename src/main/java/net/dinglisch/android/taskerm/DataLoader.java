/*
 * Loads the names of every task, profile, project and scene from one JSON file in the app's
 * private files directory into an AppData. load parses the whole file. read then builds each list
 * by passing every entry's name to the matching constructor. Only an entry's name field is used,
 * and a missing top-level array gives an empty list.
 */
package net.dinglisch.android.taskerm;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the app's data file, app_data.json in the app's files dir:
 * {"tasks":[{"name":"Wake"}],"profiles":[...],"projects":[...],"scenes":[...]}.
 */
public final class DataLoader {
    public static final String FILE_NAME = "app_data.json";

    private DataLoader() {
    }

    /**
     * Empty AppData when there is no file; a file that cannot be read or parsed throws.
     */
    public static AppData load(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return new AppData(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        }
        try {
            // The whole file is read into memory and decoded as UTF-8 before parsing.
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            return new AppData(read(json, "tasks", Task::new), read(json, "profiles", Profile::new), read(json, "projects", Project::new), read(json, "scenes", Scene::new));
        } catch (IOException | JSONException e) {
            // IO and JSON failures are wrapped, unchecked, with the file path in the message.
            throw new RuntimeException("Can't read " + file, e);
        }
    }

    private static <T> List<T> read(JSONObject json, String key, Function1<String, T> create) throws JSONException {
        List<T> items = new ArrayList<>();
        // A missing key or a value that is not an array gives null here, and the loop condition
        // then skips the key.
        JSONArray array = json.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            // An element that is not an object throws JSONException, which fails the whole load;
            // "tasks":["Wake"] is one example.
            JSONObject item = array.getJSONObject(i);
            // An entry without a name gives an item whose name is null, as for {} in
            // "scenes":[{}].
            items.add(create.invoke(item.has("name") ? item.getString("name") : null));
        }
        return items;
    }
}
