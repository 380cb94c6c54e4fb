/*
 * Drives the bottom popup on the video publish screen that lets the user pick which of Facebook,
 * Twitter and YouTube a published video should also be shared to, and links those accounts when
 * needed. The constructor inflates the popup layout once and binds one ShareIconStateView per
 * platform. showPopupShareDialogBottomOfView refreshes each icon from its stored state and token
 * expiry, then shows the window. onClick either toggles an icon's highlight or, for an unlinked or
 * expired account, asks for confirmation and starts authentication, whose result comes back
 * through onSuccess/onFailed. Per-platform state is a SharedPreferences int (0 never linked, 1
 * linked but off, 2 linked and on), and the static helpers read and write that same value for
 * callers outside the popup.
 */
package com.ss.android.ugc.live.shortvideo.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.newmedia.ui.LitePopupWindow;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.live.core.constants.ShareConstants;
import com.ss.android.ugc.live.core.depend.live.LiveSettings;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.dagger.ShortVideoGraph;

import i18n.auth.share.AuthenAndShareHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the click listener for all three platform icons and as the authentication callback for
 * logins started from the popup, so one instance owns both the views and the pending login.
 */
public class PublishSynShareHelper implements View.OnClickListener, AuthenAndShareHelper.AuthenCallback {
    /**
     * Each method first asks PatchProxy.isSupport whether a redirect is registered in this field
     * for its numeric id; if so it returns PatchProxy.accessDispatch's result and skips its own
     * body, otherwise the body after the else runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String LOG_TAG = PublishSynShareHelper.class.getSimpleName();
    /**
     * These three values are the only ones this class writes under each platform's key in
     * SharedPreferences; a missing key reads as NEVER_AUTHEN.
     */
    public static final int NEVER_AUTHEN = 0; //从未认证过
    public static final int AUTHENED_AND_SET_FALSE = 1; //认证过，但是设置过图标不高亮
    public static final int AUTHENED_AND_SET_TRUE = 2; //认证过，并且设置过图标高亮
    /**
     * A new window is built on every show and set back to null by dismissShareDialog, so a
     * non-null reference does not by itself mean the popup is visible.
     */
    private LitePopupWindow mLitePopupWindow;
    /**
     * Inflated only once, in the constructor, and passed to every new window, so the icon views
     * and their listeners outlive individual popups.
     */
    private View mContentView;
    private Activity mActivity;
    /**
     * Each holder pairs one platform's icon and label with that platform's preference key; all
     * three are created in initViewAndListener and are non-null from construction on.
     */
    private ShareIconStateView facebookState;
    private ShareIconStateView twitterState;
    private ShareIconStateView youtubeState;

    /**
     * Created on the first login started from the popup and reused for later ones.
     */
    private AuthenAndShareHelper mAuthenAndShareHelper;
    /**
     * Set just before a login starts so onSuccess, which receives no platform, knows which icon
     * and token key to update.
     */
    private PLATFORM currentAuthenPlatform;

    /**
     * mContentView is always null on a new instance, so the layout is inflated and the icons bound
     * on every construction, before any other method can run.
     */
    public PublishSynShareHelper(Activity activity) {
        mActivity = activity;
        if (mContentView == null) {
            mContentView = LayoutInflater.from(mActivity).inflate(R.layout.publish_sync_share_layout, null);
            initViewAndListener(mContentView);
        }
    }

    public void showPopupShareDialogBottomOfView(View targetView) {
        if (PatchProxy.isSupport(new Object[]{targetView}, this, changeQuickRedirect, false, 17046, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{targetView}, this, changeQuickRedirect, false, 17046, new Class[]{View.class}, void.class);
        } else {
            // A second call while the popup is visible does nothing, which avoids stacking windows
            // and duplicate view events.
            if(mLitePopupWindow != null && mLitePopupWindow.isShowing()) {
                return;
            }
            mLitePopupWindow = new LitePopupWindow();
            // Runs before show so expiry flags and highlight states reflect the current
            // LiveSettings and preferences, which may have changed since the last popup.
            setItemViewState();
            mLitePopupWindow.setPositionRelateToTarget(1)
                    .setContentAlignPosition(0.90F)
                    .setTargetAlignPosition(0.5F);

            mLitePopupWindow.show(targetView, mContentView,
                    mActivity.getResources().getDimensionPixelSize(R.dimen.publish_share_window_width),
                    mContentView.getResources().getDimensionPixelSize(R.dimen.publish_share_window_height));
            // Logged after setItemViewState so the high_light field describes what the user
            // actually sees.
            mobPvRecord();
        }
    }

    /**
     * Sends one view event whose high_light field names the platforms currently highlighted, read
     * from each holder's stored state.
     */
    private void mobPvRecord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17047, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17047, new Class[0], void.class);
        } else {
            Map<String,String> params = new HashMap<>();
            params.put("event_belong", "video");
            params.put("event_type", "pv");
            params.put("event_page", "video_release");
            params.put("event_module","popup");

            // Names are appended in the fixed order facebook, twitter, youtube, with a comma
            // before the last two; for example Facebook and YouTube lit gives "facebook,youtube".
            StringBuilder stringBuilder = new StringBuilder();
            // getStateEnumType reflects only the stored value, not token expiry, so an expired but
            // stored-on platform still counts here.
            if (facebookState.getStateEnumType().equals(ShareIconStateView.AuthenStateEnum.AUTHEN_SET_TRUE)) {
                stringBuilder.append("facebook");
            }
            if (twitterState.getStateEnumType().equals(ShareIconStateView.AuthenStateEnum.AUTHEN_SET_TRUE)) {
                stringBuilder.append(",twitter");
            }

            if (youtubeState.getStateEnumType().equals(ShareIconStateView.AuthenStateEnum.AUTHEN_SET_TRUE)) {
                stringBuilder.append(",youtube");
            }

            params.put("high_light",stringBuilder.toString());

            MobClickCombinerHs.onEventV3("sync_popup_show",params);

        }
    }

    /**
     * Pulls the three token-expiry flags from LiveSettings into the holders and repaints each
     * icon; public so callers can resync the icons after account state changes elsewhere.
     */
    public void setItemViewState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17048, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17048, new Class[0], void.class);
        } else {
            // The expiry flags must be copied before initUiState, because initUiState highlights
            // an icon only when its token is not expired.
            LiveSettings settings = ((ShortVideoGraph) AppGraphHolder.graph()).getLiveSetting();
            facebookState.isShareTokenExpired = settings.isFacebookTokenExpired();
            twitterState.isShareTokenExpired = settings.isTwitterTokenExpired();
            youtubeState.isShareTokenExpired = settings.isYoutubeTokenExpired();
            facebookState.initUiState();
            twitterState.initUiState();
            youtubeState.initUiState();
        }
    }

    /**
     * Reads the views from the mContentView field rather than the parameter, so mContentView must
     * be assigned before this is called, as the constructor does.
     */
    private void initViewAndListener(View contentView) {
        if (PatchProxy.isSupport(new Object[]{contentView}, this, changeQuickRedirect, false, 17049, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{contentView}, this, changeQuickRedirect, false, 17049, new Class[]{View.class}, void.class);
        } else {
            facebookState = new ShareIconStateView(mActivity);
            facebookState.mImageView = (ImageView) mContentView.findViewById(R.id.facebook);
            facebookState.mTextView = (TextView) mContentView.findViewById(R.id.facebook_tv);
            facebookState.authenSpConstants = ShareConstants.SP_I18N_FACEBOOK_SHARE_AUTHEN_STATE;
            facebookState.mPlatform = PLATFORM.FACEBOOK;

            twitterState = new ShareIconStateView(mActivity);
            twitterState.mImageView = (ImageView) mContentView.findViewById(R.id.twitter);
            twitterState.mTextView = (TextView) mContentView.findViewById(R.id.twitter_tv);
            twitterState.authenSpConstants = ShareConstants.SP_I18N_TWITTER_SHARE_AUTHEN_STATE;
            twitterState.mPlatform = PLATFORM.TWITTER;

            youtubeState = new ShareIconStateView(mActivity);
            youtubeState.mImageView = (ImageView) mContentView.findViewById(R.id.youtube);
            youtubeState.mTextView = (TextView) mContentView.findViewById(R.id.youtube_tv);
            youtubeState.authenSpConstants = ShareConstants.SP_I18N_YOUTUBE_SHARE_AUTHEN_STATE;
            youtubeState.mPlatform = PLATFORM.YOUTUBE;

            // Only the icons get click listeners; tapping a label does nothing, and onClick tells
            // the platforms apart by these icons' ids.
            facebookState.mImageView.setOnClickListener(this);
            twitterState.mImageView.setOnClickListener(this);
            youtubeState.mImageView.setOnClickListener(this);
        }
    }

    /**
     * Safe to call when no popup exists; after it, isSharePopupWindowShowing returns false and the
     * next show builds a fresh window.
     */
    public void dismissShareDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17050, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17050, new Class[0], void.class);
        } else {
            if (mLitePopupWindow != null) {
                mLitePopupWindow.dismiss();
                mLitePopupWindow = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17051, new Class[]{View.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17051, new Class[]{View.class}, void.class);
        } else {
            // Stays null for a view whose id is none of the three icons, in which case nothing
            // below runs.
            ShareIconStateView selectStateViewTobeCallback = null;
            String notAutAndShareTipTitle = mActivity.getResources().getString(R.string.publish_sync_not_authen_and_tip_title);
            String expireTokenTipTitle = mActivity.getResources().getString(R.string.publish_sync_token_expired_tip_title);
            String notAutAndShareTipContent = null;
            String expireTokenTipContent = null;
            String shareAccountClickEventName = null;

            if (v.getId() == R.id.facebook) {
                selectStateViewTobeCallback = facebookState;
                notAutAndShareTipContent = mActivity.getResources().getString(R.string.publish_sync_not_authen_and_tip_fb);
                expireTokenTipContent = mActivity.getResources().getString(R.string.publish_sync_token_expired_tip_fb);
                shareAccountClickEventName = "facebook";

            } else if (v.getId() == R.id.twitter) {
                selectStateViewTobeCallback = twitterState;
                notAutAndShareTipContent = mActivity.getResources().getString(R.string.publish_sync_not_authen_and_tip_tw);
                expireTokenTipContent = mActivity.getResources().getString(R.string.publish_sync_token_expired_tip_tw);
                shareAccountClickEventName = "twitter";

            } else if (v.getId() == R.id.youtube) {
                selectStateViewTobeCallback = youtubeState;
                notAutAndShareTipContent = mActivity.getResources().getString(R.string.publish_sync_not_authen_and_tip_yb);
                expireTokenTipContent = mActivity.getResources().getString(R.string.publish_sync_token_expired_tip_yb);
                shareAccountClickEventName = "youtube";

            }

            if (selectStateViewTobeCallback != null) {
                // A "valid" icon is one stored as 2 with an unexpired token; any other icon goes
                // through the checks below to find out why it is off.
                if (!selectStateViewTobeCallback.isShareVailedState()) {
                    // Never-linked accounts need a login first, so the user is asked to link
                    // instead of the icon being turned on.
                    if (selectStateViewTobeCallback.getStateEnumType() == ShareIconStateView.AuthenStateEnum.UNAUTHENTIC) {
                        showAlertDialog(notAutAndShareTipTitle, notAutAndShareTipContent, selectStateViewTobeCallback);
                    } else if (selectStateViewTobeCallback.isShareTokenExpired) {
                        showAlertDialog(expireTokenTipTitle, expireTokenTipContent, selectStateViewTobeCallback);
                    } else if (selectStateViewTobeCallback.getStateEnumType() == ShareIconStateView.AuthenStateEnum.AUTHEN_SET_FALSE &&
                            !selectStateViewTobeCallback.isShareTokenExpired) {

                        // Linked, switched off and the token still valid, so the click just turns
                        // the icon on and persists 2.
                        selectStateViewTobeCallback.setAuthenState(AUTHENED_AND_SET_TRUE);
                    }
                } else {
                    // An icon that was on is switched off (stored 1) without contacting the
                    // platform; together with the branch above, a click toggles a working account.
                    selectStateViewTobeCallback.setAuthenState(AUTHENED_AND_SET_FALSE);
                }

                if (shareAccountClickEventName != null) {
                    // Runs after any state change above, so the logged is_light value is the state
                    // after this click.
                    mobClickIconRecord(selectStateViewTobeCallback, shareAccountClickEventName);
                }
            }
        }
    }

    /**
     * Sends a click event naming the platform and whether its icon is now highlighted.
     */
    private void mobClickIconRecord(final ShareIconStateView selectedView, String eventName) {
        if (PatchProxy.isSupport(new Object[]{selectedView, eventName}, this, changeQuickRedirect, false, 17052, new Class[]{ShareIconStateView.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{selectedView, eventName}, this, changeQuickRedirect, false, 17052, new Class[]{ShareIconStateView.class, String.class}, void.class);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("event_belong", "video");
            params.put("event_type", "click");
            params.put("event_module", "popup");
            params.put("type", eventName);
            // is_light is "1" only for a stored value other than 0 or 1, so after an on-toggle it
            // is "1" and after an off-toggle "0"; when a dialog was shown the stored state has not
            // changed yet.
            params.put("is_light", selectedView.getStateEnumType() == ShareIconStateView.AuthenStateEnum.AUTHEN_SET_TRUE ? "1" : "0");

            MobClickCombinerHs.onEventV3("sync_popup_click", params);
        }
    }

    /**
     * Shows a confirm dialog for one platform; only the "ok" button leads to a login, and "cancel"
     * leaves the stored state untouched.
     */
    private void showAlertDialog(String title, String content, final ShareIconStateView shareIconStateView) {
        if (PatchProxy.isSupport(new Object[]{title, content, shareIconStateView}, this, changeQuickRedirect, false, 17053, new Class[]{String.class, String.class, ShareIconStateView.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{title, content, shareIconStateView}, this, changeQuickRedirect, false, 17053, new Class[]{String.class, String.class, ShareIconStateView.class}, void.class);
        } else {
            new AlertDialog.Builder(mActivity)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 17062, new Class[]{DialogInterface.class, Integer.TYPE}, void.class)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 17062, new Class[]{DialogInterface.class, Integer.TYPE}, void.class);
                            } else {
                                // Login is started from the dialog button, so the popup's icons
                                // change only once onSuccess runs.
                                startAuthentic(shareIconStateView);
                            }
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 17061, new Class[]{DialogInterface.class, Integer.TYPE}, void.class)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 17061, new Class[]{DialogInterface.class, Integer.TYPE}, void.class);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    })
                    .create().show();
        }
    }

    /**
     * Starts the platform's login with this instance as callback; YouTube accounts go through the
     * Google login.
     */
    private void startAuthentic(ShareIconStateView shareIconStateView) {
        if (PatchProxy.isSupport(new Object[]{shareIconStateView}, this, changeQuickRedirect, false, 17054, new Class[]{ShareIconStateView.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{shareIconStateView}, this, changeQuickRedirect, false, 17054, new Class[]{ShareIconStateView.class}, void.class);
        } else {
            if (mAuthenAndShareHelper == null) {
                mAuthenAndShareHelper = new AuthenAndShareHelper();
            }
            // Overwrites any earlier value, so onSuccess always updates the platform of the most
            // recent login started here.
            currentAuthenPlatform = shareIconStateView.mPlatform;
            switch (shareIconStateView.mPlatform) {
                case FACEBOOK:
                    mAuthenAndShareHelper.authenFacebook(mActivity, this);
                    break;
                case TWITTER:
                    mAuthenAndShareHelper.authenTwitter(mActivity, this);
                    break;
                case YOUTUBE:
                    mAuthenAndShareHelper.authenGoogle(mActivity, this);
                    break;
            }
        }
    }

    /**
     * True only while a window exists and reports itself visible.
     */
    public boolean isSharePopupWindowShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17055, new Class[0], boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17055, new Class[0], boolean.class)).booleanValue();
        } else {
            return mLitePopupWindow != null && mLitePopupWindow.isShowing();
        }
    }

    /**
     * Identifies the three share targets; each holder's mPlatform picks which login startAuthentic
     * runs and which branch onSuccess takes.
     */
    public enum PLATFORM {
        FACEBOOK, YOUTUBE, TWITTER;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    @Override
    public void onSuccess(String token, String uid, String expireIn) {
        if (PatchProxy.isSupport(new Object[]{token, uid, expireIn}, this, changeQuickRedirect, false, 17056, new Class[]{String.class, String.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{token, uid, expireIn}, this, changeQuickRedirect, false, 17056, new Class[]{String.class, String.class, String.class}, void.class);
        } else {
            SharedPrefHelper sharedPrefHelper = SharedPrefHelper.from(mActivity);
            LiveSettings liveSettings = ((ShortVideoGraph) AppGraphHolder.graph()).getLiveSetting();
            // A null token is stored as an empty string, so each token key is written on every
            // success.
            String tokenContent = token != null ? token : "";
            // Depends on startAuthentic having set currentAuthenPlatform; switching on a null enum
            // throws NullPointerException.
            switch (currentAuthenPlatform) {
                case FACEBOOK:
                    // The holder's in-memory isShareTokenExpired is not changed here; it is
                    // reloaded from LiveSettings on the next setItemViewState.
                    facebookState.setAuthenState(PublishSynShareHelper.AUTHENED_AND_SET_TRUE);
                    sharedPrefHelper.putEnd(ShareConstants.SP_I18N_FACEBOOK_SHARE_TOKEN, tokenContent);
                    liveSettings.setFacebookTokenVailed(true);
                    break;
                case TWITTER:
                    twitterState.setAuthenState(PublishSynShareHelper.AUTHENED_AND_SET_TRUE);
                    liveSettings.setTwitterTokenVailed(true);
                    sharedPrefHelper.putEnd(ShareConstants.SP_I18N_TWITTER_SHARE_TOKEN, tokenContent);
                    break;
                case YOUTUBE:
                    youtubeState.setAuthenState(PublishSynShareHelper.AUTHENED_AND_SET_TRUE);
                    liveSettings.setYoutubeTokenVailed(true);
                    // This key is a literal string, unlike the Facebook and Twitter keys from
                    // ShareConstants, and the static dialog below uses the same literal, so both
                    // paths write one entry.
                    sharedPrefHelper.putEnd("sp_i18n_youtube_share_token", tokenContent);
                    break;
            }
            // the token itself is not written to the log
            Logger.d(LOG_TAG, "token: " + (token != null ? "***" : "null") + ",uid: " + uid + ", expireIn: " + expireIn);
        }
    }

    @Override
    public void onFailed(String error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 17057, new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 17057, new Class[]{String.class}, void.class);
        } else {
            Logger.d(LOG_TAG, error == null ? "error and no error messenger" : error);
        }
    }

    /**
     * Holds one platform's icon, label, preference key and expiry flag, and keeps the highlight of
     * both views in step with the stored 0/1/2 value.
     */
    private static class ShareIconStateView {
        public static ChangeQuickRedirect changeQuickRedirect;
        ImageView mImageView;
        TextView mTextView;
        /**
         * Copied from LiveSettings by setItemViewState and never cleared by this class.
         */
        boolean isShareTokenExpired;
        Activity mActivity;

        PLATFORM mPlatform;

        /**
         * Preference key under which this platform's 0/1/2 state is read and written.
         */
        String authenSpConstants;

        private ShareIconStateView(Activity activity) {
            mActivity = activity;
        }

        /**
         * Highlights the views only when isShareVailedState holds, so an account stored as on with
         * an expired token is shown as off.
         */
        void initUiState() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17070, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17070, new Class[0], void.class);
            } else {
                setUiState(isShareVailedState());
            }
        }

        /**
         * Persists the new state first and then repaints; the highlight depends only on the value
         * passed, not on token expiry.
         */
        void setAuthenState(int state) {
            if (PatchProxy.isSupport(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 17071, new Class[]{Integer.TYPE}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 17071, new Class[]{Integer.TYPE}, void.class);
            } else {
                SharedPrefHelper.from(mActivity).putEnd(authenSpConstants, state);
                setUiState(state == AUTHENED_AND_SET_TRUE ? true : false);
            }
        }


        /**
         * setSelected on both views lets the layout's selected-state drawables and colours show
         * the highlight.
         */
        private void setUiState(boolean state) {
            if (PatchProxy.isSupport(new Object[]{new Byte(state ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17072, new Class[]{Boolean.TYPE}, void.class)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(state ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17072, new Class[]{Boolean.TYPE}, void.class);
            } else {
                mImageView.setSelected(state);
                mTextView.setSelected(state);
            }
        }

        /**
         * Needs both the stored value exactly 2 and an unexpired token; a missing key reads as 0
         * and yields false.
         */
        boolean isShareVailedState() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17073, new Class[0], boolean.class)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17073, new Class[0], boolean.class)).booleanValue();
            } else {
                int state = SharedPrefHelper.from(mActivity).getInt(authenSpConstants, 0);
                return state == AUTHENED_AND_SET_TRUE && !isShareTokenExpired;
            }
        }

        /**
         * Reads the stored value (default 0) twice: 0 maps to UNAUTHENTIC, 1 to AUTHEN_SET_FALSE
         * and any other value, such as 2, to AUTHEN_SET_TRUE.
         */
        AuthenStateEnum getStateEnumType() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17074, new Class[0], AuthenStateEnum.class)) {
                return (AuthenStateEnum) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17074, new Class[0], AuthenStateEnum.class);
            } else {
                return (SharedPrefHelper.from(mActivity).getInt(authenSpConstants, NEVER_AUTHEN) == NEVER_AUTHEN ? AuthenStateEnum.UNAUTHENTIC : SharedPrefHelper.from(mActivity).getInt(authenSpConstants, NEVER_AUTHEN) == AUTHENED_AND_SET_FALSE ? AuthenStateEnum.AUTHEN_SET_FALSE : AuthenStateEnum.AUTHEN_SET_TRUE);
            }
        }

        /**
         * In-memory view of the three stored ints used by onClick and the event logging.
         */
        enum AuthenStateEnum {
            UNAUTHENTIC, AUTHEN_SET_FALSE, AUTHEN_SET_TRUE;

            public static ChangeQuickRedirect changeQuickRedirect;
        }
    }

    /**
     * True for any non-zero stored value under spKey, so linked accounts count whether their icon
     * is on or off; a missing key reads as 0 and gives false.
     */
    public static boolean isShareStateAuthenticed(String spKey, Context mContext) {
        if (PatchProxy.isSupport(new Object[]{spKey, mContext}, null, changeQuickRedirect, true, 17058, new Class[]{String.class, Context.class}, boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{spKey, mContext}, null, changeQuickRedirect, true, 17058, new Class[]{String.class, Context.class}, boolean.class)).booleanValue();
        } else {
            SharedPrefHelper sharedPrefHelper = SharedPrefHelper.from(mContext);
            return sharedPrefHelper.getInt(spKey, PublishSynShareHelper.NEVER_AUTHEN) != NEVER_AUTHEN;
        }
    }

    /**
     * Writes configValue as given, with no range check; the popup reads only 0, 1 and 2 as
     * meaningful.
     */
    public static void setI18nAuthenSpContents(String spKey, int configValue, Context mContext) {
        if (PatchProxy.isSupport(new Object[]{spKey, new Integer(configValue), mContext}, null, changeQuickRedirect, true, 17059, new Class[]{String.class, Integer.TYPE, Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{spKey, new Integer(configValue), mContext}, null, changeQuickRedirect, true, 17059, new Class[]{String.class, Integer.TYPE, Context.class}, void.class);
        } else {
            SharedPrefHelper sharedPrefHelper = SharedPrefHelper.from(mContext);
            sharedPrefHelper.putEnd(spKey, configValue);
        }
    }


    /**
     * Shows a link/unlink confirm dialog for one platform from outside the popup, using only
     * SharedPreferences and LiveSettings, so an open popup's icons change only after
     * setItemViewState runs again.
     */
    public static void showAlertDialogLinkShareAccount(String title, String content,final PLATFORM shareAccountEnum,final boolean isAuthen, final String spContent, final Activity activity, DialogInterface.OnDismissListener onDismissListener) {
        if (PatchProxy.isSupport(new Object[]{title, content, shareAccountEnum, new Byte(isAuthen ? (byte) 1 : (byte) 0), spContent, activity, onDismissListener}, null, changeQuickRedirect, true, 17060, new Class[]{String.class, String.class, PLATFORM.class, Boolean.TYPE, String.class, Activity.class, DialogInterface.OnDismissListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{title, content, shareAccountEnum, new Byte(isAuthen ? (byte) 1 : (byte) 0), spContent, activity, onDismissListener}, null, changeQuickRedirect, true, 17060, new Class[]{String.class, String.class, PLATFORM.class, Boolean.TYPE, String.class, Activity.class, DialogInterface.OnDismissListener.class}, void.class);
        } else {
            // Fetched once before the dialog opens and captured by the login callbacks below.
            final LiveSettings liveSettings = ((ShortVideoGraph) AppGraphHolder.graph()).getLiveSetting();
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 17064, new Class[]{DialogInterface.class, Integer.TYPE}, void.class)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 17064, new Class[]{DialogInterface.class, Integer.TYPE}, void.class);
                            } else {
                                // With isAuthen true "ok" unlinks by storing NEVER_AUTHEN under
                                // spContent; the saved token and the LiveSettings flag are left as
                                // they were.
                                if (isAuthen) {
                                    setI18nAuthenSpContents(spContent, NEVER_AUTHEN, activity);
                                } else {
                                    // Otherwise "ok" starts a login with a new
                                    // AuthenAndShareHelper each time; a success stores state 2
                                    // under spContent and marks the token valid.
                                    switch (shareAccountEnum) {
                                        case FACEBOOK:
                                            new AuthenAndShareHelper().authenFacebook(activity, new AuthenAndShareHelper.AuthenCallback() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public void onSuccess(String token, String uid, String expireIn) {
                                                    if (PatchProxy.isSupport(new Object[]{token, uid, expireIn}, this, changeQuickRedirect, false, 17067, new Class[]{String.class, String.class, String.class}, void.class)) {
                                                        PatchProxy.accessDispatch(new Object[]{token, uid, expireIn}, this, changeQuickRedirect, false, 17067, new Class[]{String.class, String.class, String.class}, void.class);
                                                    } else if (!TextUtils.isEmpty(token)) {
                                                        liveSettings.setFacebookTokenVailed(true);
                                                        setI18nAuthenSpContents(spContent, AUTHENED_AND_SET_TRUE, activity);

                                                        SharedPrefHelper.from(activity).putEnd(ShareConstants.SP_I18N_FACEBOOK_SHARE_TOKEN, token);
                                                    }
                                                }

                                                @Override
                                                public void onFailed(String error) {
                                                }
                                            });
                                            break;
                                        case TWITTER:
                                            new AuthenAndShareHelper().authenTwitter(activity, new AuthenAndShareHelper.AuthenCallback() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public void onSuccess(String token, String uid, String expireIn) {
                                                    if (PatchProxy.isSupport(new Object[]{token, uid, expireIn}, this, changeQuickRedirect, false, 17065, new Class[]{String.class, String.class, String.class}, void.class)) {
                                                        PatchProxy.accessDispatch(new Object[]{token, uid, expireIn}, this, changeQuickRedirect, false, 17065, new Class[]{String.class, String.class, String.class}, void.class);
                                                    } else {
                                                        // Twitter and YouTube success always store state 2
                                                        // and mark the token valid, but write the token only
                                                        // when it is non-null.
                                                        setI18nAuthenSpContents(spContent, AUTHENED_AND_SET_TRUE, activity);

                                                        liveSettings.setTwitterTokenVailed(true);
                                                        if (token != null) {
                                                            SharedPrefHelper.from(activity).putEnd(ShareConstants.SP_I18N_TWITTER_SHARE_TOKEN, token);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailed(String error) {
                                                }
                                            });
                                            break;
                                        case YOUTUBE:
                                            new AuthenAndShareHelper().authenGoogle(activity, new AuthenAndShareHelper.AuthenCallback() {
                                                public static ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public void onSuccess(String token, String uid, String expireIn) {
                                                    if (PatchProxy.isSupport(new Object[]{token, uid, expireIn}, this, changeQuickRedirect, false, 17066, new Class[]{String.class, String.class, String.class}, void.class)) {
                                                        PatchProxy.accessDispatch(new Object[]{token, uid, expireIn}, this, changeQuickRedirect, false, 17066, new Class[]{String.class, String.class, String.class}, void.class);
                                                    } else {
                                                        setI18nAuthenSpContents(spContent, AUTHENED_AND_SET_TRUE, activity);
                                                        liveSettings.setYoutubeTokenVailed(true);
                                                        if (token != null) {
                                                            SharedPrefHelper.from(activity).putEnd("sp_i18n_youtube_share_token", token);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailed(String error) {
                                                }
                                            });
                                            break;
                                    }
                                }
                                // Closes the dialog right after the login is started, without
                                // waiting for its result, so the dismiss listener can run before
                                // any callback.
                                dialog.dismiss();
                            }
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 17063, new Class[]{DialogInterface.class, Integer.TYPE}, void.class)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 17063, new Class[]{DialogInterface.class, Integer.TYPE}, void.class);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    })
                    .setOnDismissListener(onDismissListener)
                    .create().show();
        }
    }
}
