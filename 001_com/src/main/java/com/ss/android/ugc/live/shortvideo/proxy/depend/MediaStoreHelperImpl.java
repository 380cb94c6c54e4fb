/*
 * Exposes the static MediaStoreHelper utility as the injectable IMediaStoreHelper instance the
 * bridge expects. Every method passes its arguments unchanged to the static method of the same
 * name and returns its result. Behaviour, return values and thrown exceptions therefore all come
 * from MediaStoreHelper. The class holds no state, so any number of instances act the same.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import android.net.Uri;

import com.ss.android.ugc.core.utils.MediaStoreHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IMediaStoreHelper;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class MediaStoreHelperImpl implements IMediaStoreHelper {
    @Inject
    public MediaStoreHelperImpl() {
    }

    @Override
    public File getTempImageDirFile() {
        return MediaStoreHelper.getTempImageDirFile();
    }

    @Override
    public File getTempVideoDirFile() {
        return MediaStoreHelper.getTempVideoDirFile();
    }

    @Override
    public boolean isBelowAndroidQ() {
        return MediaStoreHelper.isBelowAndroidQ();
    }

    @Override
    public boolean isContentUri(Uri uri) {
        return MediaStoreHelper.isContentUri(uri);
    }

    /**
     * Only the argument type separates the two isContentUri methods; this one goes to
     * MediaStoreHelper's List version.
     */
    @Override
    public boolean isContentUri(List<Uri> uri) {
        return MediaStoreHelper.isContentUri(uri);
    }

    @Override
    public boolean isFileExists(String path) {
        return MediaStoreHelper.isFileExists(path);
    }

    @Override
    public String[] getAutoStringArray(List<Uri> uris) {
        return MediaStoreHelper.getAutoStringArray(uris);
    }

    @Override
    public boolean copySystemMedia(Uri uri, String newPath) {
        return MediaStoreHelper.copySystemMedia(uri, newPath);
    }

    @Override
    public String getFileName(String newPath) {
        return MediaStoreHelper.getFileName(newPath);
    }

    /**
     * Checked exceptions from the save methods reach the caller directly; nothing is caught or
     * wrapped here.
     */
    @Override
    public Uri saveAudio(String audioPath, String outputTitle, String desc) throws Exception {
        return MediaStoreHelper.saveAudio(audioPath, outputTitle, desc);
    }

    @Override
    public Uri saveImage(String videoPath, String outputTitle, String desc) throws Exception {
        return MediaStoreHelper.saveImage(videoPath, outputTitle, desc);
    }

    @Override
    public Uri saveVideo(String videoPath, String outputTitle, String desc) throws Exception {
        return MediaStoreHelper.saveVideo(videoPath, outputTitle, desc);
    }

    @Override
    public Uri trySaveImageToDCIM(String imagePath, String outputTitle, String desc) throws Exception {
        return MediaStoreHelper.trySaveImageToDCIM(imagePath, outputTitle, desc);
    }

    /**
     * Unlike the other save methods, this one also takes a target fileUri and passes it on with
     * the rest.
     */
    @Override
    public Uri saveMedia(String videoPath, String outputTitle, String desc, Uri fileUri) throws Exception {
        return MediaStoreHelper.saveMedia(videoPath, outputTitle, desc, fileUri);
    }

    @Override
    public Uri trySaveVideoToDCIM(String videoPath, String outputTitle, String desc) throws Exception {
        return MediaStoreHelper.trySaveVideoToDCIM(videoPath, outputTitle, desc);
    }

    /**
     * The four-argument DCIM overloads add resultPath as the last argument. The three-argument
     * forms call MediaStoreHelper's three-argument versions.
     */
    @Override
    public Uri trySaveImageToDCIM(String imagePath, String outputTitle, String desc, String resultPath) throws Exception {
        return MediaStoreHelper.trySaveImageToDCIM(imagePath, outputTitle, desc, resultPath);
    }

    @Override
    public Uri trySaveVideoToDCIM(String videoPath, String outputTitle, String desc, String resultPath) throws Exception {
        return MediaStoreHelper.trySaveVideoToDCIM(videoPath, outputTitle, desc, resultPath);
    }
}
