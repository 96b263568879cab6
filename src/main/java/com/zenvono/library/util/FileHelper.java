package com.zenvono.library.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * The ride-code files live under the external storage root (the app asks for
 * WRITE_EXTERNAL_STORAGE before it binds the service).
 */
public class FileHelper {

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Writes content to getRootPath()/dir/name, replacing the file; false if it can't. */
    public static boolean save(String content, String dir, String name) {
        File folder = new File(getRootPath(), dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The whole file, or null if it can't be read. */
    public static byte[] read(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] bytes = new byte[(int) file.length()];
            file.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }
}
