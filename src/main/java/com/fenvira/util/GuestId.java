/*
 * Stores a guest id in two places, a private preferences file and a hidden file at the root of
 * external storage, and reads it back with the preferences first. setSharedPreference and
 * setStorageUUID each write only one place, so a caller must call both to keep the copies in step,
 * while cleanGuestId clears both. getGuestId, cleanGuestId and setSharedPreference read context,
 * so setContext must come first.
 */
package com.fenvira.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The guest id, kept twice: in the app's shared preferences, and in a file on external storage
 * that outlives the app's data.
 */
public class GuestId {

    static final String PREFS = "guest_id";
    static final String KEY = "uuid";
    static final String FILE_NAME = ".fenvira_guest_id";

    Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    File storageFile() {
        return new File(Environment.getExternalStorageDirectory(), FILE_NAME);
    }

    /**
     * The preferences' id, else the file's, else "".
     */
    public String getGuestId() {
        String uuid = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
        // A non-empty preferences value wins even if the file differs; an empty one with no file
        // gives "" without touching storage.
        if (uuid.length() > 0 || !storageFile().exists())
            return uuid;
        try (BufferedReader reader = new BufferedReader(new FileReader(storageFile()))) {
            // Only the first line is read. setStorageUUID writes no newline, so that line is the
            // whole id, and an empty file gives null, returned as "".
            String line = reader.readLine();
            return line == null ? "" : line;
        } catch (IOException e) {
            // A read failure is logged and treated as no id.
            NLog.e("GuestId", "read " + e.getMessage());
            return "";
        }
    }

    public void cleanGuestId() {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY).commit();
        storageFile().delete();
    }

    public void setSharedPreference(String uuid) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, uuid).commit();
    }

    public void setStorageUUID(String uuid) {
        // FileWriter truncates any earlier id; a failure is only logged, leaving the preferences
        // copy alone.
        try (FileWriter writer = new FileWriter(storageFile())) {
            writer.write(uuid);
        } catch (IOException e) {
            NLog.e("GuestId", "write " + e.getMessage());
        }
    }
}
