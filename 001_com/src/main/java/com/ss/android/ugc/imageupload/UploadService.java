/*
 * Runs uploads through the TT image and video uploaders and reports every outcome to an
 * IUploadCallback by posting Runnables to a main-looper Handler. startUpload stores the callback
 * and creates a fresh uploader for the task type. uploadImage or uploadVideo then check that the
 * files exist, install a listener, copy the task's settings into the uploader and start it.
 * Listener events are turned into progress, per-file and final callbacks, and the event arrays
 * drained from UploadEventManager go to the static mDepend. Each startUpload replaces mCallback
 * and the uploader fields. Failure codes seen here are 1 for a missing file, 2 for an upload error
 * and 3 for cancel.
 */
package com.ss.android.ugc.imageupload;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.ttuploader.TTImageInfo;
import com.ss.ttuploader.TTImageUploader;
import com.ss.ttuploader.TTImageUploaderListener;
import com.ss.ttuploader.TTVideoInfo;
import com.ss.ttuploader.TTVideoUploader;
import com.ss.ttuploader.TTVideoUploaderListener;
import com.ss.ttuploader.UploadEventManager;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadService implements IUploadService {

    public TTImageUploader mImageUploader;
    public TTVideoUploader mVideoUploader;
    public IUploadCallback mCallback;
    /**
     * Every callback and mDepend call is posted here, so they run on the main thread in posting
     * order, whatever thread the uploader's listener fires on.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUserKey;
    /**
     * Static, so an init call on any instance sets the dependency used by all instances.
     */
    public static IUploadDepend mDepend;

    /**
     * info.mFileIndex == -1
     */
    public void handleImageIndexErr() {
        // Runs when the image listener reports a file index of -1, which cannot be used to index
        // the per-file arrays. It stops and closes the image uploader and reports code 2 with a
        // fixed message.
        if (mImageUploader != null) {
            mImageUploader.stop();
            mImageUploader.close();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onUploadFail(2, "info.mFileIndex == -1");
                }
            }
        });

    }

    @Override
    public void cancel() {
        // Both uploaders are stopped when present, and code 3 is reported with a null message
        // whether or not an upload was running, provided a callback is set.
        if (mImageUploader != null) {
            mImageUploader.stop();
            mImageUploader.close();
        }
        if (mVideoUploader != null) {
            mVideoUploader.stop();
            mVideoUploader.close();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onUploadFail(3, null);
                }
            }
        });
    }

    @Override
    public void init(IUploadDepend depend) {
        mDepend = depend;
    }

    public UploadService(String userKey) {
        // Passed to each uploader through setUserKey before it starts.
        mUserKey = userKey;
    }

    // 上传图片
    private void uploadImage(UploadImageTask task) {
        try {
            // All files are checked before anything is configured, so one missing path aborts with
            // code 1 and neither the listener nor the uploader is started.
            final int num = task.getFilePath().length;
            final long[] lengths = new long[num];
            for (int i = 0; i < num; i++) {
                String path = task.getFilePath()[i];
                final File file = new File(path);
                if (!file.exists()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCallback != null) {
                                mCallback.onUploadFail(1, null);
                            }
                        }
                    });
                    return;
                }
                // Byte lengths are kept for the weighted progress math and for the length fields
                // added to failure logs.
                lengths[i] = file.length();
            }
            mImageUploader.setListener(new TTImageUploaderListener() {
                // One slot per file, filled by single-image success events and read when the whole
                // upload finishes.
                private String[] mUris = new String[num];

                // Joins the slots with commas, but returns null if any slot is still empty:
                // ["a","b"] gives "a,b" while ["a",null] gives null.
                private String getUris() {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < mUris.length; i++) {
                        if (mUris[i] == null) {
                            return null;
                        } else {
                            if (i != mUris.length - 1) {
                                builder.append(mUris[i] + ",");
                            } else {
                                builder.append(mUris[i]);
                            }
                        }
                    }
                    return builder.toString();
                }

                // The last reported percent for each file, indexed by file index.
                private long[] mProgress = new long[num];

                @Override
                public void onNotify(final int i, final long l, final TTImageInfo info) {
                    Log.i("UploadService", " onNotify " + i +
                            "param " + l + ", info ： " + (info != null && info.mSecretKey != null ? "<hidden>" : "null") + " uri: " + (info != null ? info.mImageUri : "null"));
                    // Event codes as used below: 0 all finished, 1 progress, 2 overall failure, 3
                    // one image succeeded, 4 one image failed.
                    switch (i) {
                        case 0:
                            // 全部上传结束
                            mImageUploader.close();
                            // A null result means at least one file never reported success, so
                            // this finish is reported as failure code 2 rather than success.
                            final String uris = getUris();
                            // The image events are drained here on the listener's thread. The log
                            // Runnable is posted before the failure Runnable, so uploadLog gets
                            // the array before the file lengths are inserted into it.
                            final JSONArray jsonArray = UploadEventManager.instance.popAllImageEvents();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mDepend != null) {
                                        mDepend.uploadLog("image_upload", jsonArray.toString());
                                    }
                                }
                            });
                            if (uris == null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCallback != null) {
                                            insertFileLengthInfo(jsonArray, lengths);
                                            mCallback.onUploadFail(2, jsonArray.toString());
                                        }
                                    }
                                });

                            } else {

                                final JSONObject object = new JSONObject();
                                try {
                                    // The result has the form {"uris":"a,b"}, with URIs in
                                    // file-index order.
                                    object.put("uris", getUris());
                                } catch (JSONException e) {
                                }

                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCallback != null) {
                                            mCallback.onUploadSuccess(object.toString());
                                        }
                                    }
                                });
                            }
                            break;
                        case 1:
                            // 上传进度
                            if (info.mFileIndex == -1) {
                                handleImageIndexErr();
                            } else {
                                // The progress parameter is treated as a percent, and each file's
                                // share is weighted by its size. For example, lengths 100 and 300
                                // at 50% and 0% give finished 50 of 400, which reports 12 after
                                // integer division.
                                mProgress[info.mFileIndex] = l;
                                long finishedSize = 0L;
                                long size = 0L;
                                for (int j = 0; j < lengths.length; j++) {
                                    finishedSize += lengths[j] * mProgress[j] / 100;
                                    size += lengths[j];
                                }
                                final long finalSize = size;
                                final long finalFinishedSize = finishedSize;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mCallback != null) {
                                            // A total of zero (no files, or all files empty) skips
                                            // the report instead of dividing by zero.
                                            if (finalSize != 0) {
                                                mCallback.onProgressChanged((int) (finalFinishedSize * 100 / finalSize));
                                            }
                                        }
                                    }
                                });
                            }

                            break;

                        case 2:
                            // 上传失败
                            mImageUploader.close();
                            final JSONArray failJsonArray = UploadEventManager.instance.popAllImageEvents();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    if (mDepend != null) {
                                        mDepend.uploadLog("image_upload", failJsonArray.toString());
                                    }
                                    if (mCallback != null) {
                                        // uploadLog has already serialized the array earlier in
                                        // this Runnable, so only the failure message carries the
                                        // single_file_length and all_file_length fields.
                                        insertFileLengthInfo(failJsonArray, lengths);
                                        mCallback.onUploadFail(2, failJsonArray.toString());

                                    }
                                }
                            });

                            break;
                        case 3:
                            // 单张上传成功
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mCallback != null) {
                                        // The info is passed to the callback before the index is
                                        // checked, so even a -1 result reaches
                                        // onSingleUploadSuccess before handleImageIndexErr stops
                                        // the upload.
                                        mCallback.onSingleUploadSuccess(new UploadImageInfo(info.mObjectId, info.mSecretKey, info.mSourceMd5, info.mFileIndex, info.mMetaInfo,
                                                info.mImageUri));

                                    }
                                }
                            });
                            if (info.mFileIndex == -1) {
                                handleImageIndexErr();
                            } else {
                                // A stored URI is what lets getUris return non-null at event 0.
                                mUris[info.mFileIndex] = info.mImageUri;
                            }
                            break;
                        case 4:
                            // 单张上传失败
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mCallback != null) {
                                        mCallback.onSingleUploadFail(info.mFileIndex);

                                    }
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }

            });
            // Settings are copied from the task and UploadConfig before start(); setFilePath gets
            // both the count and the array.
            mImageUploader.setFileUploadDomain(UploadConfig.getFileDomain());
            mImageUploader.setFileRetryCount(task.getFileRetryCount());
            mImageUploader.setSocketNum(task.getSocketNum());
            mImageUploader.setSliceTimeout(task.getSliceTimeout());
            mImageUploader.setUploadCookie(task.getUploadCookie());
            mImageUploader.setUserKey(mUserKey);
            mImageUploader.setMaxFailTime(task.getMaxFailTime());
            mImageUploader.setSliceSize(task.getSliceSize());
            mImageUploader.setSliceReTryCount(task.getSliceRetryCount());
            mImageUploader.setFilePath(num, task.getFilePath());
            mImageUploader.setImageUploadDomain(UploadConfig.getImageDomain());
            mImageUploader.setAuthorization(task.getAuth());
            if (task.isEncryption()) {
                mImageUploader.setProcessAction("encryption");
            }

            mImageUploader.setEnableHttps(task.getEnableHttps());
            mImageUploader.start();
        } catch (final Exception e) {
            // Any exception during checking or setup is reported as code 2 with the exception's
            // message.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onUploadFail(2, e.getMessage());

                    }
                }
            });
        }

    }

    // 上传视频
    public void uploadVideo(final UploadVideoTask task) {
        try {
            final String filePath = task.getFilePath();
            final File file = new File(filePath);
            // Only one file is checked here, and a missing file gives the same code 1 as the image
            // path.
            if (!file.exists()) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onUploadFail(1, null);
                        }
                    }
                });
                return;
            }

            mVideoUploader.setListener(new TTVideoUploaderListener() {
                // 上传状态回调
                @Override
                public void onNotify(int event, final long param, final TTVideoInfo info) {
                    switch (event) {
                        case 1:
                            // 上传进度
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mCallback != null) {
                                        // The video progress value is passed through as is, while
                                        // the image path computes its own weighted percent.
                                        mCallback.onProgressChanged((int) param);

                                    }
                                }
                            });
                            break;
                        case 0:
                            // 上传成功
                            mVideoUploader.close();
                            // The success result has keys vid, image_cover_uri and
                            // image_cover_url. A JSONException leaves out the remaining keys
                            // instead of failing the upload.
                            final JSONObject object = new JSONObject();
                            try {
                                object.put("vid", info.mVideoId);
                                object.put("image_cover_uri", info.mCoverUri);
                                object.put("image_cover_url", info.mCoverUrl);

                            } catch (JSONException e) {
                            }
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Unlike the image path, video events are drained inside the
                                    // posted Runnable, on the main thread.
                                    JSONArray array = UploadEventManager.instance.popAllEvents();
                                    if (mDepend != null) {
                                        mDepend.uploadLog("video_upload", array.toString());
                                    }
                                    if (mCallback != null) {
                                        mCallback.onUploadSuccess(object.toString());
                                    }
                                }
                            });
                            break;

                        case 2:
                            //上传失败
                            mVideoUploader.close();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mCallback != null) {
                                        // Events are drained and logged only when a callback is
                                        // set. file_length is then added to the first event, or to
                                        // a new object when the array is empty, before the failure
                                        // is reported.
                                        JSONArray array = UploadEventManager.instance.popAllEvents();
                                        if (mDepend != null) {
                                            mDepend.uploadLog("video_upload", array.toString());
                                        }
                                        try {
                                            if (array.length() > 0) {
                                                array.getJSONObject(0).put("file_length", file.length());
                                            } else {
                                                JSONObject object = new JSONObject();
                                                object.put("file_length", file.length());
                                                array.put(object);
                                            }
                                        } catch (Exception e) {

                                        }
                                        mCallback.onUploadFail(2, array.toString());

                                    }
                                }
                            });
                            break;
                        default:
                            break;
                    }

                }

                @Override
                public String getStringFromExtern(int key) {
                    // No external strings are provided to the uploader.
                    return null;
                }

                @Override
                public void onLog(int requestId, int logSendType, String content) {
                }

                // 网络可用返回1，否则返回0
                @Override
                public int videoUploadCheckNetState(int requestId, int netError) {
                    // Reports 1 when the app context has a network available and 0 otherwise.
                    int netState = 1;
                    if (!NetworkUtils.isNetworkAvailable(NetworkUtils.getAppContext())) {
                        netState = 0;
                    }
                    return netState;
                }
            });
            mVideoUploader.setFileUploadDomain(UploadConfig.getFileDomain());
            mVideoUploader.setFileRetryCount(task.getFileRetryCount());
            mVideoUploader.setSocketNum(task.getSocketNum());
            mVideoUploader.setSliceTimeout(task.getSliceTimeout());
            mVideoUploader.setUploadCookie(task.getUploadCookie());
            mVideoUploader.setUserKey(mUserKey);
            mVideoUploader.setMaxFailTime(task.getMaxFailTime());
            mVideoUploader.setSliceSize(task.getSliceSize());
            mVideoUploader.setSliceReTryCount(task.getSliceRetryCount());
            mVideoUploader.setPathName(task.getFilePath());
            mVideoUploader.setVideoUploadDomain(UploadConfig.getVideoDomain());
            mVideoUploader.setAuthorization(task.getAuth());
            mVideoUploader.setPoster(task.getPoster());
            mVideoUploader.setEnableHttps(task.getEnableHttps());
            mVideoUploader.setEnableServerHost(1);
            mVideoUploader.setEnableUpHost(1);
            mVideoUploader.start();
        } catch (Exception e) {

        }
    }

    /**
     * Builds a comma list of per-file lengths and their sum. For example, lengths [100, 300] give
     * "100,300" and 400.
     */
    public void insertFileLengthInfo(JSONArray array, long[] lengths) {
        try {
            StringBuilder builder = new StringBuilder();
            int total = 0;
            for (int i = 0; i < lengths.length; i++) {
                builder.append(lengths[i]);
                if (i != lengths.length - 1) {
                    builder.append(",");
                }
                total += lengths[i];
            }
            // The fields are added to the first existing event, or to a new object appended when
            // the array is empty, so the failure message always carries them.
            if (array.length() > 0) {
                array.getJSONObject(0).put("single_file_length", builder.toString());
                array.getJSONObject(0).put("all_file_length", total);
            } else {
                JSONObject object = new JSONObject();
                object.put("single_file_length", builder.toString());
                object.put("all_file_length", total);
                array.put(object);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void startUpload(UploadTask task, IUploadCallback callback) {
        // The callback is stored before the type checks, so a later cancel or failure always
        // reports to the latest caller.
        mCallback = callback;
        // The zip check must come before the image check, because uploadImage accepts
        // UploadZipTask and so UploadZipTask is a subtype of UploadImageTask; otherwise zip tasks
        // would take the image branch.
        if (task instanceof UploadZipTask) {
            try {
                // Zip uploads use the no-argument constructor when IS_I18N is set and the
                // int-argument one otherwise.
                if (AppConfig2.IS_I18N) {
                    mImageUploader = new TTImageUploader();
                } else {
                    mImageUploader = new TTImageUploader(3);
                }
                // The flag comes from the "debug_use_boe_switch" shared preference and defaults to
                // false.
                mImageUploader.setOpenBoe(SharedPrefHelper.from(NetworkUtils.getAppContext()).getBoolean("debug_use_boe_switch", false));
                uploadImage((UploadZipTask) task);
            } catch (Exception e) {
            }
        } else if (task instanceof UploadImageTask) {
            try {
                boolean isEncryption = ((UploadImageTask) task).isEncryption();
                // The encryption flag picks the constructor argument here, and uploadImage also
                // sets the matching process action.
                if (isEncryption) {
                    mImageUploader = new TTImageUploader(1);

                } else {
                    mImageUploader = new TTImageUploader(2);
                }
                mImageUploader.setOpenBoe(SharedPrefHelper.from(NetworkUtils.getAppContext()).getBoolean("debug_use_boe_switch", false));
                uploadImage((UploadImageTask) task);
            } catch (Exception e) {
            }
        } else if (task instanceof UploadVideoTask) {
            try {
                // A new video uploader is created for every video task, replacing any earlier one
                // that cancel would have stopped.
                mVideoUploader = new TTVideoUploader();
                mVideoUploader.setOpenBoe(SharedPrefHelper.from(NetworkUtils.getAppContext()).getBoolean("debug_use_boe_switch", false));
                uploadVideo((UploadVideoTask) task);
            } catch (Exception e) {
            }
        }
    }
}
