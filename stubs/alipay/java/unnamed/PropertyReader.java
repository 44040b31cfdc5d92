/*
 * Alipay SDK stand-in (the SDK is not served here): reads a stored value by name, from the system
 * properties or else from .SystemConfig/<name> on external storage.
 */
package unnamed;

import android.os.Environment;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

public final class PropertyReader {
    public static String read(String name) throws Exception {
        String value = System.getProperty(name);
        if (value != null || !StorageChecks.isAvailable()) {
            return value;
        }
        File file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig" + File.separator + name);
        if (!file.isFile()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        }
        return new String(bytes, "UTF-8");
    }
}
