// Stand-in for the ByteDance TTUploader SDK: the result of one uploaded image.
package com.ss.ttuploader;

public class TTImageInfo {
    public int mFileIndex = -1;
    public String mObjectId;
    public String mSecretKey;
    public String mSourceMd5;
    public String mMetaInfo;
    public String mImageUri;
}
