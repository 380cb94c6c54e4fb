/*
 * Shares a Media item to YouTube by posting a Google server auth code, the item id and share texts
 * to a share endpoint. shareYoutubeVideo stores the activity and media, then reuses a cached code
 * from shared preferences or starts Google sign-in through TransparentShareProxyActivity, whose
 * static callback supplies a fresh code. The POST runs on a background thread behind a loading
 * dialog, and its outcome is posted to mHandler, which toasts success or failure and dismisses the
 * dialog.
 */
package com.ss.android.ugc.share.sharelet.youtube;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.ies.api.ApiExecutor;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.share.setting.ShareSettingKeys;

import java.util.ArrayList;
import java.util.List;

public class YoutubeShareHelper {
    /**
     * Static, yet ensureInit runs per instance, so each new helper re-reads the setting and
     * overwrites a true set by an earlier sign-in.
     */
    public static boolean isYoutebeShareAvailable = false;
    public Activity mActivity;
    /**
     * The no-argument Handler binds to the creating thread's looper, so the helper must be created
     * on a looper thread such as the main thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            // 1 means the POST returned, 2 that it threw; any other value only dismisses the
            // dialog.
            switch (message.what) {
                case 1:
                    ToastUtils.centerToast(YoutubeShareHelper.this.mActivity, YoutubeShareHelper.this.mActivity.getString(R.string.kht));
                    break;
                case 2:
                    ToastUtils.centerToast(YoutubeShareHelper.this.mActivity, YoutubeShareHelper.this.mActivity.getString(R.string.m02));
                    break;
            }
            DialogManager.dismiss(YoutubeShareHelper.this.mActivity);
        }
    };
    private boolean initialized;
    public Media mMedia;

    public void ensureInit() {
        if (!this.initialized) {
            isYoutebeShareAvailable = ShareSettingKeys.IS_YOUTUBE_SHARE_AVAILABLE.getValue().intValue() == 1;
            this.initialized = true;
        }
    }

    public void shareVideoWithToken(final String authCode) {
        // A null code shows no dialog and sends no request.
        if (authCode != null) {
            String loadingText = this.mActivity.getString(R.string.lt0);
            DialogManager.show(this.mActivity, loadingText);
            // An empty media description falls back to the share description.
            final String shareDesc = TextUtils.isEmpty(this.mMedia.getDescription()) ? this.mMedia.getShareDesc() : this.mMedia.getDescription();
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    List arrayList = new ArrayList();
                    arrayList.add(new BasicNameValuePair("youtube_code", authCode));
                    arrayList.add(new BasicNameValuePair("item_id", String.valueOf(YoutubeShareHelper.this.mMedia.getId())));
                    arrayList.add(new BasicNameValuePair("share_title", shareDesc));
                    arrayList.add(new BasicNameValuePair("share_description", YoutubeShareHelper.this.mMedia.getShareTitle()));
                    try {
                        // Any exception from the POST becomes message 2; the response itself is
                        // not examined.
                        ApiExecutor.executePost("https://api.share-service.example/share/i18n/youtube/", arrayList, null);
                        YoutubeShareHelper.this.mHandler.sendEmptyMessage(1);
                    } catch (Exception unused) {
                        YoutubeShareHelper.this.mHandler.sendEmptyMessage(2);
                    }
                }
            }).start();
        }
    }

    private void startGoogleSignIn() {
        // The callback is registered before the proxy activity starts so it is in place when the
        // sign-in result arrives.
        TransparentShareProxyActivity.setsGoogleResultCallback(new GoogleResultCallback() {
            @Override
            public void onGoogleResult(YoutubeSignInResult youtubeSignInResult) {
                if (!(youtubeSignInResult == null || youtubeSignInResult.getResult() == null || !youtubeSignInResult.getResult().isSuccess())) {
                    String serverAuthCode = youtubeSignInResult.getResult().getSignInAccount().getServerAuthCode();
                    if (serverAuthCode == null) {
                        return;
                    }
                    YoutubeShareHelper.this.shareVideoWithToken(serverAuthCode);
                    YoutubeShareHelper.isYoutebeShareAvailable = true;
                    // The new code is cached under the same key that shareYoutubeVideo reads.
                    SharedPrefHelper.from(YoutubeShareHelper.this.mActivity).putEnd("sp_i18n_youtube_share_token", serverAuthCode);
                }
                TransparentShareProxyActivity.setsGoogleResultCallback(null);
            }
        });
        TransparentShareProxyActivity.start(this.mActivity, TransparentShareProxyActivity.YOUTUBE);
    }

    public void shareYoutubeVideo(Activity activity, Media media) {
        ensureInit();
        // A null activity or media makes the call do nothing.
        if (activity != null && media != null) {
            this.mActivity = activity;
            this.mMedia = media;
            String token = SharedPrefHelper.from(this.mActivity).getString("sp_i18n_youtube_share_token", "");
            // Reuse the cached auth code when possible, otherwise ask Google for a new one
            if (!isYoutebeShareAvailable || TextUtils.isEmpty(token) || !GraphProvider.combinationGraph().provideIUserCenter().isLogin()) {
                // Sign-in runs when reuse is disabled by settings, no code is cached, or the user
                // is not logged in to the app.
                startGoogleSignIn();
            } else {
                shareVideoWithToken(token);
            }
        }
    }
}
