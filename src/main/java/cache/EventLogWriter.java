/*
 * Stores crash-report session events as JSON text files, one file per event, and keeps each
 * category directory within a configured count. writeEvent serializes the event and names the file
 * from a per-instance counter before writing it. It then lists the category's event files, sorts
 * them, and deletes from the front of that order until the limit holds. Static helpers read and
 * write whole files as UTF-8 and delete file lists. listEventFiles gathers files from the store's
 * directories in a fixed order.
 */
package cache;

import app.font.loading.SortingComparator;

import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.persistence.FileStore;


import com.google.firebase.crashlytics.internal.settings.SettingsProvider;



import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventLogWriter {

    /**
     * Matches the unsuffixed name length: five letters of "event" plus ten zero-padded digits.
     */
    public static final int EVENT_NAME_LENGTH = 15;
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public static final CrashlyticsReportJsonTransform serializer = new CrashlyticsReportJsonTransform();
    public static final SortingComparator nameComparator = new SortingComparator(4);
    public static final FilenameFilter nameFilter = (dir, name) -> !name.startsWith(".");

    public final FileStore storage;
    public final SettingsProvider settings;
    public final CrashlyticsAppQualitySessionsSubscriber logger;
    /**
     * File-name counter that starts at zero per instance; getAndIncrement gives concurrent callers
     * distinct values.
     */
    public final AtomicInteger sequence = new AtomicInteger(0);

    public EventLogWriter(FileStore storage, SettingsProvider settings, CrashlyticsAppQualitySessionsSubscriber logger) {
        this.storage = storage;
        this.settings = settings;
        this.logger = logger;
    }

    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }

    public static String readFile(File file) throws IOException {
        int count = 8192;
        byte[] buffer = new byte[count];
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try (FileInputStream in = new FileInputStream(file)) {
            do {
                int bytesRead = in.read(buffer);

                // read returns -1 at end of file, so any non-positive count ends the loop.
                if (bytesRead > 0) {
                    out.write(buffer, 0, bytesRead);
                } else {
                    break;
                }
            } while (true);

            // Bytes are gathered first and decoded once, so a multi-byte UTF-8 character split
            // across two 8192-byte reads still decodes correctly.
            return new String(out.toByteArray(), UTF8_CHARSET);
        }
    }

    public static void writeFile(File file, String content) throws IOException {
        // FileOutputStream truncates an existing file, so the content replaces it; closing the
        // writer flushes it.
        try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file), UTF8_CHARSET)) {
            out.write(content);
        }
    }

    public final ArrayList<File> listEventFiles() {
        ArrayList<File> files = new ArrayList<>();

        files.addAll(FileStore.toList(storage.data.listFiles()));
        files.addAll(FileStore.toList(storage.secondaryDir.listFiles()));

        // Main and secondary files are sorted together; archive files are sorted separately and
        // appended, so they always come last.
        Collections.sort(files, nameComparator);

        List<File> archive = FileStore.toList(storage.archiveDir.listFiles());
        Collections.sort(archive, nameComparator);
        files.addAll(archive);

        return files;
    }

    public final void writeEvent(CrashlyticsReport.Session.Event event, String category, boolean noSend) {

        // The limit is read before writing, and the new file counts toward it.
        int maxFiles = settings.getSettingsSync().sessionData.maxCustomExceptionEvents;

        String content = serializer.eventToJson(event);

        // Build up an event file to store the specified event
        String suffix = noSend ? "_" : "";
        // Counter 7 gives "event0000000007", or "event0000000007_" when noSend is set.
        String name = "event" + String.format(Locale.US, "%010d", sequence.getAndIncrement()) + suffix;

        // Try to persist the event
        try {
            writeFile(storage.resolveFile(category, name), content);
        } catch (IOException e) {
            // Write failures are ignored
        }

        // Enforce limits on the number of existing event files
        File categoryDir = new File(storage.rootDir, category);
        // The directory must exist, or listFiles returns null instead of a list.
        categoryDir.mkdirs();
        List<File> eventFiles = FileStore.toList(categoryDir.listFiles((d, n) -> n.startsWith("event")));

        Collections.sort(eventFiles, new SortingComparator(3));
        int cleanupSize = eventFiles.size();

        for (File file : eventFiles) {
            // Stops once the remaining count is within the limit. For example, 12 files with a
            // limit of 10 delete the first two in sorted order, and a limit of 0 or less deletes
            // them all.
            if (cleanupSize <= maxFiles) {
                break;
            }
            FileStore.deleteFile(file);
            --cleanupSize;
        }
    }


}
