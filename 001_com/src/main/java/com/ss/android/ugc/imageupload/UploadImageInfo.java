/*
 * Holds the result fields for one uploaded image. UploadService fills one from the uploader's
 * per-image success event and hands it to the callback, and the getters and setters just read and
 * replace single fields.
 */
package com.ss.android.ugc.imageupload;

public class UploadImageInfo {

    private String mObjectId; //  图片objectId
    private String mSecretKey;//  图片秘钥
    private String mSourceMd5;//  图片源md5
    /**
     * UploadService treats -1 here as an error and stops the whole image upload rather than
     * storing the result.
     */
    private int mFileIndex;//  依次为filePaths中图片的下标
    private String mMetaInfo;// 元数据
    private String mImageUri;// 图片 uri


    public int getFileIndex() {
        return mFileIndex;
    }

    public String getImageUri() {
        return mImageUri;
    }

    public String getMetaInfo() {
        return mMetaInfo;
    }

    public String getObjectId() {
        return mObjectId;
    }

    public String getSecretKey() {
        return mSecretKey;
    }

    public String getSourceMd5() {
        return mSourceMd5;
    }

    @Override
    public String toString() {
        return "UploadImageInfo{" +
                "mObjectId='" + mObjectId + '\'' +
                ", mSecretKey='" + mSecretKey + '\'' +
                ", mSourceMd5='" + mSourceMd5 + '\'' +
                ", mFileIndex=" + mFileIndex +
                ", mMetaInfo='" + mMetaInfo + '\'' +
                ", mImageUri='" + mImageUri + '\'' +
                '}';
    }

    public void setFileIndex(int mFileIndex) {
        this.mFileIndex = mFileIndex;
    }

    public void setImageUri(String mImageUri) {
        this.mImageUri = mImageUri;
    }

    public void setMetaInfo(String mMetaInfo) {
        this.mMetaInfo = mMetaInfo;
    }

    public void setObjectId(String mObjectId) {
        this.mObjectId = mObjectId;
    }

    public void setSecretKey(String mSecretKey) {
        this.mSecretKey = mSecretKey;
    }

    public void setSourceMd5(String mSourceMd5) {
        this.mSourceMd5 = mSourceMd5;
    }

    /**
     * The arguments are taken in the same order as the fields are declared, which is the order
     * UploadService passes them when it copies an uploader info object.
     */
    public UploadImageInfo(String mObjectId, String mSecretKey, String mSourceMd5, int mFileIndex, String mMetaInfo, String mImageUri) {
        this.mObjectId = mObjectId;
        this.mSecretKey = mSecretKey;
        this.mSourceMd5 = mSourceMd5;
        this.mFileIndex = mFileIndex;
        this.mMetaInfo = mMetaInfo;
        this.mImageUri = mImageUri;
    }
}
