/*
 * Sends a one-shot feedback report built from the launching intent, without showing an editor.
 * onCreate sets the upload paths and calls submitFromIntent, which checks the input, shows a
 * cancellable progress dialog and then does one of two things: it submits at once, or it first
 * re-encodes an image on a ThreadPlus worker that posts the prepared request back as message
 * 10007. handleMsg runs on the main thread through the WeakHandler. It turns message 10007 into a
 * FeedbackRequestTask start and treats every other message as the task's result: it closes the
 * dialog, then shows the success fragment or an error toast. isSubmitting blocks a second
 * submission while one is in progress.
 */
package com.ss.android.ugc.feedback.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.BitmapUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.widget.dialog.LoadingDialog;
import com.ss.android.ugc.feedback.image.ApiErrorMapper;
import com.ss.android.ugc.feedback.model.FeedbackRequest;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

public class EmptyFeedBackSubmitActivity extends BaseActivity implements WeakHandler.IHandler {
    /**
     * The handler holds the activity weakly, so messages from worker threads that arrive after the
     * activity is gone do not keep it alive; handleMsg also checks isViewValid before acting.
     */
    public WeakHandler mHandler;
    public String mAppKey;
    private String cameraFileName;
    public String content;
    private boolean isSubmitting;
    public String mImagePath;
    public String mUploadDir;
    public String mUploadName;
    private ProgressDialog progressDialog;
    /**
     * Held weakly, so the activity never keeps a finished task reachable; cancelSubmit can cancel
     * only while something else still references the task.
     */
    private WeakReference<FeedbackRequestTask> submitTaskRef;

    private String sourceType;
    /**
     * Passed to the success fragment; nothing here changes it, so the fragment always receives an
     * empty string.
     */
    private String mInitialText = "";
    private FeedbackSuccessFragment feedbackFragment;

    public EmptyFeedBackSubmitActivity() {
        mAppKey = AppConfig2.FEEDBACK_APPKEY;
        mHandler = new WeakHandler(this);
    }

    /**
     * Cancels the current request if the weak reference still resolves, then drops the reference
     * in either case so that a later submitFeedback starts fresh.
     */
    private void cancelSubmit() {
    if (submitTaskRef == null) {
        return;
    }
    FeedbackRequestTask task = submitTaskRef.get();
    if (task != null) {
        task.cancelRequest();
    }
    submitTaskRef.clear();
    submitTaskRef = null;
}
    /**
     * Makes the container visible (0 is View.VISIBLE) and replaces its contents, so calling this
     * twice still leaves a single success fragment.
     */
    private void showFragment() {
        feedbackFragment = FeedbackSuccessFragment.inst(mInitialText);
        ((FrameLayout)findViewById(R.id.gjc)).setVisibility(0);
        getSupportFragmentManager().beginTransaction().replace(R.id.gjc, this.feedbackFragment).commit();
    }
    /**
     * The new task starts before the old reference is cleared; the previous task is not cancelled
     * here, only forgotten.
     */
    private void submitFeedback(FeedbackRequest feedbackRequest) {
        FeedbackRequestTask task = new FeedbackRequestTask(mHandler, this, feedbackRequest);
        task.start();
        if (submitTaskRef != null) {
            submitTaskRef.clear();
            submitTaskRef = null;
        }
        submitTaskRef = new WeakReference<FeedbackRequestTask>(task);
    }

    @Override
    public void handleMsg(Message msg) {
        int apiErrorStringRes;
        if (!isViewValid()) {
            return;
        }
        // 10007 carries a request prepared on a worker thread; other messages are submit results
        if (msg.what == 10007) {
            if (msg.obj instanceof FeedbackRequest) {
                submitFeedback((FeedbackRequest) msg.obj);
                return;
            }
            return;
        }
        // Any message other than 10007 ends the current submission, so the flag and the dialog are
        // reset before success or failure is decided.
        this.isSubmitting = false;
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        // Only what == 10 counts as success; for any other code, arg1 is mapped to a string
        // resource for the toast.
        if (msg.what != 10) {
            apiErrorStringRes = ApiErrorMapper.getApiErrorStringRes(msg.arg1);
            UIUtils.displayToast(this, R.drawable.cdf, getString(apiErrorStringRes));
            return;
        }
        // -1 is Activity.RESULT_OK, which reports success to the caller before the success
        // fragment appears.
        setResult(-1);
        showFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.EmptyFeedBackSubmitActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hbw);

        this.sourceType = getIntent().getStringExtra("source");
        // The worker writes the re-encoded image to mUploadDir/mUploadName, and submitFromIntent
        // compares mImagePath with that same path to skip re-encoding.
        this.mUploadDir = FeedbackStorage.getStorageDir().getPath() + "/Android/data/" + getPackageName() + "/cache/feedback";
        this.cameraFileName = "camera.data";
        this.mUploadName = "upload.data";

        submitFromIntent(getIntent());
        ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.EmptyFeedBackSubmitActivity", "onCreate", false);
    }

    private void submitFromIntent(Intent intent) {

        // A second call while a request is in progress does nothing; the flag is cleared by
        // handleMsg or by the dialog's cancel button.
        if (!this.isSubmitting) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                UIUtils.displayToastWithIcon(this, R.drawable.caz, R.string.kpv);
                return;
            }
            // %s renders a null extra as "null", so missing extras give "null_null"; only two
            // empty extras give "_", whose length of 1 fails the check below.
            String packagePath = String.format("%s_%s", new Object[]{intent.getStringExtra("source"), intent.getStringExtra("msg")});

            // Built exactly like packagePath, so the submitted content (before any prefix) and the
            // action carry the same text.
            String action = String.format("%s_%s", new Object[]{intent.getStringExtra("source"), intent.getStringExtra("msg")});


            if (StringUtils.isEmpty(packagePath) || packagePath.length() < 2) {
                UIUtils.displayToastWithIcon(this, R.drawable.caz, R.string.jk1);
            } else {
                String submitContent = packagePath;

                // The prefix marks where the report came from; for example, source "languageList"
                // with msg "x" gives "[Language feedback]languageList_x".
                if (TextUtils.equals(this.sourceType, "music_search_result")) {
                    submitContent = "from music-" + submitContent;

                } else if (TextUtils.equals(this.sourceType, "languageList")) {
                    submitContent = "[Language feedback]" + submitContent;
                }
                this.content = submitContent;
                this.isSubmitting = true;
                // The dialog is created once and reused; it cannot be cancelled by back, and its
                // negative button (-2) clears the flag and cancels the task.
                if (this.progressDialog == null) {
                    this.progressDialog = LoadingDialog.show(this, getString(R.string.kut));
                    this.progressDialog.setCancelable(false);
                    this.progressDialog.setButton(-2, getString(R.string.jme), (dialog, which) -> {
                        isSubmitting = false;
                        cancelSubmit();
                    });
                }
                if (!this.progressDialog.isShowing()) {
                    this.progressDialog.show();
                }
                // Submits directly when there is no image or the image already is the upload file,
                // which avoids re-encoding it a second time.
                if (StringUtils.isEmpty(this.mImagePath) || new StringBuilder().append(this.mUploadDir).append("/").append(this.mUploadName).toString().equals(this.mImagePath)) {
                    submitFeedback(new FeedbackRequest(this.content, this.mAppKey, action, "", "", -1, this.mImagePath));
                } else {
                    // Re-encode the picked image into the upload file off the main thread, then submit
                    new ThreadPlus() {
                        @Override
                        public void run() {
                            // If decoding returns null, mImagePath is left unchanged and the
                            // request still goes out with the original path.
                            Bitmap bitmap = BitmapUtils.getBitmapFromSD(EmptyFeedBackSubmitActivity.this.mImagePath, 1000);
                            if (bitmap != null) {
                                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                BitmapUtils.saveImageData(outputStream.toByteArray(),
                                        EmptyFeedBackSubmitActivity.this.mUploadDir,
                                        EmptyFeedBackSubmitActivity.this.mUploadName);
                                EmptyFeedBackSubmitActivity.this.mImagePath = EmptyFeedBackSubmitActivity.this.mUploadDir
                                        + "/" + EmptyFeedBackSubmitActivity.this.mUploadName;
                            }
                            FeedbackRequest request = new FeedbackRequest(EmptyFeedBackSubmitActivity.this.content,
                                    EmptyFeedBackSubmitActivity.this.mAppKey, action, "", "", -1,
                                    EmptyFeedBackSubmitActivity.this.mImagePath);
                            // The request travels back through mHandler so that submitFeedback
                            // runs on the main thread, inside handleMsg.
                            Message message = EmptyFeedBackSubmitActivity.this.mHandler.obtainMessage(10007);
                            message.obj = request;
                            EmptyFeedBackSubmitActivity.this.mHandler.sendMessage(message);
                        }
                    }.start();
                }
            }
        }

    }


    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.EmptyFeedBackSubmitActivity", "onResume", true);
        super.onResume();
            ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.EmptyFeedBackSubmitActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.EmptyFeedBackSubmitActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
