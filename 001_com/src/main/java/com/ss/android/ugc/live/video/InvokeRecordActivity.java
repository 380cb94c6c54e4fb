/*
 * Sits between a caller and the video recorder. It reads an optional duration limit, asks for
 * camera and microphone permission, checks external storage, then opens the media library's record
 * activity with three forwarded intent extras before closing itself. onCreate prepares the screen
 * and the license helper and hands off to setupRecording, whose permission callback leads to
 * startVideoRecord. Both the successful launch and the storage failure end in finish().
 */
package com.ss.android.ugc.live.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.permission.PermissionsRequest;
import com.ss.android.permission.callback.PermissionsResultListener;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.basemodule.constants.CommonConstants;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.core.ui.BaseActivity2;
import com.ss.android.ugc.live.shortvideo.MediaLibManager;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.manager.LicenseHelper;
import com.ss.android.ugc.live.shortvideo.ui.VideoRecordActivity;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;

public class InvokeRecordActivity extends BaseActivity2 implements WeakHandler.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String recordDurationLimit;

    private WeakHandler handler;

    @Override
    public void handleMsg(Message msg) {
    }

    private void setupRecording() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18549, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18549, new Class[0], Void.TYPE);
        } else {
            this.recordDurationLimit = this.getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.RECORD_DURATION_LIMIT");
            // The extra is a string, and only the exact value 30 selects a 30000 ms limit. A
            // missing or empty value, or any other number, keeps 15000 ms; for example "60" still
            // gives 15000.
            if (TextUtils.isEmpty(this.recordDurationLimit)) {
                ShortVideoConfig.setMaxRecordingTime(15000L);
            } else if ((int) Integer.valueOf(this.recordDurationLimit) == 30) {
                ShortVideoConfig.setMaxRecordingTime(30000L);
            } else {
                ShortVideoConfig.setMaxRecordingTime(15000L);
            }

            // When VideoRecordActivity.mIsFirstResume is set, the activity closes without
            // requesting permissions or starting the recorder.
            if (VideoRecordActivity.mIsFirstResume) {
                this.finish();
            } else {
                // CAMERA and RECORD_AUDIO are requested in one call, and recording work starts
                // only from onPermissionsGrant.
                PermissionsRequest.with(this).neverAskDialog(new PermissionsRequest.DefaultNeverAskDialog()).request(new PermissionsResultListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPermissionDenied(String... requestPermissions) {
                    }

                    @Override
                    public void onPermissionsGrant(String... requestPermissions) {
                        if (PatchProxy.isSupport(new Object[]{requestPermissions}, this, changeQuickRedirect, false, 18552, new Class[]{String[].class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{requestPermissions}, this, changeQuickRedirect, false, 18552, new Class[]{String[].class}, Void.TYPE);
                        } else if (FileUtils2.isSdcardAvailable() && FileUtils2.isSdcardWritable()) {
                            if (!AppConfig2.IS_I18N) {
                            }

                            // writeAllToolsSources runs first on the same thread, so it has
                            // returned before the record activity is launched.
                            ToolsSourceProvider.writeAllToolsSources();
                            // startVideoRecord runs on the outer activity, and it is that method,
                            // not this callback, that finishes after launching.
                            InvokeRecordActivity.this.startVideoRecord();
                        } else {
                            ToastUtils.displayToast(GlobalContext.getContext(), R.string.sdcard_not_available);
                            InvokeRecordActivity.this.finish();
                        }

                    }
                }, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"});
            }

        }
    }

    private void startVideoRecord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18550, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18550, new Class[0], Void.TYPE);
        } else if (MediaLibManager.getVideoRecordActivity() != null) {
            String uploadActivityId = this.getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.VIDEO_UPLOAD_ACTIVITY_ID");
            String recordType = this.getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_RECORD_TYPE");
            // The enter source defaults to 0 when the caller sent none; the two string extras pass
            // on as null if absent.
            int videoEnterSource = this.getIntent().getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", 0);
            Intent intent = new Intent(this, MediaLibManager.getVideoRecordActivity());
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_RECORD_TYPE", recordType);
            intent.putExtra("com.ss.android.ugc.live.intent.extra.VIDEO_UPLOAD_ACTIVITY_ID", uploadActivityId);
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", videoEnterSource);
            this.startActivity(intent);
            // The action id is reset before the event is logged, so the event carries the new id
            // from getActionId.
            MediaLibManager.resetActionId();
            AppLog.onEvent(this, "umeng", "log_start_publish_web", CommonConstants.LABEL, 0L, MediaLibManager.getActionId(), (String) null);
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18551, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18551, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // Assigned before super.onCreate, so the value is already set while the base class
            // runs its own onCreate.
            this.mActivityAnimType = 1;
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.activity_invoke_record);
            LicenseHelper.inst().getLicense();
            this.handler = new WeakHandler(this);
            this.setupRecording();
        }
    }
}
