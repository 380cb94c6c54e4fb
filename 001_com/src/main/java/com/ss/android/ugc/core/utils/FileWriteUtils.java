package com.ss.android.ugc.core.utils;

/**
 * {@link DataWriteUtils} under the name that some callers use.
 */
public final class FileWriteUtils extends DataWriteUtils {

    private FileWriteUtils() {
    }
}
