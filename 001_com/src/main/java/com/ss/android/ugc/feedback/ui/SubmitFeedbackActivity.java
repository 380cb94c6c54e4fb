/*
 * A screen where the user writes feedback text and contact details, can attach a gallery or camera
 * image or a draft zip, and then submits it. sendFeedback checks the text and shows a loading
 * dialog. It then uploads the draft zip, or re-encodes the image on a worker thread and passes the
 * request back through mHandler as message 10007. Both upload paths fetch an upload key, upload
 * the file, copy the returned uris into the FeedbackRequest and start a FeedbackRequestTask that
 * is given mHandler; handleMsg treats message 10 as success and other codes as errors. mIsSending
 * blocks double sends, and upload callbacks check it so that results arriving after a cancel or
 * pause are dropped.
 */
package com.ss.android.ugc.feedback.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.BitmapUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.ThreadPlus;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.router.DraftRouter;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.FileUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.InputMethodUtils;
import com.ss.android.ugc.core.utils.ShareCookieUtils;
import com.ss.android.ugc.core.widget.dialog.LoadingDialog;
import com.ss.android.ugc.feedback.FeedbackComponent;
import com.ss.android.ugc.feedback.repository.ImageUploadKeyRepository;
import com.ss.android.ugc.feedback.image.ApiErrorMapper;
import com.ss.android.ugc.feedback.image.FeedbackConfig;
import com.ss.android.ugc.feedback.model.FeedbackRequest;
import com.ss.android.ugc.imageupload.BaseUploadCallback;
import com.ss.android.ugc.imageupload.UploadImageTask;
import com.ss.android.ugc.imageupload.UploadService;
import com.ss.android.ugc.imageupload.UploadTask;
import com.ss.android.ugc.imageupload.UploadZipTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitFeedbackActivity extends BaseToolbarActivity implements WeakHandler.IHandler {

  /**
   * Supplies upload keys for both image and zip uploads; it is filled by the FeedbackComponent
   * injection in onCreate, so it is null before that call.
   */
  @Inject ImageUploadKeyRepository mFeedbackApi;

  /**
   * Opens the draft picker from DraftClickListener; injected in onCreate.
   */
  @Inject DraftRouter mDraftRouter;

  private EditText mContentEdit;
  private EditText mContactEdit;
  private View mContactLayout;
  private TextView mCountText;
  private ImageView mImageView;
  private ImageView mDraftView;
  private View mConversationEntry;
  private FeedbackConfig mFeedbackConfig;
  private ColorFilter mNightColorFilter;
  /**
   * Weak handle on the latest submit task, so cancelRequest can stop it without this activity
   * keeping the task alive.
   */
  private WeakReference<FeedbackRequestTask> mRequestRef;
  public String mAppKey = AppConfig2.FEEDBACK_APPKEY;
  /**
   * Carries the re-encoded request (10007) from the worker thread and the submit outcome to
   * handleMsg.
   */
  public WeakHandler mHandler = new WeakHandler(this);
  private InputMethodManager mInputMethodManager;

  /**
   * Final text being submitted, after the source prefix is added; sendWithImage and
   * uploadZipAndSubmit read it when they build the request.
   */
  public String content;
  /**
   * Path of the image to attach; empty means no image, and after re-encoding it points at
   * mUploadDir/mUploadName.
   */
  public String mImagePath;
  /**
   * Read from the upload_para_id extra and set on every request through setQrid.
   */
  public int mQrId;
  public String mCameraName;
  public String mUploadName;
  public String mUploadDir;
  public ProgressDialog mCommitDialog;

  private String mSource;
  private long mRoomId;

  /**
   * Set from a boolean resource in getThemeId and used only there to pick the theme id.
   */
  private boolean mUseTabletLayout = true;

  /**
   * True from a valid send until success, error, cancel or onPause; it blocks a second send and
   * makes upload callbacks ignore results once it is cleared.
   */
  public boolean mIsSending = false;

  private FeedbackSuccessFragment mFeedbackFragment;
  /**
   * Passed to FeedbackSuccessFragment.inst; nothing in this class assigns it, so it stays empty.
   */
  private String mFeedbackTag = "";
  private String mDraftCoverPath;
  /**
   * When non-empty, sendFeedback uploads this draft zip instead of any image; picking a gallery or
   * camera image clears it.
   */
  private String mDraftZipPath;
  /**
   * Created in onCreate and shared by image and zip uploads.
   */
  private UploadService mUploadService;

  @Override
  protected int getLayoutId() {
    return R.layout.i2w;
  }

  @Override
  protected void initViews() {
    super.initViews();
  }

  public void onSubmitSuccess() {
    setResult(RESULT_OK);
    finish();
  }

  /**
   * Opens the keyboard on the content field each time the activity returns to the foreground.
   */
  @Override protected void onPostResume() {
    super.onPostResume();
    InputMethodUtils.showImm(mContentEdit);
  }

  private void openConversation() {
    SmartRouter.buildRoute(this, "//feedback/conversation")
        .withParam("from_submit_feedback_activity", true)
        .open();
  }

  /**
   * Cancels the latest submit task if it is still reachable and drops the reference; a second call
   * does nothing because mRequestRef is then null.
   */
  private void cancelRequest() {
    if (mRequestRef != null) {
      FeedbackRequestTask q = mRequestRef.get();
      if (q != null) {
        q.cancelRequest();
      }
      mRequestRef.clear();
      mRequestRef = null;
    }
  }

  @Override protected int getThemeId() {
    // Reading the resource updates mUseTabletLayout as a side effect; true gives theme id 0 and
    // false gives 2.
    mUseTabletLayout = getResources().getBoolean(R.bool.a87);
    return mUseTabletLayout ? 0 : 2;
  }

  public void hideSoftInput() {
    if (mInputMethodManager != null) {
      mInputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
  }

  public void onImageBtnClick() {
    final String[] items = getResources().getStringArray(R.array.du);
    AlertDialog.Builder builder;
    builder = new AlertDialog.Builder(this);
    builder.setItems(items, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Hides the keyboard before leaving for the picker.
        hideSoftInput();
        // Item 0 opens the gallery with request code 1003, and item 1 opens the camera with 1002,
        // writing the photo to mUploadDir/mCameraName; onActivityResult matches on these codes.
        switch (which) {
          case 0:
            mMediaHelper.startGalleryActivity(SubmitFeedbackActivity.this, null, 1003);
            break;
          case 1:
            mMediaHelper.startCameraActivity(SubmitFeedbackActivity.this, null, 1002, mUploadDir, mCameraName);
            break;
          default:
            break;
        }
      }
    });
    builder.show();
  }

  /**
   * Ends the send so the user can retry; the dialog is dismissed but kept, so the next
   * sendFeedback reuses it and shows it again.
   */
  public void onSubmitError() {
    mIsSending = false;
    if (isViewValid()) {
      IESUIUtils.displayToast(this, com.ss.android.ugc.core.utils.ResourceUtils.getString(R.string.kpy));
      if (mCommitDialog != null) {
        mCommitDialog.dismiss();
      }
    }
  }

  private void showLogUploadDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(com.ss.android.ugc.core.utils.ResourceUtils.getString(R.string.u));
    builder.setNegativeButton(com.ss.android.ugc.core.utils.ResourceUtils.getString(R.string.iux), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.setPositiveButton(com.ss.android.ugc.core.utils.ResourceUtils.getString(R.string.k47), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Starts an asynchronous log upload through ActionLogger.
        ActionLogger.asyncUploadALog(86400L, "\u53cd\u9988\u4e0e\u5e2e\u52a9");
        dialog.dismiss();
      }
    });
    // Any exception from creating or showing the dialog is swallowed, so the success screen stays
    // up even if the prompt cannot appear.
    try {
      builder.create().show();
    } catch (Exception ignored) {
    }
  }

  @Override
  public void onBackPressed() {
    // When this activity is its task's root, back finishes it and starts the app's launch intent;
    // if there is no launch intent, or the activity is not the root, the caller gets
    // RESULT_CANCELED.
    if (!isFinishing()) {
      Intent intent = null;
      if (isTaskRoot()) {
        intent = ToolUtils.getLaunchIntentForPackage(this, getPackageName());
      }
      if (intent != null) {
        finish();
        startActivity(intent);
      } else {
        setResult(RESULT_CANCELED);
        finish();
      }
    }
  }

  @Override
  protected void onPause() {
    // Leaving the screen abandons any send in progress: the dialog is dropped, the contact text is
    // saved, the submit task is cancelled and mIsSending is cleared, so on return the user must
    // send again.
    if (mCommitDialog != null) {
      mCommitDialog.dismiss();
      mCommitDialog = null;
    }
    super.onPause();
    InputMethodUtils.hideImm(mContentEdit);
    if (mContactEdit != null) {
      mFeedbackConfig.saveContactInfo(mContactEdit.getText()
                                                  .toString(), this);
    }
    cancelRequest();
    mIsSending = false;
  }

  /**
   * Replaces the form with the success fragment in container gjc, hides the toolbar right button
   * so it cannot be pressed again, and in i18n builds with active log upload enabled asks whether
   * to upload logs.
   */
  private void showFeedbackFragment() {
    mFeedbackFragment = FeedbackSuccessFragment.inst(mFeedbackTag);
    ((FrameLayout) findViewById(R.id.gjc)).setVisibility(View.VISIBLE);
    getSupportFragmentManager().beginTransaction().replace(R.id.gjc, mFeedbackFragment).commitAllowingStateLoss();
    getRightBtn().setVisibility(View.INVISIBLE);
    hideSoftInput();
    if (AppConfig2.IS_I18N && CoreSettingKeys.ENABLE_ALOG_ACTIVE_UPLOAD.getValue()) {
      showLogUploadDialog();
    }
  }

  @Override
  protected void initData() {
    super.initData();
    Intent intent = getIntent();
    mSource = intent.getStringExtra("source");
    // Missing extras give mQrId 0 and, below, mRoomId 0, which submitFeedback treats as no room.
    mQrId = intent.getIntExtra("upload_para_id", 0);
    mFeedbackConfig = FeedbackConfig.inst();
    mNightColorFilter = FeedbackConfig.getNightColorFilter();
    mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    // The upload folder becomes <external storage>/Android/data/<package>/cache/feedback; the
    // camera writes camera.data inside it, and the re-encoded image is written there as
    // upload.data.
    mUploadDir = StorageDirHelper.getStorageDirectory().getPath() + "/Android/data/" + getPackageName() + "/cache/" + "feedback";
    mCameraName = "camera.data";
    mUploadName = "upload.data";
    if (intent.getExtras() != null) {
      mRoomId = intent.getExtras().getLong("roomId");
    }
    // bindViews must run before handleIntentExtras, which writes into mContentEdit.
    bindViews();
    handleIntentExtras(intent);
  }

  private void bindViews() {
    mTitleText.setText(R.string.ku_);
    mSubmitButton.setText(R.string.jn0);
    mSubmitButton.setVisibility(View.VISIBLE);
    mSubmitButton.setOnClickListener(new SendClickListener());
    mSubmitButton.setTextColor(com.ss.android.ugc.core.utils.ResourceUtils.getColor(R.color.aje));

    mImageView = (ImageView) findViewById(R.id.f8_);
    mDraftView = (ImageView) findViewById(R.id.f8e);
    mImageView.setOnClickListener(new ImageClickListener());
    mDraftView.setOnClickListener(new DraftClickListener());
    // The draft picker is offered only in i18n builds, and the conversation entry below follows
    // the same rule.
    if (!AppConfig2.IS_I18N) {
      mDraftView.setVisibility(View.GONE);
    }
    mContentEdit = (EditText) findViewById(R.id.ejw);
    mContactEdit = (EditText) findViewById(R.id.ejg);
    mContactLayout = findViewById(R.id.ek2);
    mCountText = (TextView) findViewById(R.id.ejh);
    // Fills the contact field with the text onPause saved last time.
    mContactEdit.setText(mFeedbackConfig.getContactInfo());

    mConversationEntry = findViewById(R.id.fu_);
    if (AppConfig2.IS_I18N) {
      mConversationEntry.setVisibility(View.VISIBLE);
    } else {
      mConversationEntry.setVisibility(View.GONE);
    }
    mConversationEntry.setOnClickListener(new SubmitClickListener(this));
  }

  public void sendFeedback() {
    // Taps are ignored while a send is running.
    if (!mIsSending) {
      if (!NetworkUtils.isNetworkAvailable(this)) {
        IESUIUtils.displayToast(this, R.string.kpv);
      } else {
        String content = mContentEdit.getText()
                                     .toString();
        String contact = mContactEdit.getText()
                                     .toString();
        // The text needs at least two characters; for example, "a" shows a toast and puts focus
        // back on the field.
        if (StringUtils.isEmpty(content) || content.length() < 2) {
          IESUIUtils.displayToast(this, R.string.jk1);
          mContentEdit.requestFocus();
        } else {
          // Tags the text with where it came from; for example, source languageList and text "bad"
          // give "[Language feedback]bad".
          if (TextUtils.equals(mSource, "music_search_result")) {
            content = "from music-" + content;
          } else if (TextUtils.equals(mSource, "languageList")) {
            content = "[Language feedback]" + content;
          }
          this.content = content;
          mIsSending = true;
          // The dialog is built once per send cycle and cannot be dismissed by a touch; its
          // negative button stops the send by clearing mIsSending and cancelling the task.
          if (mCommitDialog == null) {
            mCommitDialog = LoadingDialog.show(this, getString(R.string.kut));
            mCommitDialog.setCancelable(false);
            mCommitDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.jme), (dialog, which) -> {
              mIsSending = false;
              cancelRequest();
            });
          }
          if (!mCommitDialog.isShowing()) {
            mCommitDialog.show();
          }
          // A chosen draft zip takes priority over an image, so only one of them is sent.
          if (!TextUtils.isEmpty(mDraftZipPath)) {
            uploadZipAndSubmit(contact, mDraftZipPath);
          } else {
            sendWithImage(contact);
          }
        }
      }
    }
  }

  /**
   * Clicks go through SendClickLancet, which runs onClickBody and then logs the click.
   */
  class SendClickListener implements View.OnClickListener {
    public void onClickBody(View v) {
      sendFeedback();
    }

    @Override
    public void onClick(View v) {
      SendClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }
  }


  final void onConversationClick(View v) {
    openConversation();
  }


  private void uploadImageAndSubmit(FeedbackRequest request) {
    // With no image the feedback is submitted straight away; otherwise the image is uploaded
    // first.
    if (TextUtils.isEmpty(request.image_uri)) {
      submitFeedback(request);
    } else {
      // The key is dropped if the send was cancelled while it was being fetched, so nothing is
      // uploaded.
      register(mFeedbackApi.getImageUploadKey("YOUR_IMAGE_UPLOAD_APP_KEY").filter(key -> {
        return mIsSending;
      })
        .subscribe(key -> {
        // Image uploads carry the share cookie and use HTTPS; the zip path builds its task without
        // the cookie.
        UploadTask task = new UploadImageTask.Builder().filePath(new String[]{request.image_uri})
                                                           .auth(key)
                                                           .uploadCookie(ShareCookieUtils.getShareCookie())
                                                           .enableHttps(1)
                                                           .build();
        mUploadService.startUpload(task, new BaseUploadCallback() {
          @Override
          public void onUploadSuccess(String s) {
            // A reply that arrives after a cancel is ignored; otherwise the server's uris string
            // is stored on the request and the feedback is submitted, while a reply without uris
            // counts as an error.
            if (mIsSending)
              try {
                JSONObject json = new JSONObject(s);
                if (json.has("uris")) {
                  request.setUris(json.optString("uris"));
                  submitFeedback(request);
                } else {
                  onSubmitError();
                  return;
                }
              } catch (JSONException e) {
              }
            // After a successful upload the dialog is dismissed and released on the UI thread
            // whatever mIsSending is; a reply that fails to parse also reaches this point.
            runOnUiThread(() -> {
              if (mCommitDialog != null) {
                mCommitDialog.dismiss();
                mCommitDialog = null;
              }
            });
          }
          @Override
          public void onUploadFail(int i, String s) {
            // Upload failure and, below, key-fetch failure both end the send through
            // onSubmitError.
            onSubmitError();
          }
        });
      }, throwable -> onSubmitError()));
    }
  }


  @Override
  protected void onCreate(Bundle bundle) {
    ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.SubmitFeedbackActivity", "onCreate", true);
    super.onCreate(bundle);
    // Injection must happen before any click can reach mFeedbackApi or mDraftRouter.
    FeedbackComponent.builder().build().inject(this);
    mUploadService = new UploadService("YOUR_IMAGE_UPLOAD_APP_KEY");
    ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.SubmitFeedbackActivity", "onCreate", false);
  }

  public void submitFeedback(FeedbackRequest request) {
    // In i18n builds opened with a room id, the request carries the id as extra persistent params;
    // for example, 42 gives {"room_id":42}.
    if (AppConfig2.IS_I18N && mRoomId != 0) {
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("room_id", mRoomId);
        request.setExtraPersistentParams(jsonObject.toString());
      } catch (JSONException ignore) {
      }
    }
    FeedbackRequestTask feedbackRequestTask = new FeedbackRequestTask(mHandler, this, request);
    feedbackRequestTask.start();
    // Any earlier reference is replaced, so cancelRequest reaches only the newest task.
    if (mRequestRef != null) {
      mRequestRef.clear();
      mRequestRef = null;
    }
    mRequestRef = new WeakReference<>(feedbackRequestTask);
  }

  private void sendWithImage(String contact) {
    // With no image, or an image already re-encoded into the upload file, the request goes
    // straight to upload; a retry after a first attempt therefore skips re-encoding, because
    // mImagePath now equals the upload path.
    if (StringUtils.isEmpty(mImagePath) || (mUploadDir + "/" + mUploadName).equals(mImagePath)) {
      FeedbackRequest request = new FeedbackRequest(content, mAppKey, contact, "", "", -1, mImagePath);
      request.setQrid(mQrId);
      uploadImageAndSubmit(request);
    } else {
      // Decoding and recompressing run on a worker thread, and the request then returns to the UI
      // thread as message 10007.
      new ThreadPlus() {
        @Override
        public void run() {
          final Bitmap imageBitmap = BitmapUtils.getBitmapFromSD(mImagePath, 1000);
          // If decoding fails, the original path is kept and uploaded as it is.
          if (imageBitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Recompresses to JPEG at quality 100 and writes the result over the previous
            // upload.data.
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            BitmapUtils.saveImageData(baos.toByteArray(), mUploadDir, mUploadName);
            mImagePath = mUploadDir + "/" + mUploadName;
          }

          FeedbackRequest request = new FeedbackRequest(content, mAppKey, contact, "", "", -1, mImagePath);
          request.setQrid(mQrId);
          Message msg = mHandler.obtainMessage(10007);
          msg.obj = request;
          mHandler.sendMessage(msg);
        }
      }.start();
    }
  }

  @Override
  public void handleMsg(Message msg) {
    // Messages are dropped once the views are no longer valid.
    if (isViewValid()) {
      if (msg.what == 10007) {
        if (msg.obj instanceof FeedbackRequest) {
          uploadImageAndSubmit((FeedbackRequest) (msg.obj));
        }
      } else {
        // Any code other than 10007 ends the send: 10 shows the success screen with RESULT_OK, and
        // anything else shows the error text that ApiErrorMapper picks for arg1.
        mIsSending = false;
        if (mCommitDialog != null) {
          mCommitDialog.dismiss();
          mCommitDialog = null;
        }
        if (msg.what == 10) {
          setResult(RESULT_OK);
          showFeedbackFragment();
        } else {
          IESUIUtils.displayToast(this, getString(ApiErrorMapper.getApiErrorStringRes(msg.arg1)));
        }
      }
    }
  }

  protected void handleIntentExtras(Intent intent) {
    // With show_success set, the form is filled with "<source>_<msg>" and sent automatically; for
    // example, live and crash give live_crash.
    if (intent != null && intent.getBooleanExtra("show_success", false)) {
      mContentEdit.setText(String.format("%s_%s", intent.getStringExtra("source"),
          intent.getStringExtra("msg")));
      // Posting to the root view runs sendFeedback after the current setup step returns rather
      // than inside initData.
      getRootView(this).post(new Runnable() {
        @Override
        public void run() {
          sendFeedback();
        }
      });
    }
  }

  private void uploadZipAndSubmit(String contact, String zipPath) {
    // The request has no image path; the zip's uris are added after the upload.
    FeedbackRequest request = new FeedbackRequest(content, mAppKey, contact, "", "", -1, "");
    request.setQrid(mQrId);
    register(mFeedbackApi.getImageUploadKey("YOUR_IMAGE_UPLOAD_APP_KEY").filter(key -> {
      return mIsSending;
    }).subscribe(key -> {
      UploadTask task = new UploadZipTask.Builder().filePath(new String[]{zipPath})
                                                       .auth(key)
                                                       .enableHttps(1)
                                                       .build();
      mUploadService.startUpload(task, new BaseUploadCallback() {
        // Upload progress is passed to the loading dialog on the UI thread.
        @Override public void onProgressChanged(int progress) {
          runOnUiThread(() -> {
            if (mCommitDialog != null) {
              mCommitDialog.setProgress(progress);
            }
          });
        }
        // Single-file and overall upload failures only dismiss and release the dialog on the UI
        // thread.
        @Override public void onSingleUploadFail(int errorCode) {
          runOnUiThread(() -> {
            if (mCommitDialog != null) {
              mCommitDialog.dismiss();
              mCommitDialog = null;
            }
          });
        }
        @Override
        public void onUploadSuccess(String value) {
          // The zip file is deleted as soon as the upload succeeds, even if the send was cancelled
          // in the meantime.
          FileUtils.removeFile(zipPath);
          // As with images, a cancelled send ignores the reply, a reply with uris is submitted,
          // and a reply without uris ends in onSubmitError.
          if (mIsSending)
            try {
              JSONObject json = new JSONObject(value);
              if (json.has("uris")) {
                request.setUris(json.optString("uris"));
                submitFeedback(request);
              } else {
                onSubmitError();
              }
            } catch (JSONException e) {
            }
        }
        @Override
        public void onUploadFail(int errorCode, String info) {
          runOnUiThread(() -> {
            if (mCommitDialog != null) {
              mCommitDialog.dismiss();
              mCommitDialog = null;
            }
          });
        }
      });
    }, throwable -> {
      onSubmitError();
    }));
  }

  /**
   * Clicks go through ImageClickLancet, which runs onClickBody and then logs the click.
   */
  class ImageClickListener implements View.OnClickListener {
    public void onClickBody(View v) {
      onImageBtnClick();
    }

    @Override
    public void onClick(View v) {
      ImageClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 1003 is the gallery result: the Uri is turned into a file path and checked, and a missing
    // path or file shows a toast and keeps the previous choice.
    if (requestCode == 1003) {
      if (resultCode != RESULT_CANCELED && data != null) {
        Uri uri = data.getData();
        String filePath = ApiErrorMapper.convertUriToPath(this, uri);
        if (StringUtils.isEmpty(filePath)) {
          IESUIUtils.displayToast(this, R.string.k6x);
        } else {
          File file = new File(filePath);
          if (!file.exists()) {
            IESUIUtils.displayToast(this, R.string.k6x);
          } else {
            // Records the picked file's last-modified time as a livesdk_feedback_image event.
            V3Utils.newEvent()
              .put("image_time", file.lastModified())
              .submit("livesdk_feedback_image");
            mImagePath = filePath;
            // A 50 by 50 thumbnail also serves as a readability check; if it cannot be decoded,
            // the image is dropped.
            Bitmap tempBitmap = BitmapUtils.getBitmapFromSD(mImagePath, 50, 50);
            if (tempBitmap != null) {
              mImageView.setImageBitmap(tempBitmap);
            } else {
              mImagePath = "";
            }

            // An image replaces any chosen draft, so the zip path is cleared and the draft button
            // goes back to its default drawable.
            mDraftZipPath = "";
            mDraftView.setImageDrawable(getResources().getDrawable(R.drawable.cke));
          }
        }
      }
    } else if (requestCode == 1002) {
      // 1002 is the camera result and is always read from the fixed camera file in mUploadDir; the
      // thumbnail is rotated by the degree BitmapUtils reads from the file.
      if (resultCode != RESULT_CANCELED) {
        mImagePath = mUploadDir + "/" + mCameraName;
        Bitmap tempBitmap = BitmapUtils.getBitmapFromSD(mImagePath, 50, 50);
        tempBitmap = BitmapUtils.rotateBitmap(tempBitmap, BitmapUtils.readPictureDegree(mImagePath));
        if (tempBitmap != null) {
          mImageView.setImageBitmap(tempBitmap);
        } else {
          mImagePath = "";
        }

        mDraftZipPath = "";
        mDraftView.setImageDrawable(getResources().getDrawable(R.drawable.cke));
      }
    } else if (requestCode == 1004) {
      // 1004 results carry the draft's cover image and zip path; the cover only updates the draft
      // button.
      if (data != null) {
        mDraftCoverPath = data.getStringExtra("draft_cover_path");
        Bitmap tempBitmap = BitmapUtils.getBitmapFromSD(mDraftCoverPath, 50, 50);
        tempBitmap = BitmapUtils.rotateBitmap(tempBitmap, BitmapUtils.readPictureDegree(mDraftCoverPath));
        if (tempBitmap != null) {
          mDraftView.setImageBitmap(tempBitmap);
        }
        mDraftZipPath = data.getStringExtra("draft_zip_path");
        // a chosen draft replaces any previously picked image
        mImagePath = "";
        mImageView.setImageDrawable(getResources().getDrawable(R.drawable.ce0));
      }
    } else {
      // Other request codes go to the base class.
      super.onActivityResult(requestCode, resultCode, data);
    }

  }

  @Override
  public void onResume() {
    ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.SubmitFeedbackActivity", "onResume", true);
    super.onResume();
    ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.SubmitFeedbackActivity", "onResume", false);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    ActivityAgent.onTrace("com.ss.android.ugc.feedback.ui.SubmitFeedbackActivity", "onWindowFocusChanged", true);
    super.onWindowFocusChanged(hasFocus);
  }

  /**
   * Opens the draft picker through mDraftRouter; DraftClickLancet logs the click after the body
   * runs.
   */
  class DraftClickListener implements View.OnClickListener {
    public void onClickBody(View v) {
      mDraftRouter.startDraftActivity(SubmitFeedbackActivity.this);
    }

    @Override
    public void onClick(View v) {
      DraftClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }
  }
}
