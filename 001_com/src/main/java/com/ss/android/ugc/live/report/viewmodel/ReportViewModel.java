/*
 * Loads the list of report reasons through the paging base class, tracks the single reason the
 * user has picked, and sends reports through ReportRepository. The targets are videos, users,
 * comments, groups, image-and-text posts, rooms, ads and chats. Each send subscribes on the io
 * scheduler and observes on the main thread. On success it posts true to reportSuccess; on error
 * it posts false plus the throwable to reportError. Picture reports first get an image auth key,
 * upload the files, write the returned uris into the request, and then send it as JSON. Methods
 * that read selectedReason need setChecked to have been called first.
 */
package com.ss.android.ugc.live.report.viewmodel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.util.Pair;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.imageupload.BaseUploadCallback;
import com.ss.android.ugc.imageupload.IUploadService;
import com.ss.android.ugc.imageupload.UploadHelper;
import com.ss.android.ugc.imageupload.UploadImageTask;
import com.ss.android.ugc.imageupload.UploadTask;
import com.ss.android.ugc.live.report.ReportCallback;
import com.ss.android.ugc.live.report.c.ReportReason;
import com.ss.android.ugc.live.report.c.ReportRequest;
import com.ss.android.ugc.live.report.d.ReportRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class ReportViewModel extends PagingViewModel<ReportReason> {

    /**
     * The reason currently picked, or null when nothing is selected. canSubmit and the report
     * methods without a reasonType parameter depend on it.
     */
    private ReportReason selectedReason;
    private ReportRepository repository;
    private IUploadService uploadService;
    /**
     * A cached upload auth key. reportWithPic clears it, so each picture report fetches a new key
     * before uploading.
     */
    private String imageAuthKey;

    private MutableLiveData<Boolean> reportSuccess = new MutableLiveData<>();

    /**
     * Holds a pair of (previous index, new index) so observers can redraw both rows. The previous
     * index is -1 when nothing was picked before.
     */
    private MutableLiveData<Pair<Integer, Integer>> selectedIndexes = new MutableLiveData<>();
    private MutableLiveData<String> extraDescData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> reportError = new MutableLiveData<>();

    /**
     * Only clears the field; selectedIndexes gets no new value, so observers are not told that the
     * selection was removed.
     */
    public void clearSelected() {
        this.selectedReason = null;
    }

    public LiveData<String> getExtraDesc() {
        return extraDescData;
    }

    public LiveData<Throwable> getReportException() {
        return reportError;
    }

    public ReportReason getSelectedReason() {
        return selectedReason;
    }

    public LiveData<Boolean> reported() {
        return reportSuccess;
    }

    public LiveData<Pair<Integer, Integer>> selectedChanged() {
        return selectedIndexes;
    }

    public boolean canSubmit() {
        return selectedReason != null;
    }

    public void dismissUploadDialog(Activity activity){
        DialogManager.dismiss(activity);
    }

    /**
     * Compares by reference, so only the exact object passed to setChecked counts as checked.
     */
    public boolean isChecked(ReportReason reason) {
        return reason == selectedReason;
    }

    public void setExtraDesc(String extra) {
        extraDescData.setValue(extra);
    }

    /**
     * The old index is looked up before the field is overwritten. For example, moving the pick
     * from the row at index 1 to the row at index 3 posts (1, 3), and a first pick at index 2
     * posts (-1, 2).
     */
    public void setChecked(ReportReason reason) {
        int oldChecked = -1;
        if (this.selectedReason != null) {
            oldChecked = indexOf(this.selectedReason);
        }
        this.selectedReason = reason;
        selectedIndexes.setValue(Pair.create(oldChecked, indexOf(reason)));
    }

    public ReportViewModel(ReportRepository repository, IUploadService uploadService) {
        this.repository = repository;
        this.uploadService = uploadService;
    }

    /**
     * Passes the repository's reason query to the inherited register, which drives the paged list.
     */
    public void query(String type, String subType, boolean isTrust) {
        register(repository.queryReasons(type, subType, isTrust));
    }

    /**
     * Sends the selected reason's type. It throws NullPointerException if no reason has been
     * picked.
     */
    public void reportUser(String type, long objectId, String extra) {
        reportUser(type, selectedReason.getReasonType(), objectId, extra);
    }

    /**
     * Uses the cached key when it is non-empty. Otherwise it fetches a key, stores it, and then
     * uploads. If the fetch fails, the callback gets code -1 and the upload never starts.
     */
    private void uploadWithAuthKey(List<String> paths, final ReportRequest request, final ReportCallback callback) {

        if (!android.text.TextUtils.isEmpty(imageAuthKey)) {
            uploadImages(paths, request, callback);
            return;
        }

        repository.getImageAuthKey().subscribe(res -> {
            imageAuthKey = res.getAuthKey();
            uploadImages(paths, request, callback);
        }, throwable -> callback.onFail(-1, new Throwable("getImageAuthKey fail")));
    }

    /**
     * Same success and error handling as the other reports, but reportChat takes the reason type
     * as its last argument.
     */
    public void reportIM(String type, long objectId, String extra) {
        repository.reportChat(type, objectId, extra, selectedReason.getReasonType()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> reportSuccess.postValue(true),
                        throwable -> {
                            reportSuccess.postValue(false);
                            reportError.postValue(throwable);
                        });
    }

    /**
     * Copies the paths into an array for the upload task. The task uses HTTPS, allows up to 15
     * failures and sets the slice timeout to 15. Only overall success and failure are acted on;
     * progress and per-file events are ignored.
     */
    private void uploadImages(List<String> paths, final ReportRequest request, final ReportCallback callback) {

        String[] filePaths = paths.toArray(new String[paths.size()]);
        UploadTask uploadTask = new UploadImageTask.Builder().filePath(filePaths).auth(imageAuthKey).uploadCookie(UploadHelper.getShareCookie())
                .enableHttps(1).maxFailTime(15).sliceTimeout(15).build();
        uploadService.startUpload(uploadTask, new BaseUploadCallback() {
            @Override
            public void onProgressChanged(int currentBytes) {
            }

            @Override
            public void onSingleUploadFail(int index) {

            }

            @Override
            public void onUploadSuccess(String response) {
                try {
                    JSONObject dataObj = new JSONObject(response);
                    // Only a response that has a "uris" key goes on. Its raw string value becomes
                    // the request's picture list, which is then handed to
                    // callback.onUploadSuccess.
                    if (dataObj.has("uris")) {
                        String picList = dataObj.optString("uris");
                        request.setPicList(picList);
                        callback.onUploadSuccess(request);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onSingleUploadSuccess(int index, String fileKey) {

            }

            @Override
            public void onUploadFail(int errorCode, String errorInfo) {
                // The upload's own error code is passed on unchanged, which lets reportWithPic
                // decide from the code whether to show a message.
                callback.onFail(errorCode, new Throwable(" onUploadFail errorCode: " + errorCode));
            }
        });
    }

    /**
     * Shortcut for a video report that uses the selected reason's type. It requires a selection
     * just like reportUser.
     */
    public void report(String type, long objectId, long ownerId, String extra) {
        report(type, selectedReason.getReasonType(), objectId, ownerId, extra);
    }

    public void reportComment(String type, long objectId, long ownerId, String extra) {
        repository.reportComment(type, objectId, ownerId, selectedReason.getReasonType(), extra).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> reportSuccess.postValue(true),
                        throwable -> {
                            reportSuccess.postValue(false);
                            reportError.postValue(throwable);
                        });
    }

    public void reportGroup(String type, long objectId, long ownerId, String extra) {
        repository.reportGroup(type, objectId, ownerId, selectedReason.getReasonType(), extra).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> reportSuccess.postValue(true),
                        throwable -> {
                            reportSuccess.postValue(false);
                            reportError.postValue(throwable);
                        });
    }

    public void reportImageAndText(String type, long objectId, long ownerId, String extra) {
        repository.reportImageAndText(type, objectId, ownerId, selectedReason.getReasonType(), extra).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> reportSuccess.postValue(true),
                        throwable -> {
                            reportSuccess.postValue(false);
                            reportError.postValue(throwable);
                        });
    }

    public void reportRoom(String type, long objectId, long ownerId, String extra) {
        repository.reportRoom(type, objectId, ownerId, selectedReason.getReasonType(), extra).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> reportSuccess.postValue(true),
                        throwable -> {
                            reportSuccess.postValue(false);
                            reportError.postValue(throwable);
                        });
    }

    public void reportUser(String type, int reasonType, long objectId, String extra) {
        repository.reportUser(type, objectId, reasonType, extra).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> reportSuccess.postValue(true),
                        throwable -> {
                            reportSuccess.postValue(false);
                            reportError.postValue(throwable);
                        });
    }

    public void report(String type, int reasonType, long objectId, long ownerId, String extra) {
        repository.reportVideo(type, objectId, ownerId, reasonType, extra).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> reportSuccess.postValue(true),
                        throwable -> {
                            reportSuccess.postValue(false);
                            reportError.postValue(throwable);
                        });
    }

    public void reportAd(String type, long objectId, long ownerId, String extra, String adId, String logExtra) {
        // Any positive ownerId is sent as 1 and anything else as 0. For example, ownerId 42 gives
        // 1, and 0 or -5 gives 0.
        boolean isUser = ownerId > 0L;
        repository.reportAd(type, objectId, ownerId, selectedReason.getReasonType(), isUser ? 1 : 0, extra, adId, logExtra)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> reportSuccess.postValue(true),
                        throwable -> {
                            reportSuccess.postValue(false);
                            reportError.postValue(throwable);
                        });
    }

    /**
     * Uploads pictures, then sends a video or user report whose extra is the serialised request.
     * type picks the report path, toUserId is the target for user reports, and paths lists the
     * local image files.
     */
    public void reportWithPic(final String type, final int reasonType, final long objectId, final long ownerId, final long toUserId, final ReportRequest request, final Activity activity, List<String> paths) {
        // The progress dialog appears only when there are files to send. Cancelling it calls
        // uploadService.cancel().
        if (!CollectionUtils.isEmpty(paths)) {
            ProgressDialog progressDialog = DialogManager.show(activity, R.string.lsy);
            if (progressDialog != null) {
                progressDialog.setOnCancelListener(dialog -> uploadService.cancel());
            }
        }
        // Clearing the key makes uploadWithAuthKey fetch a fresh one instead of reusing the last
        // one.
        imageAuthKey = null;
        ReportCallback uploadCallback = new ReportCallback() {
            @Override
            public void onUploadSuccess(ReportRequest request) {
                // The request, which now holds the uploaded picture uris, becomes the extra
                // payload.
                String extra = JsonUtils.toJSONString(request);
                // Only "video" and "user" lead to a report; for any other type nothing is sent
                // after the upload. User reports use toUserId as the object id, not objectId.
                switch (type){
                    case "video":
                        report(type, reasonType, objectId, ownerId, extra);
                        break;
                    case "user":
                        reportUser(type, reasonType, toUserId, extra);
                        break;
                }
            }

            @Override
            public void onFail(int errorInfo, Throwable fetchKeyException) {
                // Code 3 shows no toast and leaves the dialog open. Every other code, including -1
                // from a failed key fetch, shows a toast and dismisses the dialog.
                if (errorInfo != 3){
                    ToastUtils.centerToast(activity, R.string.lso);
                   dismissUploadDialog(activity);
                }
            }
        };
        uploadWithAuthKey(paths, request, uploadCallback);
    }


}
