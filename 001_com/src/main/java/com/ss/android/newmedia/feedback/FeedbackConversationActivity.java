/*
 * Hosts a FeedbackListFragment for one app key, plus a write area that opens
 * SubmitFeedbackActivity. onCreate binds the write area and reads the app key, upload id and
 * source from the intent. It then adds the fragment and creates the cancel flag and ImageManager
 * that showImageDialog relies on. The preview dialog and its ImageLoader are built on first use
 * and share that flag and manager. onStop pauses the loader, and onDestroy dismisses the dialog,
 * stops the loader and sets the flag. A RESULT_OK from the submit screen is passed up as this
 * activity's own RESULT_OK before it finishes.
 */
package com.ss.android.newmedia.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.CancelFlag;
import com.ss.android.image.ImageLoader;
import com.ss.android.image.ImageManager;
import com.ss.android.newmedia.R;
import com.ss.android.newmedia.app.ImagePreviewDialog;
import com.ss.android.sdk.activity.BaseActivity;

public class FeedbackConversationActivity extends BaseActivity {
	private View writeLayout;
	public static final int MSG_FINISH = 1;
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Given to the ImageLoader built in showImageDialog; onDestroy sets it after that loader is
	 * stopped.
	 */
	private CancelFlag cancelable;
	private ImageManager imageFetcher;
	private ImagePreviewDialog dialog;
	private String appKey;
	private String source;
	private ImageLoader imageLoader;

	/**
	 * Holds -1 when the intent lacks the extra, or 0 when there is no intent; it is forwarded
	 * unchanged to the submit screen.
	 */
	private int uploadParaId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6242, new Class[]{Bundle.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6242, new Class[]{Bundle.class}, void.class);
			return;
		}
		super.onCreate(savedInstanceState);
		// Can run before loadIntentExtras because the click listener reads appKey, uploadParaId
		// and source only at click time.
		this.initWriteLayout();
		this.loadIntentExtras();
		Bundle args = new Bundle();
		FeedbackListFragment fragment = new FeedbackListFragment();
		// With a null key the fragment gets no arguments bundle at all, not an empty one.
		if (this.appKey != null) {
			args.putString(FeedbackActivity.FEEDBACK_APP_KEY, this.appKey);
			fragment.setArguments(args);
		}

		// commitAllowingStateLoss does not throw if the activity state was already saved; in that
		// case the add can be lost when state is restored.
		this.getSupportFragmentManager().beginTransaction()
				.add(R.id.fragment_container, fragment)
				.commitAllowingStateLoss();
		// Created after the fragment is added; showImageDialog uses both, so it depends on
		// onCreate having completed.
		this.cancelable = new CancelFlag();
		this.imageFetcher = new ImageManager(this);
	}

	private void loadIntentExtras() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6243, new Class[0], void.class)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6243, new Class[0], void.class);
			return;
		}
		Intent intent = this.getIntent();
		if (intent != null) {
			this.appKey = intent.getStringExtra(FeedbackActivity.FEEDBACK_APP_KEY);
			this.uploadParaId = intent.getIntExtra(FeedbackActivity.UPLOAD_PARA_ID, -1);
			this.source = intent.getStringExtra("source");
		}

	}

	private void initWriteLayout() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6244, new Class[0], void.class)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6244, new Class[0], void.class);
			return;
		}
		this.writeLayout = this.findViewById(R.id.write_layout);
		this.getTitleView().setText(this.getString(R.string.feedback_conversation_title));
		this.writeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6249, new Class[]{View.class}, void.class)) {
					PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6249, new Class[]{View.class}, void.class);
					return;
				}
				Intent intent = new Intent(FeedbackConversationActivity.this, SubmitFeedbackActivity.class);
				// A null appKey is sent as an empty string, while source may be sent as null.
				intent.putExtra(FeedbackActivity.FEEDBACK_APP_KEY, FeedbackConversationActivity.this.appKey == null ? "" : FeedbackConversationActivity.this.appKey);
				intent.putExtra(FeedbackActivity.UPLOAD_PARA_ID, FeedbackConversationActivity.this.uploadParaId);
				intent.putExtra("source", FeedbackConversationActivity.this.source);
				FeedbackConversationActivity.this.startActivityForResult(intent, MSG_FINISH);
			}
		});
	}

	@Override
	public void onStop() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6245, new Class[0], void.class)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6245, new Class[0], void.class);
			return;
		}
		super.onStop();
		// imageLoader exists only after showImageDialog has run once, hence the null check here
		// and in onDestroy.
		if (this.imageLoader != null) {
			this.imageLoader.pause();
		}

	}

	@Override
	public void onDestroy() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6246, new Class[0], void.class)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6246, new Class[0], void.class);
			return;
		}
		// The preview is dismissed while the activity is still valid, and the field is cleared so
		// nothing reuses it.
		if (this.dialog != null) {
			this.dialog.dismiss();
			this.dialog = null;
		}

		super.onDestroy();
		if (this.imageLoader != null) {
			this.imageLoader.stop();
		}

		if (this.cancelable != null) {
			this.cancelable.setCanceled();
		}

	}

	void showImageDialog(String smallUrl, String largeUrl, Bitmap bgBitmap) {
		if (PatchProxy.isSupport(new Object[]{smallUrl, largeUrl, bgBitmap}, this, changeQuickRedirect, false, 6247, new Class[]{String.class, String.class, Bitmap.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{smallUrl, largeUrl, bgBitmap}, this, changeQuickRedirect, false, 6247, new Class[]{String.class, String.class, Bitmap.class}, void.class);
			return;
		}
		// Nothing happens once views are invalid or when smallUrl is null or empty; largeUrl and
		// bgBitmap are not checked.
		if (this.isViewValid() && !StringUtils.isEmpty(smallUrl)) {
			// The dialog and its loader are created together once and reused by later calls.
			if (this.dialog == null) {
				this.dialog = new ImagePreviewDialog(this, this.imageFetcher, true);
				this.imageLoader = new ImageLoader(this, this.cancelable, this.imageFetcher, this.dialog, this.dialog);
				this.dialog.setImageLoader(this.imageLoader);
			}

			// A call while the preview is already showing is ignored, so the displayed image is
			// not swapped.
			if (!this.dialog.isShowing()) {
				this.dialog.setImage(smallUrl, largeUrl, bgBitmap);
				this.dialog.show();
				this.dialog.reload();
			}
		}
	}

	@Override
	public int getLayout() {
		return R.layout.activity_feedback_conversation;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 6248, new Class[]{int.class, int.class, Intent.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 6248, new Class[]{int.class, int.class, Intent.class}, void.class);
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
		// Passing RESULT_OK on lets FeedbackActivity, which starts this screen with the same
		// request code, finish as well.
		if (requestCode == MSG_FINISH && resultCode == RESULT_OK) {
			this.setResult(RESULT_OK);
			this.finish();
			return;
		}
	}

	/**
	 * Example: start(ctx, "") omits the key extra, so loadIntentExtras reads null and the fragment
	 * gets no arguments; uploadParaId becomes -1 because start never sets that extra.
	 */
	public static void start(Context context, String appKey) {
		if (PatchProxy.isSupport(new Object[]{context, appKey}, null, changeQuickRedirect, true, 6241, new Class[]{Context.class, String.class}, void.class)) {
			PatchProxy.accessDispatch(new Object[]{context, appKey}, null, changeQuickRedirect, true, 6241, new Class[]{Context.class, String.class}, void.class);
			return;
		}
		Intent intent = new Intent(context, FeedbackConversationActivity.class);
		if (!TextUtils.isEmpty(appKey)) {
			intent.putExtra(FeedbackActivity.FEEDBACK_APP_KEY, appKey);
		}

		context.startActivity(intent);
	}
}
