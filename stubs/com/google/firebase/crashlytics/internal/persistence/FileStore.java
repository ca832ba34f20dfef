// Stand-in for Firebase Crashlytics: the crash-report file store, with only the members the app's copies use.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileStore {
    public final File rootDir;
    public final File data;
    public final File secondaryDir;
    public final File archiveDir;

    public FileStore(File rootDir) {
        this.rootDir = rootDir;
        this.data = new File(rootDir, "reports");
        this.secondaryDir = new File(rootDir, "priority-reports");
        this.archiveDir = new File(rootDir, "native-reports");
    }

    public File resolveFile(String category, String name) {
        File dir = new File(rootDir, category);
        dir.mkdirs();
        return new File(dir, name);
    }

    public static <T> List<T> toList(T[] array) {
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    public static boolean deleteFile(File file) {
        return file != null && file.delete();
    }
}
