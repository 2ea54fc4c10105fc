/*
 * Writes and reads a zip backup with a "settings" entry and the launcher database entry. backup
 * serializes every "pref_" key of the default SharedPreferences as typed records, ending with a
 * false marker, then copies the database file. restore first reads both entries, staging the
 * database under ".restore" and the settings as an uncommitted editor. Only when both are found
 * does it swap the database file in and commit. writeSettings and readSettings must agree on the
 * record format: a true marker, the key by writeUTF, a type byte, then the value.
 */
package com.prilezo.s10launcher.s10plus.s10lite.launcher.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.prilezo.s10launcher.s10plus.s10lite.launcher.LauncherProvider;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * A backup of the launcher: one zip file with two entries, "settings" (the settings, the keys
 * starting with "pref_" of the default SharedPreferences, as typed records) and the launcher
 * database file. Install and purchase records are no settings and stay out of it.
 */
public final class BackupRestorer {
    private static final String SETTINGS = "settings";
    /**
     * Only keys with this prefix are written or restored; other keys in the default prefs are left
     * as they are on restore.
     */
    private static final String PREFIX = "pref_";

    private BackupRestorer() {
    }

    public static void backup(Context context, File file) throws IOException {
        File dir = file.getParentFile();
        // Nothing is created when the file has no parent or the folder exists. A failed mkdirs
        // stops before any file is opened.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Opening the database again closes it first, which writes its journal into the file.
        LauncherProvider.loadDatabase(context, true);
        // An existing file at this path is overwritten.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        try {
            out.putNextEntry(new ZipEntry(SETTINGS));
            // writeSettings ends with flush, so every record byte reaches this entry before the
            // next putNextEntry.
            writeSettings(PreferenceManager.getDefaultSharedPreferences(context), new DataOutputStream(out));
            // putNextEntry closes the settings entry before the database entry starts.
            out.putNextEntry(new ZipEntry(LauncherProvider.DATABASE_NAME));
            InputStream db = new FileInputStream(context.getDatabasePath(LauncherProvider.DATABASE_NAME));
            try {
                StreamUtils.copy(db, out);
            } finally {
                db.close();
            }
        } finally {
            out.close();
        }
    }

    /**
     * Puts the settings and the database of the backup in place of the current ones. Nothing
     * changes unless the file holds both entries.
     */
    public static void restore(Context context, File file) throws IOException {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        File dbFile = context.getDatabasePath(LauncherProvider.DATABASE_NAME);
        // A staging file beside the database (its path plus ".restore"), so the live database is
        // untouched while the zip is read.
        File restored = new File(dbFile.getPath() + ".restore");
        SharedPreferences.Editor settings = null;
        boolean database = false;
        ZipInputStream in = new ZipInputStream(new FileInputStream(file));
        try {
            // Unknown entries are skipped. A repeated entry replaces the earlier settings editor
            // or overwrites the staged file.
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                if (SETTINGS.equals(entry.getName())) {
                    // readSettings stops at the false end marker, not at the entry's end;
                    // getNextEntry skips any bytes left over.
                    settings = readSettings(prefs, new DataInputStream(in));
                } else if (LauncherProvider.DATABASE_NAME.equals(entry.getName())) {
                    OutputStream out = new FileOutputStream(restored);
                    try {
                        StreamUtils.copy(in, out);
                    } finally {
                        out.close();
                    }
                    database = true;
                }
            }
        } finally {
            in.close();
        }
        // Both entries must be present. The staged copy is deleted, so a rejected file leaves the
        // current database and settings as they were.
        if (settings == null || !database) {
            restored.delete();
            throw new IOException("not a launcher backup: " + file);
        }
        // The database is reloaded before its file is replaced, the same step backup takes before
        // copying it.
        LauncherProvider.loadDatabase(context, true);
        if (!restored.renameTo(dbFile)) {
            throw new IOException("cannot replace " + dbFile);
        }
        // Leftover journal, WAL and shared-memory files belong to the old database; removing them
        // keeps SQLite from applying them to the restored file.
        for (String suffix : new String[]{"-journal", "-wal", "-shm"}) {
            new File(dbFile.getPath() + suffix).delete();
        }
        // This second reload opens the restored file.
        LauncherProvider.loadDatabase(context, true);
        // Settings are committed last, so if the rename threw, the preferences stay unchanged.
        settings.commit();
    }

    private static void writeSettings(SharedPreferences prefs, DataOutputStream out) throws IOException {
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Object value = entry.getValue();
            // Keys without the prefix are skipped, as are null values.
            if (!entry.getKey().startsWith(PREFIX) || value == null) {
                continue;
            }
            // Every record starts with a true marker; the false written after the loop ends the
            // list.
            out.writeBoolean(true);
            out.writeUTF(entry.getKey());
            if (value instanceof Boolean) {
                out.writeByte('B');
                out.writeBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                out.writeByte('I');
                out.writeInt((Integer) value);
            } else if (value instanceof Long) {
                out.writeByte('L');
                out.writeLong((Long) value);
            } else if (value instanceof Float) {
                out.writeByte('F');
                out.writeFloat((Float) value);
            } else if (value instanceof Set) {
                out.writeByte('T');
                out.writeInt(((Set<?>) value).size());
                for (Object item : (Set<?>) value) {
                    out.writeUTF(String.valueOf(item));
                }
            } else {
                // Any other value type is written through toString and read back as a String.
                out.writeByte('S');
                out.writeUTF(value.toString());
            }
        }
        out.writeBoolean(false);
        out.flush();
    }

    /** An edit that puts the backup's settings in place of the current ones; keys other than settings are skipped. */
    private static SharedPreferences.Editor readSettings(SharedPreferences prefs, DataInputStream in) throws IOException {
        SharedPreferences.Editor editor = prefs.edit();
        // Current "pref_" keys are removed first, so once committed, a setting absent from the
        // backup is cleared rather than kept.
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(PREFIX)) {
                editor.remove(key);
            }
        }
        while (in.readBoolean()) {
            String key = in.readUTF();
            byte type = in.readByte();
            // A 'T' record's count and strings are read before the type dispatch so the stream
            // stays aligned. For every other type the set stays empty and unused.
            Set<String> set = new HashSet<>();
            if (type == 'T') {
                for (int i = in.readInt(); i > 0; i--) {
                    set.add(in.readUTF());
                }
            }
            // Records whose key lacks the prefix are still read in full to keep the stream in
            // step, but nothing is put for them.
            boolean setting = key.startsWith(PREFIX);
            if (type == 'B') {
                boolean value = in.readBoolean();
                editor = setting ? editor.putBoolean(key, value) : editor;
            } else if (type == 'I') {
                int value = in.readInt();
                editor = setting ? editor.putInt(key, value) : editor;
            } else if (type == 'L') {
                long value = in.readLong();
                editor = setting ? editor.putLong(key, value) : editor;
            } else if (type == 'F') {
                float value = in.readFloat();
                editor = setting ? editor.putFloat(key, value) : editor;
            } else if (type == 'S') {
                String value = in.readUTF();
                editor = setting ? editor.putString(key, value) : editor;
            } else if (type == 'T') {
                editor = setting ? editor.putStringSet(key, set) : editor;
            } else {
                // An unknown type byte ends the restore, because the length of the value that
                // follows cannot be known.
                throw new IOException("bad setting type " + type);
            }
        }
        return editor;
    }
}
