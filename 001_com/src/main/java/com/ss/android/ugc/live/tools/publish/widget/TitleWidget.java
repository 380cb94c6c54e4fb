/*
 * Drives the publish screen's top bar: a close or edit button, a cancel-edit button and a publish
 * button that can slide in and out. Its main job is back handling, which uses the WorkModel's
 * publish-from value and the draft flag to choose between reopening the editor, finishing at once
 * and asking in a dialog. Finishing means setting "finish" in dataCenter and stopping
 * pre-synthesis in PublishManager. onCreate must run first, since it reads "work_model",
 * "is_from_draft" and "is_cant_edit" and binds the views every other method uses. Publish taps are
 * forwarded to the PublishButtonView given through setOnGetPublishCallback.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.model.Circle;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.shortvideo.model.Poi;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.tools.edit.EditorActivity;
import com.ss.android.ugc.live.tools.publish.PublishManager;
import com.ss.android.ugc.live.tools.publish.callback.PublishButtonView;
import com.ss.android.ugc.live.tools.utils.CameraEditMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TitleWidget extends BaseWidget {

    private ImageView closeView;
    private TextView editView;
    private TextView publishView;
    public TextView btnCancelEdit;
    /**
     * finishing guards finishDraftPublish and onEditClick, so repeated taps neither finish the
     * screen twice nor start the editor twice.
     */
    private boolean finishing, isFromDraft;
    public WorkModel workModel;
    public PublishButtonView onGetPublishCallback;
    public PublishManager publishManager = PublishManager.getInstance();

    @Override
    public int getLayoutId() {
        return R.layout.bor;
    }

    /**
     * The negative button only writes false to onSaveDraft; the other callback finishes the screen
     * and stops pre-synthesis of workModel.
     */
    private void showDiscardDialog() {
        String title = context.getString(R.string.jl4);
        String content = context.getString(R.string.ipm);
        String negativeBtnText = context.getString(R.string.kd7);
        SystemDialogUtil.showSelfSystemDialog(context, "", title, content,
            negativeBtnText, new SystemDialogUtil.OnNegativeBtnClickListener() {
                @Override
                public void onNegativeBtnClick() {
                    dataCenter.put("onSaveDraft", false);
                }
            }, () -> {
                dataCenter.put("finish", true);
                publishManager.stopPreSynth(workModel);

            });

    }

    /**
     * Runs at most once per widget, and the draft-to-editor timer starts only for works opened
     * from a draft.
     */
    private void finishDraftPublish() {
        if (!finishing) {
            finishing = true;
            dataCenter.put("finish", true);
            publishManager.stopPreSynth(workModel);
            if (isFromDraft) {
                CameraEditMonitor.getInstance().start("draft_to_editor_duration");
            }
        }
    }

    /**
     * Slides the publish button from its shown x back to its hidden x while fading it out over 200
     * ms. In right-to-left international layouts it rests 16 dp from the left and hides at -64 dp;
     * otherwise it rests at screen width minus 80 dp and hides 64 dp past the right edge. For
     * example, a 1080 px screen at 3 px per dp gives a shown x of 840 and a hidden x of 1272.
     */
    public void onTopPublishHide() {
        if (context != null) {
            int startX;
            int targetX;
            if (AppBuildConfig.I18N && RTLUtil.isAppRTL(context)) {
                startX = (int) UIUtils.dip2Px(context, -64);
                targetX = (int) UIUtils.dip2Px(context, 16);
            } else {
                startX = (int) (UIUtils.getScreenWidth(context) + UIUtils.dip2Px(context, 64));
                targetX = (int) (UIUtils.getScreenWidth(context) - UIUtils.dip2Px(context, 80));
            }
            animateX(targetX, startX);
            publishView.animate().alpha(0).setDuration(200).start();
        }
    }

    /**
     * The mirror of onTopPublishHide: it animates from the hidden x to the shown x and fades the
     * button to full opacity.
     */
    public void onTopPublishShow() {
        if (context != null) {
            int startX;
            int targetX;
            if (AppBuildConfig.I18N && RTLUtil.isAppRTL(context)) {
                startX = (int) UIUtils.dip2Px(context, -64);
                targetX = (int) UIUtils.dip2Px(context, 16);
            } else {
                startX = (int) (UIUtils.getScreenWidth(context) + UIUtils.dip2Px(context, 64));
                targetX = (int) (UIUtils.getScreenWidth(context) - UIUtils.dip2Px(context, 80));
            }
            animateX(startX, targetX);
            publishView.animate().alpha(1).setDuration(200).start();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        closeView = (ImageView) contentView.findViewById(R.id.fb5);
        editView = (TextView) contentView.findViewById(R.id.gt1);
        publishView = (TextView) contentView.findViewById(R.id.g2x);
        btnCancelEdit = (TextView) contentView.findViewById(R.id.ea_);
        workModel = dataCenter.get("work_model");
        isFromDraft = dataCenter.get("is_from_draft");
        // setOnGetPublishCallback must have been called before a publish tap, since the callback
        // is used without a null check.
        publishView.setOnClickListener(new View.OnClickListener() {
            public void onClickBody(View v) {
                onGetPublishCallback.onClickPublish();
            }

            @Override
            public void onClick(View v) {
                TitlePublishClickLancet.onClickView(this, v);
            }
        });
        btnCancelEdit.setOnClickListener(new TitleWidgetClickListener(this));
        // The value is unboxed here, so the key must be present; the later read of the same key
        // passes a default of false.
        btnCancelEdit.setVisibility(((Boolean) dataCenter.get("is_cant_edit")) ? View.VISIBLE : View.GONE);
        editView.setOnClickListener(new TitleWidgetClickListener2(this));
        closeView.setOnClickListener(new View.OnClickListener() {
            // Closing hides the keyboard through dataCenter and then takes the same path as the
            // system back key.
            public void onClickBody(View v) {
                dataCenter.put("hideKeyBoard", true);
                onBackPressed();
            }

            @Override
            public void onClick(View v) {
                TitleCloseClickLancet.onClickView(this, v);
            }
        });

        // In can't-edit mode the edit button replaces close. Otherwise close is shown, with a
        // different icon for publish-from 4100, 4098, 4101 and 4097.
        if (dataCenter.get("is_cant_edit", false)) {
            closeView.setVisibility(View.GONE);
            editView.setVisibility(View.VISIBLE);
        } else {
            editView.setVisibility(View.GONE);
            closeView.setVisibility(View.VISIBLE);
            if (workModel.getPublishFrom() == 4100 || workModel.getPublishFrom() == 4098
                    || workModel.getPublishFrom() == 4101 || workModel.getPublishFrom() == 4097) {
                closeView.setImageResource(R.drawable.d5u);
            }
        }

    }

    @Override
    public boolean onBackPressed() {
        // For 4102 and for 4104, a draft asks for confirmation with its own message, while a
        // non-draft finishes directly through finishDraftPublish.
        if (workModel.getPublishFrom() == 4102) {
            if (isFromDraft) {
                String content = context.getString(R.string.c_1);
                // The negative button only logs video_release_back_cancel; the other callback
                // writes false to onSaveDraft.
                SystemDialogUtil.showDefaultSystemDialog(context, "", content, new SystemDialogUtil.OnNegativeBtnClickListener() {
                    @Override
                    public void onNegativeBtnClick() {
                        Map<String, String> reportMap = new HashMap<>();
                        EnvUtils.logService().onMobCombinerEventV3("video_release_back_cancel", reportMap);
                    }
                }, () -> dataCenter.put("onSaveDraft", false));
            } else {
                finishDraftPublish();
            }
        } else if (workModel.getPublishFrom() == 4104) {
            if (isFromDraft) {
                String content = context.getString(R.string.c_x);
                SystemDialogUtil.showDefaultSystemDialog(context, "", content, new SystemDialogUtil.OnNegativeBtnClickListener() {
                    @Override
                    public void onNegativeBtnClick() {
                        Map<String, String> reportMap = new HashMap<>();
                        EnvUtils.logService().onMobCombinerEventV3("video_release_back_cancel", reportMap);
                    }
                }, () -> dataCenter.put("onSaveDraft", false));
            } else {
                finishDraftPublish();
            }
        } else {
            // Drafts from 546, 273, 4096 or 4103 go back by triggering the edit button's click
            // listener.
            if (isFromDraft && (workModel.getPublishFrom() == 546 || workModel.getPublishFrom() == 273
                    || workModel.getPublishFrom() == 4096 || workModel.getPublishFrom() == 4103)) {
                editView.performClick();
            } else if (workModel.getPublishFrom() == 4097 || workModel.getPublishFrom() == 4101 || workModel.getPublishFrom() == 4100) {
                if (isFromDraft) {
                    dataCenter.put("finish", true);
                    publishManager.stopPreSynth(workModel);
                } else {
                    String cancleString = context.getString(R.string.kk3);
                    if (workModel.getPublishFrom() == 4101 || workModel.getPublishFrom() == 4100) {
                        cancleString = context.getString(R.string.kk2);
                    }
                    SystemDialogUtil.showDefaultSystemDialog(context, "", cancleString, new SystemDialogUtil.OnNegativeBtnClickListener() {
                        @Override
                        public void onNegativeBtnClick() {
                            Map<String, String> reportMap = new HashMap<>();
                            EnvUtils.logService().onMobCombinerEventV3("video_release_back_cancel", reportMap);
                            ToolFileUtil.deleteDirectory(workModel.getWorkRoot());
                            EnvUtils.uiService().startMainActivity(context);
                            dataCenter.put("finish", true);
                            publishManager.stopPreSynth(workModel);
                        }
                    }, () -> dataCenter.put("onSaveDraft", false));
                }
            } else {
                // Every other case logs the back and dialog-shown events and then asks through
                // showDiscardDialog.
                EnvUtils.logService().onMobCombinerEventV3("video_release_back", null);
                EnvUtils.logService().onMobCombinerEventV3("video_release_back_show", null);
                showDiscardDialog();
            }
        }
        return true;
    }

    public void setOnGetPublishCallback(PublishButtonView l) {
        onGetPublishCallback = l;
    }

    /**
     * Finishes the screen through dataCenter without stopping pre-synthesis.
     */
    final void finishOnClick(View view) {
        dataCenter.put("finish", true);
    }

    /**
     * Moves publishView's x linearly from starX to targetX over 200 ms, setting it on every
     * animation frame.
     */
    private void animateX(int starX, int targetX) {
        final ValueAnimator animator = ObjectAnimator.ofInt(new int[]{starX, targetX});
        animator.addUpdateListener(animation -> {
            int value = (int) animator.getAnimatedValue();
            publishView.setX(value);
        });
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Only works opened from a draft animate the cancel-edit button. Showing makes it visible
     * before the fade-in; hiding fades it out and sets GONE only when the animation ends, so it
     * stays tappable until then.
     */
    public void setCancelBtnVisible(final boolean visible) {
        if (isFromDraft) {
            if (visible) {
                btnCancelEdit.setVisibility(View.VISIBLE);
            }
            ViewPropertyAnimator animator = btnCancelEdit.animate().alpha(visible ? 1 : 0).setDuration(200);
            animator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!visible) {
                        btnCancelEdit.setVisibility(View.GONE);
                    }
                }
            });
            animator.start();
        }
    }

    /**
     * Runs at most once, through finishing. It copies the hashtag, its range, the POI and the
     * circle from dataCenter into workModel, and resets mentions, description, title, cover
     * timestamp and final cover. It then opens EditorActivity marked as from-draft, finishes this
     * screen and stops pre-synthesis.
     */
    final void onEditClick(View view) {
        if (!finishing) {
            finishing = true;
            Intent intent = new Intent(context, EditorActivity.class);
            HashTag hashTag = dataCenter.get("hashtag");
            // Both hashtag positions are unboxed to int, so both keys must hold values here.
            int startPos = dataCenter.get("hashtag_start_pos");
            int endPos = dataCenter.get("hashtag_end_pos");
            Poi poi = dataCenter.get("poi");
            Circle circle = dataCenter.get("circle");
            workModel.setHashTag(hashTag);
            workModel.setHashTagStartPos(startPos);
            workModel.setHashTagEndPos(endPos);
            workModel.setPoi(poi);
            workModel.setCircle(circle);
            workModel.setAtFriendsList(new ArrayList<>());
            workModel.setVideoDescription(null);
            workModel.setVideoTitle("");
            workModel.setCoverTimeStamp(0);
            workModel.setFinalCoverPath(null);

            // The WorkModel reaches EditorActivity through the intent, and the from-draft extra is
            // always true here, whatever isFromDraft holds.
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel);
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_IS_FROM_DRAFT", true);
            startActivity(intent);
            dataCenter.put("finish", true);
            publishManager.stopPreSynth(workModel);
            if (isFromDraft) {
                CameraEditMonitor.getInstance().start("draft_to_editor_duration");
            }
        }
    }
}
