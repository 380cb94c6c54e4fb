/*
 * Records a short clip with the device's video-capture activity, uploads it through the upload
 * service, and reports the result to the online sign service. onCreate checks that external
 * storage is mounted and requests storage and camera permissions. If they are granted, startRecord
 * launches the capture, and onActivityResult turns the returned Uri into a file path and starts
 * the upload while the progress view is shown. Upload callbacks either report success with the
 * returned vid and cover image URL, or switch to the retry view, where onRetryClick re-uploads the
 * stored path. A failure before the upload, or a successful upload, ends in a notify-then-finish
 * call. The cancel button finishes without notifying.
 */
package com.ss.android.ugc.live.sign;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.verify.OnlineSignService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IVideoUploadService;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import java.io.File;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SignRecordVideoActivity extends InjectableActivity implements IVideoUploadService.UploadServiceCallback {

    private View progressView;

    private View retryView;

    /**
     * Not injected. It is fetched from shortVideoClient in onCreate, so it stays null until
     * onCreate has run; every upload passes this activity as the callback.
     */
    IVideoUploadService videoUploadService;

    private static final String TAG = SignRecordVideoActivity.class.getSimpleName();


    @Inject
    ShortVideoClient shortVideoClient;

    @Inject
    OnlineSignService onlineSignService;

    /**
     * Set only after a successful upload whose response carries a non-empty vid.
     */
    private String videoId;
    /**
     * Assigned from every response that parses as JSON, even one without a vid, so it can hold the
     * empty string that optString returns for a missing key.
     */
    private String coverImageUrl;
    /**
     * Kept after the recording resolves so onRetryClick can upload the same file again.
     */
    private String videoPath;
    /**
     * 0 until a file upload starts, UPLOAD_STATE_FILE while the recorded file is being uploaded,
     * and UPLOAD_STATE_VLD once the server has returned a vid.
     */
    private int uploadState;

    /**
     * Finishes without calling the sign service, unlike the failure and success paths.
     */
    @OnClick(2131498049)
    public void onCancelClick() {
        finish();
    }

    /**
     * The two views are toggled as a pair so exactly one is visible; INVISIBLE keeps their layout
     * space, so the window does not resize.
     */
    private void showRetryState() {
        this.progressView.setVisibility(View.INVISIBLE);
        this.retryView.setVisibility(View.VISIBLE);
    }

    private void showProgressState() {
        this.progressView.setVisibility(View.VISIBLE);
        this.retryView.setVisibility(View.INVISIBLE);
    }

    @OnClick(2131498056)
    public void onRetryClick() {
        // In state 0 (nothing recorded yet) or UPLOAD_STATE_VLD (already reported), the click does
        // nothing.
        if (UPLOAD_STATE_FILE == uploadState) { // retry upload file
            videoUploadService.upload(videoPath, this);
            showProgressState();
        }
    }



    public void startRecord() {
        Intent startIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // record at most 10 seconds
        startIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        // Under the MediaStore contract, a quality of 1 requests high quality (0 is low).
        startIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // The result comes back to onActivityResult under REQ_RECORD_VIDEO.
        startActivityForResult(startIntent, REQ_RECORD_VIDEO);

    }

    @Override
    public void uploadProgress(long complete, long total, double percent) {

    }

    @Override
    public void uploadProgressFail(String vid, int errorCode, Throwable e) {
        // Any upload failure, whatever the errorCode, shows the retry view instead of reporting
        // failure, so the user decides whether to try again or cancel.
        showRetryState();
    }
    @Override
    public void uploadProgressSuccess(String vid, String response) {
        // Example: {"vid":"a1","cover_image_url":"u"} stores a1, moves to UPLOAD_STATE_VLD,
        // reports success with cover u and finishes. {"cover_image_url":"u"} yields an empty vid
        // and shows retry. Text that is not JSON throws JSONException and also shows retry.
        if (TextUtils.isEmpty(response)) {
            showRetryState();
        } else {
            try {
                JSONObject object = new JSONObject(response);
                String newVId = object.optString("vid");
                this.coverImageUrl = object.optString("cover_image_url");
                if (TextUtils.isEmpty(newVId)) {
                    showRetryState();
                } else {
                    this.videoId = newVId;
                    uploadState = UPLOAD_STATE_VLD;
                    notifyUploadSuccess(videoId);
                }
            } catch (JSONException e) {
                showRetryState();
            }
        }
    }

    @Override
    public void uploadRetry(int currentRetryCount) {
    }

    @Override
    public void uploadLog(String log) {

    }

    static final int REQ_RECORD_VIDEO = 9001;
    static final int UPLOAD_STATE_FILE = 1;
    static final int UPLOAD_STATE_VLD = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the record request, a cancelled capture (resultCode other than RESULT_OK) or a
        // result without a Uri is reported as a failure and closes the activity.
        if (REQ_RECORD_VIDEO == requestCode && (RESULT_OK != resultCode || null == data || null == data.getData())){
            publishVideoFailed("record video failed");
        } else {
            final Uri media = data.getData();
            String schemes = media.getScheme();
            String realVideoPath = null;
            // A content Uri is resolved through the MediaStore DATA column to a filesystem path,
            // reading only the first row. Any other scheme, such as file, uses the Uri path
            // directly.
            if (ContentResolver.SCHEME_CONTENT.equals(schemes)) {
                Cursor cursor = null;
                try {
                    cursor = getContentResolver().query(media, new String[]{MediaStore.Video.VideoColumns.DATA}, null, null, null);
                    cursor.moveToFirst();
                    realVideoPath = cursor.getString(0);
                } finally {
                    if (null != cursor) {
                        cursor.close();
                    }
                }
            } else {
                realVideoPath = data.getData().getPath();
            }

            File videoFile = new File(realVideoPath);
            // Uploading needs a real file on disk, so a path that does not point to an existing
            // file is reported as a failure.
            if (!videoFile.exists()) {
                publishVideoFailed("record video failed");
            } else {
                videoPath = realVideoPath;
                // The state is set before the upload starts, so a failure callback leaves
                // onRetryClick able to re-upload this path.
                uploadState = UPLOAD_STATE_FILE;
                videoUploadService.upload(videoPath, this);
                showProgressState();
            }
        }
    }

    /**
     * The msg text is not passed on: the sign service only receives false, with null cover and
     * null vid.
     */
    public void publishVideoFailed(String msg) {
        onlineSignService.notifyVideoUploadResult(false, null, null);
        finish();
    }

    private void notifyUploadSuccess(String vid) {
        onlineSignService.notifyVideoUploadResult(true, coverImageUrl, vid);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.sign.SignRecordVideoActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd2);
        ButterKnife.bind(this);

        // 320 by 180 dp is converted to pixels; at density 2.0, for example, the window becomes
        // 640 by 360 px.
        int width = (int) UIUtils.dip2Px(this, 320f);
        int height = (int) UIUtils.dip2Px(this, 180f);
        getWindow().setLayout(width, height);

        // A touch outside the window does not close it, so the flow ends only through cancel or
        // the report-and-finish paths.
        this.setFinishOnTouchOutside(false);
        videoUploadService = shortVideoClient.getShortVideoFunction().getVideoUploadService();

        progressView = findViewById(R.id.fnc);

        retryView = findViewById(R.id.g8_);

        String state = Environment.getExternalStorageState();
        // Without mounted external storage, the toast is shown and failure is reported at once,
        // before any permission request.
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            Toast toast = ToastHelper.makeToast(this, R.string.kdy,Toast.LENGTH_SHORT);
            ToastHelper.showToast(toast);
            publishVideoFailed("sd card is not available");
        } else {
            // The denial callback reports failure and closes; the grant callback starts recording.
            PermissionRequest.with(this).request(new PermissionCallback() {
                @Override
                public void onPermissionDenied(String... permissions) {
                    publishVideoFailed("permission denied");
                }

                @Override
                public void onPermissionsGrant(String... permissions) {
                    startRecord();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
        ActivityAgent.onTrace("com.ss.android.ugc.live.sign.SignRecordVideoActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.sign.SignRecordVideoActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.sign.SignRecordVideoActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.sign.SignRecordVideoActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
