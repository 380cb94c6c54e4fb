/*
 * Runs the flame-sending entry on a media detail view: a FrameLayout host gets an entry bubble
 * with a counter, taps start a send flow, and send results update the count and may show a toast,
 * dialog or outward event. Taps go through clickSendFlameButton, which checks network and login,
 * plays an animation and feeds a MultiClickDetector. When the detector reports a finished
 * continuous run, the listener set in bindSendClick sends flames through the action service, and
 * sendFlameCallback handles the result by popup type. media, paraMap, locateView and the shared
 * send-number calculator are used on every path, so bindOperator, or outerFakeFlame for the ad
 * variant, must run before clicks or events arrive. showFlamePanel opens a panel dialog whose
 * callback writes the new count back into the media's stats.
 */
package com.ss.android.ugc.flame.outsideserviceimp.detailflame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.fashionui.ViewInflatedListener;
import com.ss.android.ugc.core.fashionui.dialog.DialogBuilder;
import com.ss.android.ugc.core.fashionui.dialog.FrameViewItem;
import com.ss.android.ugc.core.fashionui.dialog.ItemClickListener;
import com.ss.android.ugc.core.fashionui.dialog.LayoutDialogItem;
import com.ss.android.ugc.core.fashionui.dialog.PrimaryButtonItem;
import com.ss.android.ugc.core.fashionui.dialog.SecondaryButtonItem;
import com.ss.android.ugc.core.fashionui.dialog.TextParams;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.MediaItemStats;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.operators.base.ViewEventListener;
import com.ss.android.ugc.core.operators.base.ViewOperator;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.MultiClickDetector;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.LitePopUpWindow;
import com.ss.android.ugc.flame.base.di.FlameFragmentComponent;
import com.ss.android.ugc.flame.di.FlameScopeGraph;
import com.ss.android.ugc.flame.prefs.FlameConfigKeys;
import com.ss.android.ugc.flame.setting.FlameSendSettingKeys;
import com.ss.android.ugc.flame.util.FlameMockTabUtil;
import com.ss.android.ugc.flame.util.NumberParser;
import com.ss.android.ugc.flame.util.ParamsBuilder;
import com.ss.android.ugc.flame.util.SchemeOpener;
import com.ss.android.ugc.flame.util.FlameSendNumCalculator;
import com.ss.android.ugc.flame.utils.FlameAbTestHelper;
import com.ss.android.ugc.flameapi.animation.FlameCallback;
import com.ss.android.ugc.flameapi.operator.FlameDisplayOperator;
import com.ss.android.ugc.flameapi.pojo.FlamePopup;
import com.ss.android.ugc.flameapi.pojo.FlameSenderStats;
import com.ss.android.ugc.flameapi.pojo.FlameSendResult;
import com.ss.android.ugc.flameapi.pojo.FlameTextContent;
import com.ss.android.ugc.flameapi.switches.FlameSettings;
import com.ss.android.ugc.flameapi.util.FlameConstants;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class DetailFlameSendOperator extends ViewOperator implements FlameDisplayOperator {
    /**
     * Created lazily by showSendGuide and reused on later binds; dismissed when the fragment stops
     * being visible to the user.
     */
    private LitePopUpWindow guidePopup;
    public Media media;
    /**
     * Groups taps into runs; starts at 2000 ms and is reset by updateClickInterval on each bind.
     * Its end listener, installed in bindSendClick, performs the actual send.
     */
    private MultiClickDetector clickTimer = new MultiClickDetector(2000L);
    /**
     * Starts empty and is replaced only by a non-null map from bindOperator or outerFakeFlame. It
     * is read for the locate key, enter_from, send region, auto-open flags and logging ids.
     */
    public Map<String, String> paraMap = new HashMap<>();
    /**
     * Turns a click count into the number of flames to send; the same calculator feeds both the
     * outward count event and the real send, so the two agree.
     */
    public FlameSendNumCalculator flameDetailExperSendCounter = new FlameSendNumCalculator();
    @Inject
    IUserCenter userCenter;

    /**
     * Bound to the issue text used in popup types 4 and 7; the popup is read from the result
     * captured when the dialog was built.
     */
    void openPopUpUrl(FlameSendResult sendResult, View v) {
        SchemeOpener.openScheme(this.activity, sendResult.getPopUp().getUrl(), "");
    }

    /**
     * The window matches how the send counts taps: with animate type 0 the window is 50 ms and
     * each send uses a count of 1. Otherwise it is 2000 ms and the run's total click count is
     * sent.
     */
    private void updateClickInterval() {
        if (ExperimentConfigs.getDetailFlameAnimateType(false).intValue() == 0) {
            this.clickTimer.setInterval(50L);
        } else {
            this.clickTimer.setInterval(2000L);
        }
    }

    /**
     * Falls back to 0 when no media is bound, so id comparisons and logged params then see "0".
     */
    private Long getMediaId() {
        return this.media != null ? Long.valueOf(this.media.id) : Long.valueOf(0L);
    }

    private void showSendGuide() {
        // No guide in the video chat location; onInflate uses the same check to pick its layout.
        if (!"VIDEO_CHAT_SENSE".equals(this.paraMap.get("VIDEO_SEND_FLAME_LOCATE"))) {
            // The guide needs a host view, a persisted flag saying it was not shown yet, and a
            // fragment the user can see.
            if (this.locateView != null && !FlameConfigKeys.HAS_SHOW_FLAME_SEND_GUIDE.getValue().booleanValue() && getFragmentUserVisible()) {
                // Keeps one popup instance; a pending guide is dismissed before reset so two never
                // show at once.
                if (this.guidePopup == null) {
                    this.guidePopup = new LitePopUpWindow();
                } else {
                    this.guidePopup.dismiss();
                }
                View popUpView = View.inflate(this.locateView.getContext(), R.layout.bud, null);
                // Appears after 1000 ms for 3000 ms, accepts outside touches, and closes and logs
                // the click when tapped.
                this.guidePopup.reset().setDelayShow(1000L).setShowDuration(3000L).setOutSideTouchable(true).setPositionRelateToTarget(2).setContentAbsoluteAlignPosition(ResourceUtils.dp2Px(8.0f), true).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DetailFlameSendOperator.this.dismissSendGuide(view);
                        ActionLogger.onViewClick(view, false);
                    }
                }).setOnDismissListener(() -> {}).setPreShowHook(popupWindow -> {
                    // the guide is shown only once
                    FlameConfigKeys.HAS_SHOW_FLAME_SEND_GUIDE.setValue(true);
                    return true;
                }).show(this.locateView, popUpView);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only hides the guide on losing visibility; becoming visible again does not re-show it.
        if (!isVisibleToUser && this.guidePopup != null) {
            this.guidePopup.dismiss();
        }
    }

    /**
     * Only reached from the guide's own click listener, so guidePopup already exists here.
     */
    void dismissSendGuide(View view) {
        this.guidePopup.dismiss();
    }

    public DetailFlameSendOperator(Fragment fragment) {
        super(fragment);
        // Injection fills userCenter, which clickSendFlameButton and showFlamePanel read, so it
        // must happen in construction.
        FlameScopeGraph.getScopeGraph(FlameFragmentComponent.class).inject(this);
    }

    /**
     * If the author cannot receive flames or the v2 experiment is 0, the bubble is set to GONE.
     * Otherwise the click window, send click and possible auto-open panel are set up. A null media
     * or author leaves the view untouched.
     */
    private void bindFlameEntry(Media media) {
        if (media != null) {
            if (media.author != null) {
                View flameEntryBubble = this.locateView.findViewById(R.id.an7);
                if (flameEntryBubble != null) {
                    if (!FlameAbTestHelper.detectMediaAuthorCanReceive(media.author)) {
                        flameEntryBubble.setVisibility(8);
                    } else {
                        if (ExperimentConfigs.videoDetailFlameV2(true).intValue() == 0) {
                            flameEntryBubble.setVisibility(8);
                        } else {
                            updateClickInterval();
                            bindSendClick(media);
                            autoOpenSendPanel(media);
                        }
                        // Runs for both experiment branches, but bindFlameCount returns early when
                        // the experiment is 0, so a hidden bubble gets no count.
                        bindFlameCount(media.getItemStats());
                    }
                }
            }
        }
    }

    /**
     * The click listener goes on the whole locateView, not the bubble, and is only installed when
     * the bubble, counter, media and author are all present. The send guide is shown before the
     * listeners are attached.
     */
    private void bindSendClick(Media media) {
        View flameEntryBubble = this.locateView.findViewById(R.id.an7);
        TextView flameBubbleCounter = (TextView) this.locateView.findViewById(R.id.ao6);
        if (flameEntryBubble != null) {
            if (flameBubbleCounter != null) {
                showSendGuide();
                if (media != null) {
                    if (media.author != null) {
                        this.clickTimer.setClickActionEnd(new MultiClickDetector.ClickActionEndListener() {
                            @Override
                            public void clickActionEnd(long totalClickCount, boolean isContinuous) {
                                // Only continuous runs send. The outward last-click event goes
                                // first so listeners outside can react before the network call.
                                if (isContinuous) {
                                    long sendTimes;
                                    DetailFlameSendOperator.this.sendEventToOutside(1, new ParamsBuilder().put("FLAME_DETAIL_SEND_LAST_CLICK", 1).build());
                                    // For example, three taps in one run send 3 through the
                                    // calculator under animate type 1, but 1 under type 0.
                                    if (ExperimentConfigs.getDetailFlameAnimateType(false).intValue() == 0) {
                                        sendTimes = 1L;
                                    } else {
                                        sendTimes = totalClickCount;
                                    }
                                    // Arguments are the author's encrypted id, the computed flame
                                    // number, 0, the media id as text, "feed", the auto-cost flag
                                    // as 1 or 0 and the region from paraMap. Success goes to
                                    // sendFlameCallback.
                                    GraphProvider.combinationGraph().provideIFlameProvideService().provideFlameActionService(DetailFlameSendOperator.this.activity).sendFlame(media.getAuthor().getEncryptedId(), DetailFlameSendOperator.this.flameDetailExperSendCounter.getSendFlameNum(sendTimes), 0, String.valueOf(media.getId()), "feed", FlameConfigKeys.FLAME_DETAIL_IS_AUTO_COST_DIAMOND.getValue().booleanValue() ? 1 : 0, DetailFlameSendOperator.this.paraMap.get(FlameConstants.getFLAME_SEND_REGION_KEY()), new FlameCallback() {
                                        @Override
                                        public void sendSuccess(FlameSendResult sendResult) {
                                            DetailFlameSendOperator.this.sendFlameCallback(sendResult);
                                        }

                                        @Override
                                        public void sendError(ApiServerException ex) {
                                        }
                                    });
                                }
                            }
                        });
                        // Every host click reaches clickSendFlameButton through handleSendClick,
                        // which feeds clickTimer.
                        this.locateView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DetailFlameSendOperator.this.handleSendClick(media, view);
                                ActionLogger.onViewClick(view, false);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Needs this.media bound. It writes the count into the item stats when they exist, then
     * refreshes the counter. Callers are bindFlameCount, both send callbacks and notifyEvent type
     * 2.
     */
    public void updateFakeFlameNum(long flameSenderCount) {
        if (this.media.getItemStats() != null) {
            this.media.getItemStats().setFlameCount(flameSenderCount);
        }
        TextView flameBubbleCounter = (TextView) this.locateView.findViewById(R.id.ao6);
        if (flameBubbleCounter != null) {
            flameBubbleCounter.setText(getDisplayCount(flameSenderCount, ResourceUtils.getString(R.string.kfg)));
        }
    }

    /**
     * Acts only when the v2 experiment is non-zero; null stats leave the counter text as it was.
     */
    private void bindFlameCount(MediaItemStats stats) {
        if (ExperimentConfigs.videoDetailFlameV2(true).intValue() != 0) {
            TextView flameBubbleCounter = (TextView) this.locateView.findViewById(R.id.ao6);
            if (flameBubbleCounter != null && stats != null) {
                updateFakeFlameNum(stats.getFlameCount());
                flameBubbleCounter.setText(getDisplayCount(stats.getFlameCount(), ResourceUtils.getString(R.string.kfg)));
            }
        }
    }

    /**
     * Opens only when paraMap holds "true" for the panel flag and its extra_key_id equals this
     * media's id text. For example, media id 42 with extra_key_id "42" opens the panel at the
     * parsed rank position, defaulting to 0.
     */
    private void autoOpenSendPanel(Media media) {
        if (media != null && media.author != null && String.valueOf(true).equals(this.paraMap.get("FLAME_SHOW_SEND_PANNEL")) && String.valueOf(getMediaId()).equals(this.paraMap.get("extra_key_id"))) {
            showFlamePanel(media, NumberParser.parseInt(this.paraMap.get(FlameConstants.Companion.getFLAME_RANK_INIT_POS_KEY()), 0));
        }
    }

    /**
     * Logs video_flame_click with ids from paraMap, and follow_state is "unfollow" when the author
     * is not followed.
     */
    private void reportFlameClick(Media media) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "video_detail").putModule("share").putEnterFrom(this.paraMap.get("enter_from")).putUserId(media.author().getId()).putVideoId(media.getId()).putRequestId(this.paraMap.get("request_id")).putLogPB(this.paraMap.get("log_pb")).put("follow_state", media.author().notFollowed() ? "unfollow" : "follow").submit("video_flame_click");
    }

    /**
     * Steps run in order: network check with a toast, author check, then login. A logged-out user
     * is sent to login and, on success, the same method runs again; cancel does nothing.
     */
    public void clickSendFlameButton(final Media media) {
        if (!NetworkUtils.isNetworkAvailable(this.activity)) {
            IESUIUtils.displayToast(this.activity, R.string.k0t);
            return;
        }
        if (media.getAuthor() != null) {
            if (this.userCenter.isLogin()) {
                final ImageView sendView = (ImageView) this.locateView.findViewById(R.id.ewz);
                // The Lottie animation plays only when the sender is not the author and the build
                // is not i18n. The send icon is INVISIBLE while it runs and VISIBLE again at its
                // end.
                if (!this.userCenter.currentEncryptedId().equals(media.getAuthor().getEncryptedId())) {
                    final LottieAnimationView lottieAnimationView2 = (LottieAnimationView) this.locateView.findViewById(R.id.anz);
                    if (!(lottieAnimationView2 == null || AppConfig2.IS_I18N)) {
                        lottieAnimationView2.setVisibility(0);
                        lottieAnimationView2.addAnimatorListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                lottieAnimationView2.setVisibility(4);
                                if (sendView != null) {
                                    sendView.setVisibility(0);
                                }
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                if (sendView != null) {
                                    sendView.setVisibility(4);
                                }
                            }
                        });
                        lottieAnimationView2.playAnimation();
                    }
                }
                // Sent on every logged-in tap, including taps on one's own media, where no
                // animation plays.
                sendEventToOutside(1, new ParamsBuilder().put("FLAME_DETAIL_SEND_ANIMATE_SHOW", 1).build());
                // When the detector accepts the tap, the outward count event carries the flames
                // for the current click count, computed by the same calculator the real send uses.
                if (this.clickTimer.clickActionAdd()) {
                    sendEventToOutside(1, new ParamsBuilder().put("FLAME_DETAIL_SEND_FLAME_COUNT", this.flameDetailExperSendCounter.getSendFlameNum(this.clickTimer.getClickCount())).build());
                }
                // The click is logged whether or not the detector accepted the tap.
                reportFlameClick(media);
                return;
            }
            GraphProvider.combinationGraph().provideILogin().login(this.activity, new ILogin.Callback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onSuccess(IUser user) {
                    DetailFlameSendOperator.this.clickSendFlameButton(media);
                }
            }, ILogin.LoginInfo.EMPTY);
        }
    }

    @Override
    protected void onInflate(FrameLayout frameLayout) {
        // The video chat location gets its own layout; any other location, including a missing
        // key, gets the default one.
        if ("VIDEO_CHAT_SENSE".equals(this.paraMap.get("VIDEO_SEND_FLAME_LOCATE"))) {
            frameLayout.addView(LayoutInflaterFactory.createInflater(this.activity).inflate(R.layout.bqg, frameLayout, false));
        } else {
            frameLayout.addView(LayoutInflaterFactory.createInflater(this.activity).inflate(R.layout.bre, frameLayout, false));
        }
    }

    /**
     * A null result is ignored. Otherwise the success event is logged, the counter and stats are
     * updated, a non-empty toast is shown, and then a popup may follow.
     */
    public void sendFlameCallback(final FlameSendResult sendResult) {
        if (sendResult != null) {
            final TextView flameCountTextView = (TextView) this.locateView.findViewById(R.id.ao6);
            ItemClickListener mDismissListener = dialog -> dialog.dismiss();
            // circle_id falls back to 0 without a circle, and chat_topic_id is added only when
            // topic info exists.
            V3Utils.newEvent().put("flame_cnt", sendResult.getFlameSendNumReal()).putUserId(this.media.author.getId()).put("enter_from", this.paraMap.get("enter_from")).put("video_id", getMediaId()).putif(this.media.getVideoChatTopicInfo() != null, event -> event.put("chat_topic_id", this.media.getVideoChatTopicInfo().getId())).put("circle_id", this.media.getCircle() != null ? this.media.getCircle().getId() : 0L).putEventPage("video_detail").submit("flame_gift_success");
            if (sendResult.getFlameSendItemStats() != null) {
                flameCountTextView.setText(getDisplayCount(sendResult.getFlameSendItemStats().getFlameSenderCount(), ResourceUtils.getString(R.string.kfg)));
                updateFakeFlameNum(sendResult.getFlameSendItemStats().getFlameSenderCount());
            }
            // The toast goes to the activity monitor's current activity rather than this.activity.
            if (!(sendResult.getToast() == null || TextUtils.isEmpty(sendResult.getToast()))) {
                IESUIUtils.displayToast(GraphProvider.combinationGraph().activityMonitor().currentActivity(), sendResult.getToast());
            }
            // No popup or a popup type of 0 ends the handling here; types not in the switch below
            // also do nothing.
            if (sendResult.getPopUp() != null && sendResult.getPopUp().getPopUpType() != 0) {
                final FlamePopup popup = sendResult.getPopUp();
                // One issue-link view is built for every popup, but only types 4 and 7 place it in
                // a dialog; tapping it opens the popup url.
                TextView issueContentView = new TextView(this.activity);
                issueContentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DetailFlameSendOperator.this.openPopUpUrl(sendResult, v);
                        ActionLogger.onViewClick(v, false);
                    }
                });
                issueContentView.setText(R.string.cf0);
                issueContentView.setTextColor(ResourceUtils.getColor(R.color.agy));
                issueContentView.setTextSize(14.0f);
                issueContentView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.wc), null);
                // WRAP_CONTENT in both directions, centered (gravity 17).
                FrameLayout.LayoutParams issueContentFrameLayoutParams = new FrameLayout.LayoutParams(-2, -2);
                issueContentFrameLayoutParams.gravity = 17;
                switch (popup.getPopUpType()) {
                    // Type 4 shows title, description, the issue link and one dismissing button.
                    case 4:
                        DialogBuilder.with(this.activity).setContentTitle(popup.getTitle()).setContentText(popup.getDes()).setContentCustom(new FrameViewItem(issueContentView, issueContentFrameLayoutParams)).addButton(new PrimaryButtonItem(new TextParams(ResourceUtils.getString(R.string.cf1)), mDismissListener)).show();
                        return;
                    // Type 5 shows a custom layout with the author's avatar and the popup title,
                    // plus description and a dismissing button.
                    case 5:
                        DialogBuilder.with(this.activity).setExtensionLayoutParamsHeightWrap().setDialogExtension(new LayoutDialogItem(R.layout.bry, new ViewInflatedListener() {
                            @Override
                            public void onViewInflated(View view) {
                                // Border is 2 dp with a circular shape around the avatar.
                                int padding = ResourceUtils.dp2Px(2.0f);
                                HSImageView avatarView = (HSImageView) view.findViewById(R.id.aby);
                                RoundingParams roundingParams = avatarView.getHierarchy().getRoundingParams();
                                if (roundingParams == null) {
                                    roundingParams = new RoundingParams();
                                }
                                roundingParams.setBorderColor(ResourceUtils.getColor(R.color.b9j));
                                roundingParams.setBorderWidth(padding);
                                roundingParams.setRoundAsCircle(true);
                                FrescoImages.bindAvatar(avatarView, DetailFlameSendOperator.this.media.getAuthor().getAvatarThumb());
                                ((TextView) view.findViewById(com.ss.android.ugc.flame.R.id.title)).setText(popup.getTitle());
                            }
                        })).setContentText(popup.getDes()).addButton(new PrimaryButtonItem(new TextParams(ResourceUtils.getString(R.string.cf1)), mDismissListener)).show();
                        return;
                    // Type 6 shows no dialog; the bubble title and thanks text go outward with
                    // flags to hide the live preview and show the bubble.
                    case 6:
                        sendEventToOutside(1, new ParamsBuilder().put("flame_video_detail_page_bubble_title", popup.getTitle()).put("flame_video_detail_page_bubble_thanks", popup.getDes()).put("cmd_detail_live_preview_show", false).put("flame_video_detail_page_show_bubble", true).build());
                        return;
                    // Type 7 acts only when the withdraw experiment is 0. Its primary button
                    // stores the auto-cost flag as true and taps again, so later sends pass 1 for
                    // that argument; in other cases nothing is shown.
                    case 7:
                        if (ExperimentConfigs.getFlameWithdrawType(true).intValue() == 0) {
                            DialogBuilder.with(this.activity).setContentTitle(popup.getTitle()).setContentText(popup.getDes()).setContentCustom(new FrameViewItem(issueContentView, issueContentFrameLayoutParams)).addButton(new PrimaryButtonItem(new TextParams(popup.getButtonString()), dialog -> {
                                dialog.dismiss();
                                FlameConfigKeys.FLAME_DETAIL_IS_AUTO_COST_DIAMOND.setValue(true);
                                clickSendFlameButton(this.media);
                            })).addButton(new SecondaryButtonItem(new TextParams(ResourceUtils.getString(R.string.cf1)), mDismissListener)).show();
                            return;
                        }
                        return;
                    // Type 8 passes title and description outward as one text content object.
                    case 8:
                        sendEventToOutside(1, new ParamsBuilder().put("flame_show_message_pop_up", new FlameTextContent(popup.getTitle(), popup.getDes())).build());
                        return;
                    default:
                        return;
                }
            }
        }
    }

    void handleSendClick(Media media, View view) {
        clickSendFlameButton(media);
    }

    /**
     * A positive count is formatted by DisplayCountUtils; otherwise the given text is returned, or
     * a single space when INTERACT_ADD_TEXT is 0. For example, count 0 with that setting at 0
     * yields " ".
     */
    public static String getDisplayCount(long count, String FannWithText) {
        if (FlameSendSettingKeys.INTERACT_ADD_TEXT.getValue().intValue() == 0) {
            FannWithText = " ";
        }
        return count > 0 ? DisplayCountUtils.getDisplayCount(count) : FannWithText;
    }

    @Override
    public void notifyEvent(int type, Object object) {
        // Only type 2 is handled, and it expects an Integer that is widened to a long count; other
        // types are ignored.
        switch (type) {
            case 2:
                updateFakeFlameNum(((Integer) object).intValue());
                return;
            default:
                return;
        }
    }

    /**
     * Needs the counter view. uid stays empty unless paraMap has a non-empty
     * FLAME_RANK_TOP_USER_ID, and then it is the current user's encrypted id, not that value.
     */
    private void showFlamePanel(final Media media, int initPosition) {
        final TextView flameCountTextView = (TextView) this.locateView.findViewById(R.id.ao6);
        if (flameCountTextView != null) {
            String uid = "";
            if (!TextUtils.isEmpty(this.paraMap.get("FLAME_RANK_TOP_USER_ID"))) {
                uid = this.userCenter.currentEncryptedId();
            }
            Map<String, String> params = new HashMap<>();
            params.put("extra_key_id", String.valueOf(getMediaId()));
            params.put("enter_from", "video_detail");
            params.put("superior_page_from", String.valueOf(this.paraMap.get("enter_from")));
            params.put("flame_from", "video_detail");
            params.put("user_id", media.getAuthor() != null ? media.getAuthor().getIdStr() : "");
            params.put("event_page", "video_detail");
            params.put("circle_id", String.valueOf(media.getCircle() != null ? media.getCircle().getId() : 0L));
            // A mediaType of 5 is logged as "pic" and any other value as "video".
            params.put("item_type", media.mediaType == 5 ? "pic" : "video");
            if (media != null && media.getVideoChatTopicInfo() != null) {
                params.put("chat_topic_id", media.getVideoChatTopicInfo().getIdStr());
            }
            // Lets the flame tab util adjust the params before the panel is created.
            FlameMockTabUtil.setFlamePannelKeyboardCustomMonitHeight(params, true);
            // On success the callback creates item stats if missing, stores the sender count, and
            // refreshes the counter directly and through updateFakeFlameNum.
            GraphProvider.combinationGraph().provideIFlameProvideService().provideFlamePannelDialogFrament(media.author.getEncryptedId(), uid, initPosition, getMediaId(), params, new FlameCallback() {
                @Override
                public void sendSuccess(FlameSendResult sendResult) {
                    if (sendResult != null) {
                        FlameSenderStats senderStats = sendResult.getFlameSendItemStats();
                        if (senderStats != null) {
                            long mSenderCount = senderStats.getFlameSenderCount();
                            MediaItemStats itemStats = media.getItemStats();
                            if (itemStats == null) {
                                itemStats = new MediaItemStats();
                            }
                            itemStats.setFlameCount(mSenderCount);
                            media.setItemStats(itemStats);
                            flameCountTextView.setText(DetailFlameSendOperator.getDisplayCount(mSenderCount, ResourceUtils.getString(R.string.kfg)));
                            DetailFlameSendOperator.this.updateFakeFlameNum(mSenderCount);
                        }
                    }
                }

                @Override
                public void sendError(ApiServerException ex) {
                }
            }).show(this.fragment.getFragmentManager(), "detailflame");
        }
    }

    /**
     * Ad variant of a tap: always shows a toast, and reports an otherclick event only when an ad
     * is given.
     */
    void onAdClick(SSAd ad, View view) {
        IESUIUtils.displayToast(this.activity, R.string.cfk);
        if (ad != null) {
            JSONObject eventExtraJson = ad.buildEventCommonParams(6, "fire");
            GraphProvider.combinationGraph().provideIAdMobService().onEvent(this.activity, "draw_ad", "otherclick", ad.getId(), 0L, eventExtraJson);
        }
    }

    /**
     * A disable setting of 1 sets the host to GONE and skips all binding, so media and paraMap
     * keep earlier values.
     */
    @Override
    public void bindOperator(FrameLayout locateView, Media media, Map<String, String> paraMap, ViewEventListener listener) {
        if (FlameSettings.DETAIL_SEND_FLAME_ENTRY_DISABLE.getValue().intValue() == 1) {
            locateView.setVisibility(8);
            return;
        }
        this.media = media;
        if (paraMap != null) {
            // A null map keeps the current one, which starts empty.
            this.paraMap = paraMap;
        }
        // bindFlameEntry looks up views inside locateView, so it comes after bindView.
        bindView(locateView, listener);
        bindFlameEntry(media);
    }

    /**
     * Ad path: media is not set; the layout is inflated fresh, the given count is shown, and taps
     * go to onAdClick instead of sending flames.
     */
    @Override
    public void outerFakeFlame(FrameLayout frameLayout, int flameCount, Map<String, String> paraMap, SSAd mAd) {
        if (FlameSettings.DETAIL_SEND_FLAME_ENTRY_DISABLE.getValue().intValue() == 1) {
            frameLayout.setVisibility(8);
            return;
        }
        if (paraMap != null) {
            this.paraMap = paraMap;
        }
        this.locateView = frameLayout;
        // Clearing first keeps repeated calls from stacking inflated layouts in the same host.
        this.locateView.removeAllViews();
        onInflate(frameLayout);
        this.locateView.setVisibility(0);
        TextView flameBubbleCounter = (TextView) this.locateView.findViewById(R.id.ao6);
        if (flameBubbleCounter != null) {
            flameBubbleCounter.setText(getDisplayCount(flameCount, ResourceUtils.getString(R.string.kfg)));
        }
        this.locateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DetailFlameSendOperator.this.onAdClick(mAd, view);
                ActionLogger.onViewClick(view, false);
            }
        });
    }
}
