/*
 * Declares media store helpers: temp directories for images and videos, an Android Q check,
 * content-Uri checks for one Uri or a list, and copying a Uri to a path. It also declares saving
 * audio, images or videos; each save method returns the resulting Uri and declares throws
 * Exception. The trySave...ToDCIM overloads add a resultPath argument.
 */
package com.ss.android.ugc.live.shortvideo.bridge.depend;

import android.net.Uri;
import java.io.File;
import java.util.List;

public interface IMediaStoreHelper {
    File getTempImageDirFile();

    File getTempVideoDirFile();

    boolean isBelowAndroidQ();

    boolean isContentUri(Uri uri);

    boolean isContentUri(List<Uri> uri);

    boolean isFileExists(String path);

    String[] getAutoStringArray(List<Uri> uris);

    boolean copySystemMedia(Uri uri, String newPath);

    String getFileName(String newPath);

    Uri saveAudio(String audioPath, String outputTitle, String desc) throws Exception;

    Uri saveImage(String videoPath, String outputTitle, String desc) throws Exception;

    Uri saveVideo(String videoPath, String outputTitle, String desc) throws Exception;

    Uri trySaveImageToDCIM(String imagePath, String outputTitle, String desc) throws Exception;

    Uri saveMedia(String videoPath, String outputTitle, String desc, Uri fileUri) throws Exception;

    Uri trySaveVideoToDCIM(String videoPath, String outputTitle, String desc) throws Exception;

    Uri trySaveImageToDCIM(String imagePath, String outputTitle, String desc, String resultPath) throws Exception;

    Uri trySaveVideoToDCIM(String videoPath, String outputTitle, String desc, String resultPath) throws Exception;
}
