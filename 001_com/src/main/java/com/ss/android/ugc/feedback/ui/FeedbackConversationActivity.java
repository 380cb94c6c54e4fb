/*
 * Hosts the list of the user's past feedback in a FeedbackListFragment and shows attached images
 * full screen when asked. onCreate reads the launch extras, adds the fragment, and creates the
 * shared TaskInfo and image fetcher; showLargeImage builds the dialog and its ImageLoader2 from
 * these on first use. onStop pauses the loader, and onDestroy stops it and cancels the TaskInfo. A
 * RESULT_OK from a child started with request code 1 is passed up before this screen finishes.
 */
package com.ss.android.ugc.feedback.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.image.ImageLoaderCallback;
import com.ss.android.ugc.feedback.image.ImageLoader2;
import com.ss.android.ugc.feedback.image.LargeImageDialog;

public class FeedbackConversationActivity extends BaseToolbarActivity {
    boolean fromSubmitActivity;
    private LargeImageDialog imageDialog;
    private ImageLoader2 imageLoader;
    private ImageLoaderCallback imageFetcher;
    /**
     * Defaults to -1 when the extra is absent, for example when the screen is opened through
     * start().
     */
    private int uploadParaId;
    private String source;
    private TaskInfo taskInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.hbp;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.imageLoader != null) {
            this.imageLoader.pause();
        }
    }

    private void setupTitle() {
        if (!AppConfig2.IS_I18N) {
            getTitleView().setText(getString(R.string.ja2));
        }else {
            getTitleView().setText(R.string.jzb);
        }
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            this.uploadParaId = intent.getIntExtra("upload_para_id", -1);
            this.source = intent.getStringExtra("source");
            this.fromSubmitActivity = intent.getBooleanExtra("from_submit_feedback_activity", false);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy; the loader is stopped and taskInfo
        // cancelled after it.
        if (this.imageDialog != null) {
            this.imageDialog.dismiss();
            this.imageDialog = null;
        }
        super.onDestroy();
        if (this.imageLoader != null) {
            this.imageLoader.stop();
        }
        if (this.taskInfo != null) {
            this.taskInfo.setCanceled();
        }
    }
    /**
     * Starts the screen with no extras, so uploadParaId stays -1, source stays null and
     * fromSubmitActivity stays false.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackConversationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.FeedbackConversationActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setupTitle();
        readIntentExtras();
        FeedbackListFragment fragment = new FeedbackListFragment();
        // commitAllowingStateLoss lets the add go through even after the state has been saved, at
        // the cost that the change can be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().add(R.id.ez1, fragment).commitAllowingStateLoss();
        this.taskInfo = new TaskInfo();
        this.imageFetcher = new ImageLoaderCallback(this);
        ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.FeedbackConversationActivity", "onCreate", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == -1) {
            // Passing RESULT_OK up lets FeedbackActivity, which opens this screen with request
            // code 1, finish as well.
            setResult(-1);
            finish();
        }
    }


    /**
     * Does nothing for an empty URL or an invalid view; the dialog and loader are built once and
     * reused, and a call made while the dialog is showing is ignored.
     */
    public void showLargeImage(String imageUrl, String imagePath, Bitmap largeImage) {
        if (isViewValid() && !StringUtils.isEmpty(imageUrl)) {
            if (this.imageDialog == null) {
                this.imageDialog = new LargeImageDialog(this, this.imageFetcher, true);
                // The dialog is passed as both of the loader's last two arguments, and the loader
                // receives the same taskInfo that onDestroy cancels.
                this.imageLoader = new ImageLoader2(this, this.taskInfo, this.imageFetcher, this.imageDialog, this.imageDialog);
                this.imageDialog.setImageLoader(this.imageLoader);
            }
            if (!this.imageDialog.isShowing()) {
                this.imageDialog.setImage(imageUrl, imagePath, largeImage);
                this.imageDialog.show();
                this.imageDialog.reload();
            }
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.FeedbackConversationActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.FeedbackConversationActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.FeedbackConversationActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
