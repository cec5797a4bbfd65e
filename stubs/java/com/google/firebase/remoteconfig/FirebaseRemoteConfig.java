/*
 * Stand-in for Firebase Remote Config: its server can't be had here. fetch() reads the values
 * from the java.util.Properties file named by the system property "edgelighting.remoteconfig";
 * activate() makes the fetched values the current ones. Only the members the app calls.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {

    /** System property naming the local file that plays the part of the remote-config server. */
    public static final String FILE_PROPERTY = "edgelighting.remoteconfig";

    private static FirebaseRemoteConfig instance;
    // The file the instance was made for: a new file is a fresh install, with nothing activated yet
    private static String instanceFile;

    private volatile Properties fetched;
    private volatile Properties active = new Properties();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null || !java.util.Objects.equals(instanceFile, System.getProperty(FILE_PROPERTY))) {
            instance = new FirebaseRemoteConfig();
            instanceFile = System.getProperty(FILE_PROPERTY);
        }
        return instance;
    }

    /** The app passes only the default settings, which change nothing here. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Loads the file into the fetched set; the task fails when the file can't be read. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null) {
            return Tasks.forException(new IOException("system property " + FILE_PROPERTY + " is not set"));
        }
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            values.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        fetched = values;
        return Tasks.forResult(null);
    }

    /** The fetched values become current; false when there was nothing new to activate. */
    public Task<Boolean> activate() {
        Properties values = fetched;
        if (values == null) {
            return Tasks.forResult(false);
        }
        active = values;
        fetched = null;
        return Tasks.forResult(true);
    }

    /** The current value of the key, "" when it has none. */
    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
