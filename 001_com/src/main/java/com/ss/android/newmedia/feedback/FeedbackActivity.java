/*
 * Shows a browser screen whose right title button stays hidden until a feedback request returns
 * data, then turns it into a tinted notice that opens FeedbackConversationActivity. onCreate
 * starts a type-5 FeedbackRequest. handleMsg checks each result tagged with requestId and shows
 * the button when the result has data. When a type-5 result is empty and the network is up,
 * handleMsg starts one type-1 request with the same id. If the conversation screen returns
 * RESULT_OK for request code MSG_FINISH, this screen closes too. needNotify separately starts a
 * background type-2 request whose start time comes from FeedbackStore or a legacy preferences
 * file.
 */
package com.ss.android.newmedia.feedback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.common.utility.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.R;
import com.ss.android.sdk.activity.BrowserActivity;

import java.io.File;

public class FeedbackActivity extends BrowserActivity implements com.bytedance.common.utility.collection.f.a_2 {
  /**
   * Used as the startActivityForResult request code for the conversation screen; onActivityResult
   * finishes only on this code together with RESULT_OK.
   */
  public static final int MSG_FINISH = 1;
  public static final String FEEDBACK_APP_KEY = "feedback_app_key";
  public static final String UPLOAD_PARA_ID = "upload_para_id";
  public static final String KEY_RETURN_AFTER_SUCCESS = "key_return_after_success";
  /**
   * Patch hook read by the PatchProxy checks in this activity's methods and in its click listener.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private com.bytedance.common.utility.collection.f loader;
  private String appKey;
  private String source;
  /**
   * Tag given to both requests this screen starts; handleMsg ignores any result whose mReqId
   * differs.
   */
  private int requestId = 530;
  public FeedbackActivity() {
    // source stays empty only when there is no launch intent; an intent without the extra sets it
    // to null in onCreate.
    this.source = "";
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // When PatchProxy reports a patch for this method, the call is dispatched to it and the body
    // below is skipped.
    if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6233, new Class[]{Bundle.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6233, new Class[]{Bundle.class}, void.class);
      return;
    }
    super.onCreate(savedInstanceState);
    Intent intent = this.getIntent();
    if (intent != null) {
      this.appKey = intent.getStringExtra(FeedbackActivity.FEEDBACK_APP_KEY);
      this.source = intent.getStringExtra("source");
    }
    // The button stays invisible until refreshRightButton runs, but its listener is bound now so
    // it works as soon as the button appears.
    this.getRightBtn().setVisibility(View.INVISIBLE);
    this.bindRightButtonAction();
    // Built with this activity, which implements its a_2 interface; every FeedbackLoader this
    // screen starts is given it.
    this.loader = new com.bytedance.common.utility.collection.f(this);
    // The first load is type 5; handleMsg examines its result before any type-1 load is started.
    FeedbackRequest request = new FeedbackRequest(this.appKey, 0L, 0L, 50, this.requestId, 5);
    FeedbackLoader feedbackLoader = new FeedbackLoader(this.loader, this.getApplicationContext(), request);
    feedbackLoader.start();
  }
  private void bindRightButtonAction() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6234, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6234, new Class[0], void.class);
      return;
    }
    this.getRightBtn().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6239, new Class[]{View.class}, void.class)) {
          PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6239, new Class[]{View.class}, void.class);
          return;
        }
        Intent intent = new Intent(FeedbackActivity.this, FeedbackConversationActivity.class);
        // Both extras are copied only when appKey is non-empty, so an empty key also drops source.
        if (!TextUtils.isEmpty(FeedbackActivity.this.appKey)) {
          intent.putExtra(FeedbackActivity.FEEDBACK_APP_KEY, FeedbackActivity.this.appKey);
          intent.putExtra("source", FeedbackActivity.this.source);
        }
        FeedbackActivity.this.startActivityForResult(intent, MSG_FINISH);
      }
    });
  }
  /**
   * Returns at once; the store lookup, legacy preference read and file delete all run on the
   * AsyncTask background thread.
   */
  public static void needNotify(Context context, String appKey, com.bytedance.common.utility.collection.f loader) {
    if (PatchProxy.isSupport(new Object[]{context, appKey, loader}, null, changeQuickRedirect, true, 6235, new Class[]{Context.class, String.class, com.bytedance.common.utility.collection.f.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{context, appKey, loader}, null, changeQuickRedirect, true, 6235, new Class[]{Context.class, String.class, com.bytedance.common.utility.collection.f.class}, void.class);
      return;
    }
    new FeedbackNotifyTask(context, appKey, loader).execute();
  }
  @Override
  public void handleMsg(Message msg) {
    if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 6236, new Class[]{Message.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 6236, new Class[]{Message.class}, void.class);
      return;
    }
    // Results that arrive after the views are gone, and messages carrying anything but a
    // FeedbackRequest, are dropped.
    if (!this.isViewValid() || !(msg.obj instanceof FeedbackRequest)) {
      return;
    }
    FeedbackRequest res = (FeedbackRequest)msg.obj;
    // Messages whose what is 0xb, or that are tagged with another request id, fall through without
    // effect.
    if (msg.what != 0xb && res.mReqId == this.requestId) {
      if (res.mType == 5) {
        // A type-5 result with, say, 3 entries shows the button at once; with null data or 0
        // entries the type-1 request below is tried instead, but only while the network is
        // available.
        if (res.data != null && res.data.size() > 0) {
          this.refreshRightButton();
          return;
        }
        if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
          FeedbackRequest request = new FeedbackRequest(appKey, 0L, 0L, 50, requestId, 1);
          // Passes the activity itself as Context here, while onCreate passes the application
          // context.
          FeedbackLoader loader = new FeedbackLoader(this.loader, this, request);
          loader.start();
        }
        return;
      }
      // No further request follows a type-1 result, so an empty one leaves the button hidden.
      if (res.mType == 1) {
        if(res.data != null && res.data.size() > 0) {
          this.refreshRightButton();
        }
      }
    }
  }
  private void refreshRightButton() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6237, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6237, new Class[0], void.class);
      return;
    }
    this.getRightBtn().setVisibility(View.VISIBLE);
    this.getRightBtn().setText(this.getString(R.string.my_feedback_notified_title));
    this.getRightBtn().setTextColor(this.getResources().getColor(R.color.tomato_red));
  }
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 6238, new Class[]{int.class, int.class, Intent.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 6238, new Class[]{int.class, int.class, Intent.class}, void.class);
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
    // Any other request code, or a cancelled result, keeps this screen open.
    if (requestCode != MSG_FINISH || resultCode != RESULT_OK) {
      return;
    }
    this.finish();
  }
  private static class FeedbackNotifyTask extends AsyncTask<Void, Void, Void> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private final String appKey;
    private final com.bytedance.common.utility.collection.f loader;
    public FeedbackNotifyTask(Context context, String appKey, com.bytedance.common.utility.collection.f loader) {
      // Only the application context is kept, so the task holds no reference to an Activity passed
      // in.
      this.context = context.getApplicationContext();
      this.appKey = appKey;
      this.loader = loader;
    }

    @Override
    public Void doInBackground(Void... params) {
      if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 6240, new Class[]{Void[].class}, Void.class)) {
        return (Void)PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 6240, new Class[]{Void[].class}, Void.class);
      }
      try {
        // Starts from the store's value; the legacy preference is read only when that value is
        // zero or negative.
        long lastTime = FeedbackStore.getInstance(this.context).getMaxMinId(true);
        if (this.context.getFilesDir() != null) {
          // The XML file Android writes for the feedback_last_time preferences, in the
          // shared_prefs folder beside the app's files directory.
          File file = new File(this.context.getFilesDir().getParent() + "/shared_prefs", "feedback_last_time.xml");
          if (file != null && file.exists()) {
            // Example: the store returns 0 and the file holds key_last_time 12345, so the request
            // uses 12345; had the store returned 999, the preference would not be read.
            if (lastTime <= 0L) {
              SharedPreferences prefs = this.context.getSharedPreferences("feedback_last_time", Context.MODE_PRIVATE);
              if (prefs.contains("key_last_time")) {
                lastTime = prefs.getLong("key_last_time", -1L);
              }
            }
            // The file is deleted whether or not it was read, so this fallback can apply at most
            // once.
            file.delete();
          }
        }
        // The chosen time goes in as the third argument; when neither source gives a positive
        // value, it stays whatever the store returned.
        FeedbackRequest request = new FeedbackRequest(this.appKey, 0L, lastTime, 50, 0L, 2);
        FeedbackLoader loadCoverNewsTask = new FeedbackLoader(this.loader, this.context, request);
        loadCoverNewsTask.start();
      } catch (Exception e) {}
      return null;
    }
  }
}
