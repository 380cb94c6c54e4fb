/*
 * Implements a share prompt overlay for the video detail page. It inflates one of two layouts,
 * picked by the SHARE_POP_STYLE setting, fills up to four share views from a Share's list, counts
 * down in replayPopTv, and reports show, replay and exit events. initData must run first, because
 * it inflates the layout and binds the views through ButterKnife; delayTime then starts the
 * countdown and closeTimer stops it. The static helpers and setShareTimes keep throttling state in
 * the "sp_live_setting" preferences: a pop count per 24-hour window and a count of consecutive
 * pops that ended without a share.
 */
package com.ss.android.ugc.live.detail.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.view.AsyncLayoutInflater;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.detail.DoubleClickListener;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SharePopView extends RelativeLayout {
    private static final String TAG = SharePopView.class.getSimpleName();
    private Context context;
    public interface ClickBlankCallback {
        void clickBlank();
    }

    public interface ShareCallback {
        void share(IShareItem shareItem);
    }

    public interface ReplayCallback {
        void replay();
    }

    public interface DelayCallback {
        void delay();
    }
    /**
     * Created by delayTime and cancelled by closeTimer; it stays null when no countdown was
     * started.
     */
    private CountDownTimer countDownTimer;

    /**
     * Shows the seconds left; it is null until initData has bound the inflated layout.
     */
    @BindView(R.id.g7i) TextView replayPopTv;
    /**
     * Holds the four share slots in a fixed order; slot i shows, and resolves to, shareItems index
     * i.
     */
    @BindViews({R.id.ew_, R.id.gc3, R.id.gmz, R.id.eys}) List<View> shareViews;
    ShareCallback sharePopCallback;
    ReplayCallback replayPopCallback;
    ClickBlankCallback clickBlankCallback;
    private GestureDetector gestureDetector;
    List<IShareItem> shareItems;
    private String channel = "";
    /**
     * A value of -1 means no countdown has started, and the replay and exit events then report a
     * time of 0.
     */
    private long startTime = -1;
    /**
     * Created only when the ANR optimization option enables it for this view; a null value selects
     * synchronous inflation in initData.
     */
    private AsyncLayoutInflater asyncInflater;
    private boolean inflated;

    public ReplayCallback getReplayPopClickCallBack() {
        return replayPopCallback;
    }

    public ShareCallback getSharePopClickCallBack() {
        return sharePopCallback;
    }

    @OnClick(R.id.gf2)
    public void onClickBlank() {
        if (clickBlankCallback != null) {
            clickBlankCallback.clickBlank();
        }
    }

    /**
     * Any non-zero style counts as new, which matches getLayoutID, where the first layout is used
     * only for 0.
     */
    private boolean isNewSharePopStyle() {
        return SettingKeys2.SHARE_POP_STYLE.getValue() != 0;
    }

    /**
     * Uses a rolling 24-hour window (86,400,000 ms), not a calendar day. With nothing stored, the
     * last time reads as 0, so this returns true.
     */
    public static boolean checkIsOverDay() {
        return (System.currentTimeMillis() - getLastPopDay()) > (24 * 3600 * 1000L);
    }

    public static long getLastPopDay() {
        return SharedPrefHelper.from(GlobalContext.getContext(), "sp_live_setting")
            .getLong("LAST_SHAREPOP_DAY", 0L);
    }

    private int getLayoutID() {
        if (SettingKeys2.SHARE_POP_STYLE.getValue() == 0) {
            return R.layout.hun;
        } else {
            return R.layout.huo;
        }
    }

    public static int getPopCnt() {
        return SharedPrefHelper.from(GlobalContext.getContext(), "sp_live_setting")
            .getInt("DAY_SHAREPOP_CNT", 0);
    }

    /**
     * The replay event is reported only when a callback is set, and only after the callback has
     * run.
     */
    @OnClick(R.id.g7h)
    public void onClickReplay() {
        if (getReplayPopClickCallBack() != null) {
            getReplayPopClickCallBack().replay();
            reportReplayEvent();
        }
    }

    // Resets the daily counter on a new day, then counts this pop if still under the daily limit.
    public static boolean isCanPopInFreq() {
        // A new window starts at the first check after the old one expires, and the count is
        // cleared for it.
        if (getLastPopDay() == 0L || checkIsOverDay()) {
            setLastPopDay(System.currentTimeMillis());
            setPopCnt(0);
        }
        // Example with SHARE_POP_FREQUENCE 3: calls within one window store 1, 2 and 3 and return
        // true. The fourth call finds 4 above the limit, stores nothing and returns false, as does
        // every later call until the window expires.
        boolean can = setPopCnt(getPopCnt() + 1);
        return can;
    }

    /**
     * Reports how long the countdown had been running when replay was tapped.
     */
    private void reportReplayEvent() {
        long time = 0;
        if (startTime != -1) {
            time = System.currentTimeMillis() - startTime;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("event_type", "click");
        params.put("event_belong", "video");
        params.put("event_page", "video_detail");
        params.put("event_module", "toast");
        params.put("type", isNewSharePopStyle() ? "new" : "old");
        params.put("time", String.valueOf(time));
        EventLogger.onEventV3("replay", params);
    }

    /**
     * Hides the pop after too many consecutive pops without a share. Example with
     * SHARE_POP_CONSECUTIVE_TIMES 3 and SHARE_POP_NOT_SHOW_DAYS 2: once USER_SHARE_TIMES reaches
     * 3, this returns false until 2 days after LAST_SHOW_SHARE_DATE.
     */
    public boolean controlShow() {
        int currentShareTimes = SharedPrefHelper.from(GlobalContext.getContext(), "sp_live_setting")
            .getInt("USER_SHARE_TIMES", 0);
        if (currentShareTimes >= SettingKeys2.SHARE_POP_CONSECUTIVE_TIMES.getValue()) {
            int shareDays = SettingKeys2.SHARE_POP_NOT_SHOW_DAYS.getValue();
            long not_show_share_days = shareDays * (24 * 60 * 60 * 1000L);
            long currentTime = new Date().getTime();
            // A missing date defaults to now, so the difference is 0 and the pop stays hidden
            // whenever the day count is above 0.
            long lastShareDay = SharedPrefHelper.from(GlobalContext.getContext(), "sp_live_setting")
                .getLong("LAST_SHOW_SHARE_DATE", currentTime);

            if (currentTime - lastShareDay < not_show_share_days) {
                return false;
            }
        }
        return true;
    }
    public void setClickBlankPopClickCallBack(ClickBlankCallback callback) {
        this.clickBlankCallback = callback;
    }

    public void setReplayPopClickCallBack(ReplayCallback callback) {
        this.replayPopCallback = callback;
    }

    public void setSharePopClickCallBack(ShareCallback callback) {
        this.sharePopCallback = callback;
    }

    public SharePopView(Context context) {
        this(context, null);
    }

    /**
     * Without a double-click listener, touches get the default handling. With one, every touch
     * goes to the detector, and its onDown returning true keeps the rest of the gesture coming.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector == null) {
            return super.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event);
    }

    public static void setLastPopDay(long dayInMillis) {
        SharedPrefHelper.from(GlobalContext.getContext(), "sp_live_setting")
            .putEnd("LAST_SHAREPOP_DAY", dayInMillis);
    }

    @OnClick({R.id.ew_, R.id.gc3, R.id.gmz, R.id.eys})
    public void onClickShareItem(View view) {
        if (getSharePopClickCallBack() != null) {
            sharePopCallback.share(findShareItem(view.getId()));
        }
    }

    /**
     * A null listener leaves any earlier detector in place.
     */
    public void setOnDoubleClickListener(final DoubleClickListener doubleClickListener) {
        if (doubleClickListener != null) {
            gestureDetector =
                new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        doubleClickListener.onDoubleClick(e);
                        return super.onDoubleTap(e);
                    }
                });
        }
    }

    /**
     * Stores the count only when it is within SHARE_POP_FREQUENCE, and returns whether it was
     * stored.
     */
    public static boolean setPopCnt(int popCnt) {
        boolean canPop = false;
        if (popCnt <= SettingKeys2.SHARE_POP_FREQUENCE.getValue()) {
            SharedPrefHelper.from(GlobalContext.getContext(), "sp_live_setting")
                .putEnd("DAY_SHAREPOP_CNT", popCnt);
            canPop = true;
        }
        return canPop;
    }

    // The item shown in the share view at the same position as the view with this id.
    IShareItem findShareItem(long viewId) {
        if (shareViews == null || shareItems == null) {
            return null;
        }
        // Matching is by position: the view at index 2 yields shareItems.get(2), or null when
        // fewer than three items were bound.
        int i = 0;
        for (i = 0; i < shareViews.size(); i++) {
            if (viewId == shareViews.get(i).getId()) {
                break;
            }
        }
        if (i < shareItems.size()) {
            return shareItems.get(i);
        }
        return null;
    }

    /**
     * A successful share resets the consecutive count to 0. Otherwise the count is incremented,
     * and once it reaches SHARE_POP_CONSECUTIVE_TIMES the current time is saved, which starts
     * controlShow's hidden period. Each further pop without a share, at or above the limit, saves
     * the time again and so moves that period forward.
     */
    public void setShareTimes(boolean successfulShare) {
        if (successfulShare) {
            SharedPrefHelper.from(GlobalContext.getContext(), "sp_live_setting").put("USER_SHARE_TIMES", 0);
            return;
        }
        int currentShareTimes = SharedPrefHelper.from(GlobalContext.getContext(), "sp_live_setting")
            .getInt("USER_SHARE_TIMES", 0);
        currentShareTimes++;
        SharedPrefHelper.from(GlobalContext.getContext(), "sp_live_setting").put("USER_SHARE_TIMES",
            currentShareTimes);
        if (currentShareTimes >= SettingKeys2.SHARE_POP_CONSECUTIVE_TIMES.getValue()) {
            long currentTime = new Date().getTime();
            SharedPrefHelper.from(GlobalContext.getContext(), "sp_live_setting").put("LAST_SHOW_SHARE_DATE", currentTime);
        }
    }

    /**
     * Stores the list for findShareItem and fills the views in order. Views with no matching item
     * become invisible, and items past the fourth are not shown.
     */
    private void bindShareItems(List<IShareItem> shareItemList) {
        this.shareItems = shareItemList;
        for (int i = 0; i < shareViews.size(); i++) {
            View shareView = shareViews.get(i);
            if (i < shareItemList.size()) {
                IShareItem shareItem = shareItemList.get(i);
                shareView.setTag(shareItem.getResId());
                TextView shareTitle = (TextView) shareView.findViewById(R.id.gf9);
                shareTitle.setText(shareItem.getDisplayName());
                int resId = shareItem.getResId();
                HSImageView shareImage = (HSImageView) shareView.findViewById(R.id.gex);
                // A positive resource id means a local drawable; otherwise the image is loaded
                // from the item's image model through Fresco.
                if (resId > 0) {
                    shareImage.setImageResource(shareItem.getResId());
                } else {
                    FrescoImages.bindImage(shareImage, shareItem.getImageModel());
                }
            } else {
                shareView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Reports how the pop closed, with action_type "auto" or "click" and the time since the
     * countdown started.
     */
    private void reportShareExit(boolean auto) {
        long time = 0;
        if (startTime != -1) {
            time = System.currentTimeMillis() - startTime;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("event_type", "show");
        params.put("event_belong", "video");
        params.put("event_page", "video_detail");
        params.put("event_module", "toast");
        params.put("time", String.valueOf(time));
        params.put("type", isNewSharePopStyle() ? "new" : "old");
        params.put("action_type", auto ? "auto" : "click");
        EventLogger.onEventV3("share_video_exit", params);
    }

    public SharePopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Needs initData to have bound replayPopTv first. A value of 0 or less only clears the text:
     * no timer is started, no event is sent and the start time is left unchanged.
     */
    public void delayTime(int second, DelayCallback callback) {
        if (second <= 0) {
            replayPopTv.setText("");
            return;
        } else {
            startTime = System.currentTimeMillis();
            replayPopTv.setText(String.valueOf(second));
            // Ticks every 1000 ms, and onTick shows the whole seconds left, rounded down: 2,999 ms
            // left shows 2. The callback runs once the full time has passed.
            countDownTimer = new CountDownTimer(second * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    replayPopTv.setText(String.valueOf(l / 1000));
                }

                @Override
                public void onFinish() {
                    if (callback != null) {
                        callback.delay();
                    }
                }
            }.start();

            HashMap<String, String> params = new HashMap<>();
            params.put("event_type", "show");
            params.put("event_belong", "video");
            params.put("event_page", "video_detail");
            params.put("event_module", "toast");
            params.put("type", isNewSharePopStyle() ? "new" : "old");
            params.put("channel", channel);
            EventLogger.onEventV3("share_video_popup", params);

        }
    }

    /**
     * Copies the strong share list into a new ArrayList, so the replacements below change only
     * this copy.
     */
    private void setupShareItems(Share share, boolean saveEnabled) {
        List<IShareItem> shareItemList = new ArrayList<>(share.getShareList("item_strong"));
        // When saving is off, SAVE and SAVE_AS_GIF are replaced, compared by identity, with their
        // disabled forms at the same position.
        if (!saveEnabled) {
            for (int i = 0; i < shareItemList.size(); i++) {
                IShareItem shareItem = shareItemList.get(i);
                if (shareItem instanceof ShareAction) {
                    if (shareItem == ShareAction.SAVE) {
                        shareItemList.set(i, ShareAction.DISABLE_SAVE);
                    }
                    if (shareItem == ShareAction.SAVE_AS_GIF) {
                        shareItemList.set(i, ShareAction.DISABLE_SAVE_AS_GIF);
                    }
                }
            }
        }
        bindShareItems(shareItemList);
        // Non-international builds report the fixed list of domestic channels; all others report
        // an empty string.
        if (!AppConfig2.IS_I18N) {
            channel = "weixin,weixin_momment,qq,qzone";
        } else {
            channel = "";
        }
    }


    /**
     * The exit event is sent only when the pop closed neither by a click nor from replay;
     * isAutoClose then picks the action_type.
     */
    public void closeTimer(boolean click, boolean isAutoClose, boolean fromReplay) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (!click && !fromReplay) {
            reportShareExit(isAutoClose);
        }
    }

    public SharePopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (CoreSettingKeys.ANR_OPTIMIZE_OPTION.getValue().getSharePopView()) {
            asyncInflater = new AsyncLayoutInflater(this.context);
        }
    }

    /**
     * With the async inflater, the first call queues inflation. Its callback adds and binds the
     * layout, fills the items and then runs runnable, so runnable sees bound views. Callbacks from
     * further calls made before the first finished are dropped by the inner inflated check. Once
     * the layout is inflated, a call only refills the items and does not run runnable.
     */
    public void initData(Share share, boolean saveEnabled, Runnable runnable) {
        if (asyncInflater != null) {
            if (!inflated) {
                asyncInflater.inflate(getLayoutID(), this,
                    (view, resId, parent) -> {
                        if (!inflated) {
                            addView(view);
                            ButterKnife.bind(SharePopView.this, view);
                            inflated = true;
                            setupShareItems(share, saveEnabled);
                            if (runnable != null) {
                                runnable.run();
                            }
                        }
                    });
            } else {
                setupShareItems(share, saveEnabled);
            }
        } else {
            // The synchronous path inflates and binds only once, runs runnable before the items
            // are filled, and refills the items on every call.
            if (!inflated) {
                inflate(context, getLayoutID(), this);
                ButterKnife.bind(this, this);
                inflated = true;
                if (runnable != null) {
                    runnable.run();
                }
            }
            setupShareItems(share, saveEnabled);
        }
    }
}
