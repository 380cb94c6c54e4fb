/*
 * Uploads a video file after fetching an upload auth key. The instance method wraps an
 * UploadServiceCallback in an UploadListener and hands it to the static upload. That method
 * requests the key from IPublishApi on an IO thread, retries failed requests, and falls back to
 * the key stored in PublishAuthKeys if the request still fails. It then starts
 * PublishUploader.uploadFile on the main thread, and the uploader's progress, log, retry and
 * result events go straight to the callback.
 */
package com.ss.android.ugc.live.tools.publish.upload;

import android.text.TextUtils;

import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IVideoUploadService;
import com.ss.android.ugc.live.shortvideo.mediainfo.MediaInfoUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.tools.publish.PublishAuthKeys;
import com.ss.android.ugc.live.tools.publish.PublishUploader;
import com.ss.android.ugc.live.tools.publish.api.IPublishApi;
import com.ss.android.ugc.live.tools.publish.model.AuthKeyData;
import com.ss.android.upload.listener.UploadListener;
import com.ss.android.ttve.editorInfo.EditorInfoBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class UploadServiceImpl implements IVideoUploadService {
    @Inject
    public UploadServiceImpl() {
    }

    @Override
    public void upload(String filePath, UploadServiceCallback callback) {
        upload(filePath, new UploadListener() {
            @Override
            public void uploadLog(String message) {
                callback.uploadLog(message);
            }

            @Override
            public void uploadRetry(int errorCode) {
                callback.uploadRetry(errorCode);
            }

            @Override
            public String onGetStringFromExtern(int key) {
                // Returns the same editor info JSON whatever key the uploader asks for.
                return MediaInfoUtil.INSTANCE.mapToJsonStr(EditorInfoBuilder.buildEditorInfoJson());
            }

            @Override
            public void uploadProgressSuccess(String vid, String jsonStr) {
                callback.uploadProgressSuccess(vid, jsonStr);
            }

            @Override
            public int videoUploadCheckNetState(int netType, int netQuality) {
                // Ignores the given network type and quality and returns 1 when a network is
                // available and 0 when it is not.
                return !NetworkUtils.isNetworkAvailable(EnvUtils.context()) ? 0 : 1;
            }

            @Override
            public void uploadProgressFail(String vid, int errorCode, Throwable e) {
                callback.uploadProgressFail(vid, errorCode, e);
            }

            @Override
            public void uploadProgress(long sentSize, long totalSize, double prog) {
                callback.uploadProgress(sentSize, totalSize, prog);
            }
        });
    }

    public static void upload(String filePath, UploadListener listener) {
        EnvUtils.graph().getLiveStreamService().createApi(IPublishApi.class)
                .getAuthKey(PublishUploader.USER_APP_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(observable -> {
                    return observable.zipWith(Observable.just(1, 3), (throwable, retryCount) -> {
                        return throwable;
                    }).flatMap(throwable -> {
                        return Observable.just(1);
                    });
                })
                .map(response -> (AuthKeyData) response.data)
                .onErrorReturn(throwable -> {
                    String authKey = PublishAuthKeys.getUploadAuthKey();
                    if (TextUtils.isEmpty(authKey)) {
                        Observable.error(new Exception("get authKey fail"));
                    }
                    AuthKeyData authKeyData = new AuthKeyData();
                    authKeyData.setAuthKey(authKey);
                    return authKeyData;
                })
                .subscribe(data -> {
                    // Runs on the main thread because of observeOn; any error that reaches the
                    // subscriber is dropped by NoOpConsumer.
                    PublishUploader.uploadFile(filePath, data.getAuthKey(), listener);
                }, NoOpConsumer.INSTANCE);
    }
}
