/*
 * Sends picture-and-text posts one at a time. enqueuePostPicText stores a post, saves it through
 * the repository and starts the pipeline, and postPicText takes the next queued post while
 * isPosting is false. A post with images gets an upload auth key if it has none, uploads its
 * images, stores the returned uris and then sends the content; a post without images is sent
 * directly. Each outcome sets the post's status and progress, emits it on postStatus, updates or
 * deletes its stored record, clears isPosting and calls postPicText again to drain the queue. One
 * instance is shared through getService.
 */
package com.ss.android.ugc.circle.post.pictext.repository;

import android.text.TextUtils;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.circle.PicTextPostData;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.ShareCookieUtils;
import com.ss.android.ugc.imageupload.BaseUploadCallback;
import com.ss.android.ugc.imageupload.IUploadService;
import com.ss.android.ugc.imageupload.UploadImageTask;
import com.ss.android.ugc.imageupload.UploadTask;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有图文发布的具体逻辑都在这里处理
 */

public class PicTextPostManager {

    /**
     * Insertion-ordered map from uuid to post; putting a second post with the same uuid replaces
     * the earlier value but keeps its original position.
     */
    private final LinkedHashMap<String, PicTextPostData> postDataByUuid = new LinkedHashMap<>();

    /**
     * FIFO of posts waiting to be sent: enqueuePostPicText appends at the tail and postPicText
     * polls from the head.
     */
    private final LinkedList<PicTextPostData> pendingQueue = new LinkedList<>();

    public PicTextPostRepository repository;
    private IUploadService uploadService;

    /**
     * True from the moment a post is polled until it reaches a terminal callback; postPicText
     * returns early while it is set, which keeps posting serial.
     */
    public boolean isPosting = false;

    /**
     * Hot subject: a subscriber sees only emissions made after it subscribes, so a listener that
     * attaches late misses earlier status changes.
     */
    public PublishSubject<PicTextPostData> postStatus = PublishSubject.create();

    public Observable<PicTextPostData> getPostStatus() {
        return postStatus;
    }

    /**
     * Takes the head of the queue and starts it, or does nothing when a post is in flight or the
     * queue is empty. Status 1 is set before any network work starts.
     */
    public void postPicText() {
        if (isPosting || pendingQueue.isEmpty()) {
            return;
        }
        isPosting = true;
        PicTextPostData data = pendingQueue.poll();
        data.setStatus(1);
        final List<String> imagePaths = data.getImagePaths();
        // Posts without images skip the auth key and upload steps.
        if (imagePaths == null || imagePaths.isEmpty()) {
            postContent(data);
            return;
        }
        ensureAuthKeyAndUpload(data);
    }

    /**
     * On success the status becomes 2, progress 100, the returned media is attached and the stored
     * record is deleted. On failure the status becomes 3 with the throwable, and the record is
     * updated so it stays stored. Both paths clear isPosting before calling postPicText for the
     * next post.
     */
    public void postContent(final PicTextPostData data) {
        repository.postPicText(data)
                .subscribe(picTextMediaResponse -> {
                    sendPublishEvent(picTextMediaResponse.getMedia());
                    GraphProvider.combinationGraph().provideIPopupCenter().setFromPublishPicText(true);
                    isPosting = false;
                    data.setStatus(2);
                    data.setProgress(100);
                    data.setMedia(picTextMediaResponse.getMedia());
                    postStatus.onNext(data);
                    // The empty error consumer here, as on every persistence call in this class,
                    // keeps a storage failure from reaching RxJava's global error handler; the
                    // emitted value is not used.
                    repository.delete(data)
                            .subscribe(o -> {

                            }, throwable -> {

                            });
                    postPicText();
                }, throwable -> {
                    isPosting = false;
                    data.setStatus(3);
                    data.setThrowable(throwable);
                    postStatus.onNext(data);
                    repository.update(data)
                            .subscribe(o -> {

                            }, throwable1 -> {

                            });
                    postPicText();
                });
    }

    /**
     * Reuses an auth key already stored on the post; otherwise it fetches one, saves it with the
     * post and reports progress 10 before uploading. A failed fetch ends this post with status 3
     * and starts the next one.
     */
    private void ensureAuthKeyAndUpload(PicTextPostData data) {
        final String authKey = data.getAuthKey();
        if (!TextUtils.isEmpty(authKey)) {
            uploadImages(data);
            return;
        }
        repository.getImageAuthKey()
                .subscribe(uploadAuthKey -> {
                    data.setAuthKey(uploadAuthKey.getAuthKey());
                    repository.update(data)
                            .subscribe(o -> {

                            }, throwable -> {

                            });
                    data.setProgress(10);
                    postStatus.onNext(data);
                    uploadImages(data);
                }, throwable -> {
                    isPosting = false;
                    repository.update(data)
                            .subscribe(o -> {

                            }, throwable1 -> {

                            });
                    data.setStatus(3);
                    data.setThrowable(throwable);
                    postStatus.onNext(data);
                    postPicText();
                });
    }

    /**
     * Synchronized against concurrent enqueues. The insert is submitted before status 0 is
     * emitted, and postPicText then either starts this post or leaves it queued behind the one in
     * flight.
     */
    public synchronized void enqueuePostPicText(PicTextPostData data) {
        postDataByUuid.put(data.getUuid(), data);
        pendingQueue.add(data);
        repository.insert(data)
                .subscribe(o -> {

                }, throwable -> {

                });
        data.setStatus(0);
        postStatus.onNext(data);
        postPicText();
    }

    /**
     * Non-empty photo uris mean the images were already uploaded and stored, as when an earlier
     * content post failed, so only the content is sent.
     */
    private void uploadImages(PicTextPostData data) {
        if (!TextUtils.isEmpty(data.getPhotoUris())) {
            postContent(data);
        } else {
            List<String> imagePaths = data.getImagePaths();
            String[] paths = imagePaths.toArray(new String[imagePaths.size()]);
            UploadTask uploadTask = new UploadImageTask.Builder().filePath(paths).auth(data.getAuthKey())
                    .uploadCookie(ShareCookieUtils.getShareCookie())
                    .enableHttps(1)
                    .build();

            uploadService.startUpload(uploadTask, new BaseUploadCallback() {

                @Override
                public void onSingleUploadFail(int i) {
                }

                @Override
                public void onProgressChanged(int i) {
                    // Maps upload progress into the range 12 to 92 with integer math: i = 0 gives
                    // 15*80/100 = 12, i = 50 gives 65*80/100 = 52, and i = 100 gives 115*80/100 =
                    // 92.
                    data.setProgress((i + 15) * 80 / 100);
                    postStatus.onNext(data);
                }

                @Override
                public void onUploadSuccess(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (!jsonObject.has("uris")) {
                            return;
                        }
                        // The uris string is stored and persisted, so a later attempt for this
                        // post can skip the upload.
                        String uris = jsonObject.optString("uris");
                        data.setPhotoUris(uris);
                        repository.update(data)
                                .subscribe(o -> {

                                }, throwable -> {

                                });
                        postStatus.onNext(data);

                    } catch (JSONException e) {
                    }
                    // Reached after the uris are stored, and also when the response is not valid
                    // JSON, in which case the photo uris stay as they were.
                    postContent(data);
                }

                @Override
                public void onSingleUploadSuccess(int i, String s) {

                }

                // An upload failure ends this post with status 3 and an ApiServerException
                // carrying the upload error code and a prompt string from resources.
                @Override
                public void onUploadFail(int code, String errMsg) {
                    isPosting = false;
                    data.setStatus(3);
                    repository.update(data)
                            .subscribe(o -> {

                            }, throwable -> {

                            });
                    ApiServerException apiError = new ApiServerException(code);
                    apiError.setPrompt(ResourceUtils.getString(R.string.cbe));
                    data.setThrowable(apiError);
                    postStatus.onNext(data);
                    postPicText();
                }
            });
        }
    }

    private void sendPublishEvent(Media m) {
        if (m != null) {
            boolean isTxt = !TextUtils.isEmpty(m.getDescription());
            boolean isPic = m.getPicTextModel() != null
                    && m.getPicTextModel().getSinglePicModelList() != null
                    && !m.getPicTextModel().getSinglePicModelList().isEmpty();
            // Example: description "hi" with two pictures gives "pic_text", pictures with an empty
            // description give "pic", and no pictures give "text" whether or not there is a
            // description.
            final String type = isPic && isTxt ? "pic_text" : isPic ? "pic" : "text";
            Circle circle = m.getCircle();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.CELL_TAKE, "release_page").putModule("release_page")
                    .put("circle_id", circle != null ? circle.getId() : 0L)
                    .put("circle_content", circle != null ? circle.getTitle() : "")
                    .put("enter_from", "circle_aggregation")
                    .put("item_type", type)
                    .put("item_id", m.getId())
                    .submit("cell_publish");
        }
    }

    private static volatile PicTextPostManager instance;

    /**
     * Double-checked lazy singleton. Only the first call's arguments are used; every later call
     * returns the existing instance whatever it passes.
     */
    public static PicTextPostManager getService(PicTextPostRepository repository, IUploadService uploadService) {
        if (instance == null) {
            synchronized (PicTextPostManager.class) {
                if (instance == null) {
                    instance = new PicTextPostManager(repository, uploadService);
                }
            }
        }
        return instance;
    }

    private PicTextPostManager(PicTextPostRepository repository, IUploadService uploadService) {
        this.repository = repository;
        this.uploadService = uploadService;
        // Runs the repository's failed-status update once for each instance created, on the
        // repository's executor.
        repository.updateFailedPicTextStatus()
                .subscribe(o -> {

                }, throwable -> {

                });
    }
}
