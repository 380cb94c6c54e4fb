/*
 * Static file-system helpers with no shared state. isSdcardWritable checks the external storage
 * state, and fileChannelCopy runs only when that check passes. createFile makes a missing file, or
 * a missing directory, and checkFileExists tests whether a path exists; both treat a null or empty
 * path as a miss.
 */
package com.ss.android.medialib.coexist;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils2 {
    /**
     * Returns true only when the reported external storage state is exactly "mounted"; any
     * exception while querying it yields false.
     */
    public static boolean isSdcardWritable() {
        boolean z = false;
        try {
            z = "mounted".equals(Environment.getExternalStorageState());
        } catch (Exception e) {
        }
        return z;
    }

    /**
     * Creates the file (or, when {@code z} is false, the directory) at the given path if it is missing.
     */
    public static File createFile(String str, boolean z) {
        // A null or empty path returns null without touching the disk. An existing path is
        // returned as-is, whatever z asks for and whether it is a file or a directory.
        if (!TextUtils.isEmpty(str)) {
            File file = new File(str);
            if (!file.exists()) {
                if (!z) {
                    file.mkdirs();
                } else {
                    try {
                        File parentFile = file.getParentFile();
                        // Missing parent directories are created first because createNewFile
                        // cannot create intermediate folders.
                        if (parentFile != null && !parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        file.createNewFile();
                    } catch (IOException e) {
                    }
                }
            }
            // The File is returned even when creation failed, since IOException is swallowed, so
            // callers must check exists() before relying on it.
            return file;
        }
        return null;
    }

    /**
     * Null or empty paths count as missing rather than resolving against the working directory.
     */
    public static boolean checkFileExists(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return new File(str).exists();
    }

    /**
     * Copies the file at str to str2 and returns true on success. It returns false without trying
     * when external storage is not mounted, whatever the paths point at. The destination is
     * created or truncated when its output stream opens.
     */
    public static boolean fileChannelCopy(String str, String str2) {
        if (!isSdcardWritable()) {
            return false;
        }
        FileInputStream fileInputStream = null;
        FileChannel fileChannel = null;
        FileOutputStream fileOutputStream = null;
        FileChannel fileChannel2 = null;
        try {
            fileInputStream = new FileInputStream(str);
            fileOutputStream = new FileOutputStream(str2);
            fileChannel = fileInputStream.getChannel();
            fileChannel2 = fileOutputStream.getChannel();
            // Transfers from position 0 for the source size read at the moment of the call, so
            // bytes appended later are not copied.
            fileChannel.transferTo(0, fileChannel.size(), fileChannel2);
        } catch (FileNotFoundException e) {
            // A missing source or an unopenable destination lands here; whatever was opened is
            // closed and the copy reports false.
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileChannel != null) {
                    fileChannel.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (fileChannel2 != null) {
                    fileChannel2.close();
                }
            } catch (IOException e2) {
            }
            return false;
        } catch (IOException e) {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileChannel != null) {
                    fileChannel.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (fileChannel2 != null) {
                    fileChannel2.close();
                }
            } catch (IOException e2) {
            }
            return false;
        } catch (Throwable th) {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileChannel != null) {
                    fileChannel.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (fileChannel2 != null) {
                    fileChannel2.close();
                }
            } catch (IOException e2) {
            }
            throw th;
        }
        // On the success path, errors while closing are ignored and the method still returns true.
        try {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            if (fileChannel != null) {
                fileChannel.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            if (fileChannel2 != null) {
                fileChannel2.close();
            }
        } catch (IOException e) {
        }
        return true;
    }
}
