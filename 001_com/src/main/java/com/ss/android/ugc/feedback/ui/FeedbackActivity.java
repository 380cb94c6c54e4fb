/*
 * Shows the feedback web page and, if the user has earlier feedback, a toolbar button that leads
 * to the conversation screen. onCreate writes the page address into the intent before the browser
 * base class sets up, hides the right button, and starts a FeedbackRequestTask for a list of type
 * 5 with request id 530. handleMsg reads the reply and may send a second query of type 1 before
 * revealing the button. Pressing the button opens FeedbackConversationActivity with request code
 * 1, and a RESULT_OK coming back closes this screen too. The static needNotify runs a separate
 * background sync whose results go to the caller's handler.
 */
package com.ss.android.ugc.feedback.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.activity.BrowserActivity;
import com.ss.android.ugc.browser.live.fragment.AbstractBrowserFragment;
import com.ss.android.ugc.browser.live.fragment.IESBrowserFragment;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.feedback.FeedbackComponent;
import com.ss.android.ugc.feedback.model.FeedbackList;

import java.io.File;

public class FeedbackActivity extends BrowserActivity implements WeakHandler.IHandler {
    private WeakHandler feedbackHandler;
    public String mFeedbackKey;
    /**
     * Tags the list requests started here; handleMsg ignores any FeedbackList whose request id
     * differs, such as the sync's id 0.
     */
    private int requestId;
    public String mSource = "";

    public FeedbackActivity() {
        this.mFeedbackKey = AppConfig2.FEEDBACK_APPKEY;
        this.requestId = 530;
    }

    @Override
    protected AbstractBrowserFragment createWebFragment() {
        return new IESBrowserFragment();
    }
    private void setupRightButtonListener() {
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            // Logs the click, then opens the conversation screen; the source extra is added only
            // when the feedback key is non-empty.
            public void FeedbackActivity$1__onClick$___twin___(View v) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, "").submit("op_myfeedback_click");
                Intent intent = new Intent(FeedbackActivity.this, FeedbackConversationActivity.class);
                if (!TextUtils.isEmpty(FeedbackActivity.this.mFeedbackKey)) {
                    intent.putExtra("source", FeedbackActivity.this.mSource);
                }
                // onActivityResult matches request code 1 to close this screen when the
                // conversation screen reports success.
                FeedbackActivity.this.startActivityForResult(intent, 1);
            }

            @Override
            public void onClick(View v) {
                LancetClickProxy.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
            }
        });
    }
    /**
     * Called only from handleMsg when a list reply has data, so the button stays invisible for
     * users with no feedback.
     */
    private void showRightButton() {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "").submit("op_myfeedback_show");
        getRightBtn().setVisibility(View.VISIBLE);
        getRightBtn().setText(getString(R.string.ja2));
        getRightBtn().setTextColor(ResourceUtils.getColor(R.color.awt));
    }

    /**
     * Leaves the intent untouched when it is null or custom_feedback_url is true. Otherwise it
     * appends paths (when set) and is_quanzhu (defaulting to 0), and hands the built URI to
     * FeedbackRouter together with the title flag.
     */
    private void openFeedbackUrl(Intent intent) {
        String webUrl = AppConfig2.IS_I18N? "https://www.video-app.example/app/in_app/feedback/":"https://video-app.example/falcon/live_inapp/page/feedback/index.html#/";
        if (intent == null || !intent.getBooleanExtra("custom_feedback_url", false)) {
            String path;
            int isQuanZhu;
            UrlBuilder builder = new UrlBuilder(webUrl);
            if (intent != null) {
                path = intent.getStringExtra("feedback_path");
                isQuanZhu = intent.getIntExtra("is_quanzhu", 0);
                if (!TextUtils.isEmpty(path)) {
                    builder.addParam("paths", path);
                }
                builder.addParam("is_quanzhu", isQuanZhu);
                webUrl = builder.build();
                intent.putExtra("bundle_user_webview_title", true);
                FeedbackRouter.openUri(intent, Uri.parse(webUrl));
            }
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (!isViewValid()) {
            return;
        }
        Object target = msg.obj;
        if (target instanceof FeedbackList) {
            FeedbackList feedbackList = (FeedbackList) msg.obj;
            // Replies with what == 11 are skipped, as are lists carrying another request id.
            if (msg.what != 11 && feedbackList.getReqId() == this.requestId) {
                if (feedbackList.getType() == 5) {
                    // Nothing found with type 5: query again with type 1 while online
                    if (feedbackList.getData() != null && feedbackList.getData().size() > 0) {
                        showRightButton();
                    } else if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        // Uses the same key, count and request id as the first query and changes
                        // only the type to 1, so its reply passes the request-id check above.
                        FeedbackList emptyFeedbackList = new FeedbackList(this.mFeedbackKey, 0, 0, 50, (long) this.requestId, 1);
                        new FeedbackRequestTask(this.feedbackHandler, this, emptyFeedbackList).start();
                    }
                } else if (feedbackList.getType() == 1 && feedbackList.getData() != null && feedbackList.getData().size() > 0) {
                    showRightButton();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.FeedbackActivity", "onCreate", true);
        FeedbackComponent.builder().build().inject(this);
        Intent intent = getIntent();
        // Runs before super.onCreate, so any extras it writes into the intent are already present
        // when the base browser activity reads the intent.
        openFeedbackUrl(intent);
        super.onCreate(savedInstanceState);
        if (intent != null) {
            this.mSource = intent.getStringExtra("source");
        }
        // INVISIBLE rather than GONE keeps the button's space in the toolbar until handleMsg shows
        // it.
        getRightBtn().setVisibility(View.INVISIBLE);

        setupRightButtonListener();
        this.feedbackHandler = new WeakHandler(this);
        FeedbackList feedbackList = new FeedbackList(this.mFeedbackKey, 0, 0, 50, (long) this.requestId, 5);
        // Uses the application context, so the running task does not hold this activity; replies
        // reach the activity only through the weak handler.
        new FeedbackRequestTask(this.feedbackHandler, getApplicationContext(), feedbackList).start();
        GraphProvider.combinationGraph().provideIPlayerInfoMonitor().uploadLastPlayerInfo();
        ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.FeedbackActivity", "onCreate", false);
    }

    /**
     * Fire-and-forget: nothing is returned, and any list that is fetched is posted to the given
     * handler.
     */
    public static void needNotify(Context context, String key, WeakHandler handler) {
        new FeedbackSyncTask(context, key, handler).execute(new Void[0]);
    }

    /**
     * Keeps the application context rather than the caller's context, so the task cannot keep an
     * activity alive.
     */
    private static class FeedbackSyncTask extends AsyncTask<Void, Void, Void> {
        private final Context appContext;
        private final String feedbackKey;
        private final WeakHandler resultHandler;
        FeedbackSyncTask(Context context, String feedbackKey, WeakHandler resultHandler) {
            this.appContext = context.getApplicationContext();
            this.feedbackKey = feedbackKey;
            this.resultHandler = resultHandler;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return syncFeedback(params);
        }

        protected Void syncFeedback(Void... params) {
            try {
                // The stored id is the starting point; the old preference is read only when that
                // id is zero or negative.
                long _minId = FeedbackMessageStore.getInstance(this.appContext).getMaxMinId(true);
                // Migrate the last sync time from the old preference file, then delete that file
                if (this.appContext.getFilesDir() != null) {
                    File file = new File(this.appContext.getFilesDir().getParent() + "/shared_prefs", "feedback_last_time.xml");
                    // The old file is deleted whenever it exists, even if its value was not
                    // needed, so this migration runs at most once.
                    if (file != null && file.exists()) {
                        if (_minId <= 0) {
                            SharedPreferences pref = this.appContext.getSharedPreferences("feedback_last_time", 0);
                            if (pref.contains("key_last_time")) {
                                // If the key is missing, _minId keeps the store's value; if the
                                // key is present, its value replaces it.
                                _minId = pref.getLong("key_last_time", -1);
                            }
                        }
                        file.delete();
                    }
                }
                // Requests type 2 with request id 0 and the computed id; any exception in this
                // method is swallowed, and the request is then not sent.
                new FeedbackRequestTask(this.resultHandler, this.appContext, new FeedbackList(this.feedbackKey, 0, _minId, 50, 0, 2)).start();
            } catch (Exception e2) {
            }
            return null;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; FeedbackConversationActivity sets it when a child it started with
        // request code 1 reports success.
        if (requestCode == 1 && resultCode == -1) {
            finish();
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.FeedbackActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.FeedbackActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.FeedbackActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
