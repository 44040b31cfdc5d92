/*
 * Keeps string values under a key, each passed through CipherHelper.encrypt on write and
 * CipherHelper.decrypt on read, both with the key from CipherHelper.getKey. The file-name
 * overloads keep a JSON object that maps keys to encoded values. On write they read it through
 * PropertyReader, merge one key, then publish the whole object as a JVM system property and as a
 * file under .SystemConfig on external storage. The Context overloads keep the same encoded values
 * in a named SharedPreferences. Blank names or keys make writes no-ops and reads return null, and
 * every failure is swallowed.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.BlankChecks;
import unnamed.CipherHelper;
import unnamed.PrefsWriter;
import unnamed.PropertyReader;
import unnamed.StorageChecks;

public class a {
    public static void a(String fileName, String key, String value) {
        // The read, merge and write run under the class lock, so two threads writing keys of the
        // same file name cannot each overwrite the other's merged object.
        synchronized (a.class) {
            if (BlankChecks.isBlank(fileName) || BlankChecks.isBlank(key)) return;
            try {
                String raw = PropertyReader.read(fileName);
                JSONObject json = new JSONObject();
                if (BlankChecks.isNotBlank(raw)) {
                    try {
                        json = new JSONObject(raw);
                    } catch (Exception e) {
                        // Stored content that does not parse is replaced by an empty object, so
                        // the write still goes ahead but the keys held before are lost.
                        json = new JSONObject();
                    }
                }
                // An existing entry for the key is replaced, and every other key read above is
                // kept.
                json.put(key, CipherHelper.encrypt(CipherHelper.getKey(), value));
                String data = json.toString();

                // If setting the property fails, the external-storage copy is still attempted.
                try { System.setProperty(fileName, data); } catch (Throwable e) { }

                // Writes the copy kept on external storage
                if (StorageChecks.isAvailable()) {
                    String path = ".SystemConfig" + File.separator + fileName;
                    try {
                        if (StorageChecks.isAvailable()) {
                            File f = new File(
                                Environment.getExternalStorageDirectory(), path);
                            // Only a regular file is written; a directory with the same name is
                            // left in place.
                            if (!f.isDirectory()) {
                                f.getParentFile().mkdirs();
                                // mkdirs creates the .SystemConfig folder if it is missing, and
                                // append=false truncates the file, so it holds only the latest
                                // JSON.
                                FileWriter w = new FileWriter(f, false);
                                try { w.write(data); } finally { w.close(); }
                            }
                        }
                    } catch (Exception e) { }
                }
            } catch (Throwable e) { }
        }
    }

    public static String a(String fileName, String key) {
        synchronized (a.class) {
            // Returns null for a blank name or key, for nothing stored, for content that does not
            // parse, for an absent or blank entry, and for any failure to decode.
            if (BlankChecks.isBlank(fileName) || BlankChecks.isBlank(key)) return null;
            try {
                String raw = PropertyReader.read(fileName);
                if (BlankChecks.isBlank(raw)) return null;
                JSONObject json = new JSONObject(raw);
                // getString throws when the key is absent, and the catch below turns that into
                // null.
                String encrypted = json.getString(key);
                if (BlankChecks.isBlank(encrypted)) return null;
                return CipherHelper.decrypt(CipherHelper.getKey(), encrypted);
            } catch (Throwable e) {
                return null;
            }
        }
    }

    /**
     * Encodes the value, then hands a one-entry map to PrefsWriter.writeAll for prefsName; unlike
     * the file overloads, no lock is taken.
     */
    public static void a(Context context, String prefsName, String key, String value) {
        if (BlankChecks.isBlank(prefsName) || BlankChecks.isBlank(key) || context == null) return;
        try {
            String encrypted = CipherHelper.encrypt(CipherHelper.getKey(), value);
            HashMap map = new HashMap<>();
            map.put(key, encrypted);
            PrefsWriter.writeAll(context, prefsName, map);
        } catch (Throwable e) { }
    }

    public static String a(Context context, String prefsName, String key) {
        if (context == null || BlankChecks.isBlank(prefsName) || BlankChecks.isBlank(key)) return null;
        try {
            SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
            // Mode 0 is MODE_PRIVATE. An absent key yields "", which counts as blank, so the
            // result is null.
            String encrypted = prefs.getString(key, "");
            if (BlankChecks.isBlank(encrypted)) return null;
            return CipherHelper.decrypt(CipherHelper.getKey(), encrypted);
        } catch (Throwable e) {
            return null;
        }
    }
}
