package com.ss.android.ugc.core.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Writes text to a file of the app (external files folder when there is one), for test builds
 * that copy data off the device.
 */
public class DataWriteUtils {

    protected DataWriteUtils() {
    }

    /** Writes data to "name.txt", replacing it; returns the file, or null on failure. */
    public static File write(Context context, String name, String data) {
        if (context == null || name == null || data == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File file = new File(dir, name + ".txt");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8")) {
            writer.write(data);
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
