/*
 * Implements the short-video module's UI dependency. It routes to host screens through
 * SmartRouter, shows loading dialogs through DialogManager and manages two popup bubbles. The
 * guide bubble is created once and reused: showGuideBubble resets and re-shows it, and
 * hideGuideBubble only dismisses it. The song-mode bubble is rebuilt on every show and its field
 * is cleared on dismiss, so isShowingSwitchSongModeBubble reports false afterwards. Routes to the
 * main screen use CLEAR_TOP with SINGLE_TOP so that an existing main activity is brought forward
 * instead of stacked again.
 */
package com.ss.android.ugc.live.shortvideo.proxy.depend;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.core.widget.LitePopUpWindow;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class IUIServiceImpl implements IUIService {

    /**
     * Kept across calls and never set back to null, so one popup instance serves every guide
     * bubble.
     */
    private LitePopUpWindow guideBubble;
    /**
     * Null whenever no song-mode bubble has been shown since the last hide or dismiss; each show
     * call sets it.
     */
    private LitePopUpWindow switchSongModeBubble;


    @Inject
    public IUIServiceImpl() {
    }

    @Override
    public void hideGuideBubble() {
        if (guideBubble != null) {
            guideBubble.dismiss();
        }
    }

    @Override
    public void hideSwitchSongModeBubble() {
        if (switchSongModeBubble != null) {
            switchSongModeBubble.dismiss();
            // Clearing the field after dismiss makes isShowingSwitchSongModeBubble return false
            // until the next show.
            switchSongModeBubble = null;
        }
    }

    @Override
    public boolean isShowingSwitchSongModeBubble() {
        return switchSongModeBubble != null && switchSongModeBubble.isShowing();
    }


    @Override
    public void startPluginActivity(Context context) {
        SmartRouter.buildRoute(context, "plugin_list").open();
    }

    @Override
    public void startMainActivity(Context context) {
        // When the router yields no intent, nothing is started.
        Intent intent = SmartRouter.buildRoute(context, "//main").buildIntent();
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void startMainActivityProfileTab(Context context) {
        // The extras ask the main screen to switch to the profile tab and mark that a draft was
        // saved.
        Intent intent = SmartRouter.buildRoute(context, "//main").withParam("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB", "profile").withParam("SAVE_DRAFT_SUCCESS", true).buildIntent();
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public ProgressDialog createLoadingDialog(Activity activity, String message) {
        return DialogManager.show(activity, message);
    }

    @Override
    public ProgressDialog createProgressDialog(Activity activity, String message) {
        // Returns the same dialog as createLoadingDialog; no separate progress style is used.
        return createLoadingDialog(activity, message);
    }

    @Override
    public void startMainActivityOnPublish(Context context, String publishId) {
        Intent intent = SmartRouter.buildRoute(context, "//main").withParam("om.ss.android.ugc.live.intent.extra.MAIN_SHORT_VIDEO_PUBLISH_ID", publishId).buildIntent();
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }

    }

    @Override
    public void startCommunityActivityOnPublish(Context context, String mPublishId, long gId) {
        // Opens the community screen for group gId with the publish id and the "new" aggregation
        // tab, clearing activities above an existing instance.
        context.startActivity(SmartRouter.buildRoute(context, "//community")
                .withParam("om.ss.android.ugc.live.intent.extra.MAIN_SHORT_VIDEO_PUBLISH_ID", mPublishId)
                .withParam("id", gId)
                .withParam("CIRCLE_AGGREGATION_TAB_TYPE", "new")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .buildIntent());
    }


    @Override
    public void startActivityWithSchema(Context context, String schema, String title) {
        SmartRouter.buildRoute(context, schema).withParam("title_extra", title).open();
    }

    @Override
    public void showGuideBubble(Context context, int layoutId, View targetView) {
        // Created lazily on the first show. reset() is called before the new settings are applied
        // so earlier settings are replaced.
        if (guideBubble == null) {
            guideBubble = new LitePopUpWindow();
        }
        // A fresh content view is inflated from layoutId on every show, with no parent.
        View decorView = View.inflate(context, layoutId, null);

        guideBubble.reset()
                .setOutSideTouchable(false)
                .setContentAlignPosition(0.02f)
                .setPositionRelateToTarget(0)
                .setMarginToTarget(UIUtils.dip2Px(context, 1))
                .show(targetView, decorView);
    }

    @Override
    public void startCommunityActivityOnSyncToCircle(Context context, String mPublishId, long gId) {
        // Unlike startCommunityActivityOnPublish, only SINGLE_TOP is set, so activities above an
        // existing community screen stay. enter_from is set to "after_publish".
        context.startActivity(SmartRouter.buildRoute(context, "//community")
                .withParam("om.ss.android.ugc.live.intent.extra.MAIN_SHORT_VIDEO_PUBLISH_ID", mPublishId)
                .withParam("id", gId)
                .withParam("enter_from", "after_publish")
                .withParam("CIRCLE_AGGREGATION_TAB_TYPE", "new")
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .buildIntent());
    }

    @Override
    public void showSwitchSongModeBubble(Context context, View contentView, View targetView) {
        // If either view passed in is null, the popup is still created and stored but not shown,
        // and isShowing() then reports false.
        WeakReference<View> contentViewRef = new WeakReference(contentView);
        WeakReference<View> targetViewRef = new WeakReference(targetView);
        // Each call stores a new popup in the field. hideSwitchSongModeBubble reaches only the
        // most recently stored one.
        switchSongModeBubble = new LitePopUpWindow();
        // The listener clears the field so a dismissed bubble is no longer reported as showing.
        switchSongModeBubble.setOnDismissListener(() -> {
            switchSongModeBubble = null;
        });
        if (contentViewRef.get() != null && targetViewRef.get() != null) {
            switchSongModeBubble.setOutSideTouchable(true)
                    .setFocusable(true)
                    .setContentAlignPosition(0.5f)
                    .setTargetAlignPosition(0.5f)
                    .setAnimationStyle(R.style.m96)
                    .setMarginToTarget(UIUtils.dip2Px(context, 4))
                    .setPositionRelateToTarget(1)
                    .show(targetViewRef.get(), contentViewRef.get());
        }
    }

    @Override
    public void startAtFriendsActivityForResult(Context context, boolean isFlame, int requestCode, String source) {
        // The picker result returns to requestCode. The flame rank flag is always sent as true,
        // and source is passed through as given.
        SmartRouter
                .buildRoute(context, "at_friend")
                .withParam("com.ss.android.ugc.live.intent.extra.IS_SHOW_FLAME_RANK", true)
                .withParam("enter_from", "video_release")
                .withParam("source", source)
                .withParam("key_at_friends", 2)//at好友类型
                .open(requestCode);
    }

    @Override
    public void startCircleAtForResult(Context context, long circleId, int requestCode, String source) {
        // The circle variant routes to "//at_friend" and adds circle_id, with the same flame rank
        // flag and enter_from as startAtFriendsActivityForResult.
        SmartRouter
                .buildRoute(context, "//at_friend")
                .withParam("com.ss.android.ugc.live.intent.extra.IS_SHOW_FLAME_RANK", true)
                .withParam("key_at_type", 5)//at在圈子中的类型
                .withParam("circle_id", circleId)
                .withParam("enter_from", "video_release")//来自默认发布相关
                .withParam("source", source)
                .open(requestCode);
    }

    /**
     * Same as the three-argument overload, except that showDuration is given to the popup before
     * it is shown. Its dismiss listener also calls dismiss on the stored popup before clearing the
     * field.
     */
    @Override
    public void showSwitchSongModeBubble(Context context, View contentView, View targetView, long showDuration) {
        WeakReference<View> contentViewRef = new WeakReference(contentView);
        WeakReference<View> targetViewRef = new WeakReference(targetView);
        switchSongModeBubble = new LitePopUpWindow();
        switchSongModeBubble.setOnDismissListener(() -> {
            switchSongModeBubble.dismiss();
            switchSongModeBubble = null;
        });
        if (contentViewRef.get() != null && targetViewRef.get() != null) {
            switchSongModeBubble.setOutSideTouchable(true)
                    .setFocusable(true)
                    .setContentAlignPosition(0.5f)
                    .setTargetAlignPosition(0.5f)
                    .setAnimationStyle(R.style.m96)
                    .setShowDuration(showDuration)
                    .setMarginToTarget(UIUtils.dip2Px(context, 4))
                    .setPositionRelateToTarget(1)
                    .show(targetViewRef.get(), contentViewRef.get());
        }
    }
}
