/*
 * Builds a pop-up panel with a replay button and a row of share buttons, and keeps a daily counter
 * that limits how often the panel may pop. The constructor inflates the layout and, based on
 * LiveConfig.IS_I18N, wires either four fixed domestic share buttons or four i18n buttons whose
 * share type is stored in each view's tag. One click listener sends every click to the registered
 * ReplayClickListener or ShareClickListener. The static helpers store the last reset time and the
 * pop count in the "sp_live_setting" preferences, and isCanPopInFreq ties them together. The click
 * handler, initView, reportReplayEvent and the static helpers first ask PatchProxy whether to
 * dispatch through it instead of running their own body.
 */
package com.ss.android.ugc.live.detail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.app.AppSettings;
import com.ss.android.ugc.live.core.config.LiveConfig;
import com.ss.android.ugc.live.share.ShareDataUtils;
import com.ss.android.ugc.live.share.model.ShareDataItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePopView extends RelativeLayout {
    /**
     * Passed to PatchProxy.isSupport by this class's own methods; the anonymous click listener has
     * a separate field with the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; the window starts at the stored reset time, not at
     * calendar midnight.
     */
    public static final long ONE_DAY_LONG = 24L * 60L * 60L * 1000L;
    /**
     * Preference key for the time the daily pop count was last reset, in "sp_live_setting".
     */
    public static final String LAST_SHAREPOP_DAY = "LAST_SHAREPOP_DAY";
    /**
     * Preference key for how many pops have been counted since that reset.
     */
    public static final String DAY_SHAREPOP_CNT = "DAY_SHAREPOP_CNT";
    /**
     * Kept only so initView can inflate the layout.
     */
    private Context context;
    RelativeLayout replayLayout;

    RelativeLayout wechatShareLayout;
    RelativeLayout momentShareLayout;
    RelativeLayout qqShareLayout;
    RelativeLayout qzoneShareLayout;
    LinearLayout shareLayout;
    /**
     * Exactly one of shareLayout and i18nShareLayout stays visible; initView hides the other.
     */
    LinearLayout i18nShareLayout;

    /**
     * Assigned only in i18n mode and null otherwise, just as the four domestic layouts stay null
     * in i18n mode.
     */
    RelativeLayout firstShareLayout;
    RelativeLayout secondShareLayout;
    RelativeLayout thirdShareLayout;
    RelativeLayout forthShareLayout;
    TextView firstShareText;
    TextView secondShareText;
    TextView thirdShareText;
    ImageView firstShareIcon;
    ImageView secondShareIcon;
    ImageView thirdShareIcon;

    /**
     * Notified when the replay area is tapped; unset by default, and then taps do nothing.
     */
    public interface ReplayClickListener {
        void replay();
    }

    ReplayClickListener replayClickListener;

    public ReplayClickListener getReplayPopClickCallBack() {
        return replayClickListener;
    }

    public void setReplayPopClickCallBack(ReplayClickListener replayClickListener) {
        this.replayClickListener = replayClickListener;
    }

    /**
     * Receives 0 to 3 in domestic mode; in i18n mode it receives the clicked view's tag (10 for
     * the fourth button).
     */
    public interface ShareClickListener {
        void share(int tag);
    }

    ShareClickListener shareClickListener;

    public ShareClickListener getSharePopClickCallBack() {
        return shareClickListener;
    }

    public void setSharePopClickCallBack(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    /**
     * Shared by all clickable children, so the branch is chosen by view id and by the mode flag at
     * click time.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 11500, new Class[]{View.class}
                    , Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 11500, new Class[]{View.class}
                        , Void.TYPE);
            } else {
                int id = v.getId();
                // Replay is checked before the mode flag so it works in both modes; the event is
                // reported only when a replay callback is registered.
                if (id == R.id.repaly_layout) {
                    if (getReplayPopClickCallBack() != null) {
                        replayClickListener.replay();
                        reportReplayEvent();
                    }
                } else if (!LiveConfig.IS_I18N) {
                    // Fixed order: WeChat 0, Moments 1, QQ 2, Qzone 3; any other id is ignored.
                    switch (id) {
                        case R.id.wechat_share_layout:
                            if (getSharePopClickCallBack() != null) {
                                shareClickListener.share(0);
                            }
                            break;
                        case R.id.moment_share_layout:
                            if (getSharePopClickCallBack() != null) {
                                shareClickListener.share(1);
                            }
                            break;
                        case R.id.qq_share_layout:
                            if (getSharePopClickCallBack() != null) {
                                shareClickListener.share(2);
                            }
                            break;
                        case R.id.qzone_share_layout:
                            if (getSharePopClickCallBack() != null) {
                                shareClickListener.share(3);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (getSharePopClickCallBack() != null) {
                    // i18n share buttons carry their share type in the view tag
                    shareClickListener.share((int) v.getTag());
                }
            }
        }
    };

    public SharePopView(Context context) {
        this(context, null);
    }

    public SharePopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 11492, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 11492, new Class[]{}, Void.TYPE);
        } else {
            // Passing this as the root attaches the inflated children to this view, which the
            // findViewById calls below depend on.
            View.inflate(context, R.layout.layout_share_pop, this);
            replayLayout = (RelativeLayout) findViewById(R.id.repaly_layout);
            replayLayout.setOnClickListener(onClickListener);
            shareLayout = (LinearLayout) findViewById(R.id.share_layout);
            i18nShareLayout = (LinearLayout) findViewById(R.id.i18n_share_layout);
            // The mode is read once here, so the click wiring matches the flag's value at
            // construction time.
            if (!LiveConfig.IS_I18N) {
                i18nShareLayout.setVisibility(GONE);
                wechatShareLayout = (RelativeLayout) findViewById(R.id.wechat_share_layout);
                wechatShareLayout.setOnClickListener(onClickListener);
                momentShareLayout = (RelativeLayout) findViewById(R.id.moment_share_layout);
                momentShareLayout.setOnClickListener(onClickListener);
                qqShareLayout = (RelativeLayout) findViewById(R.id.qq_share_layout);
                qqShareLayout.setOnClickListener(onClickListener);
                qzoneShareLayout = (RelativeLayout) findViewById(R.id.qzone_share_layout);
                qzoneShareLayout.setOnClickListener(onClickListener);
            } else {
                shareLayout.setVisibility(GONE);
                firstShareLayout = (RelativeLayout) findViewById(R.id.first_share_layout);
                firstShareLayout.setOnClickListener(onClickListener);
                secondShareLayout = (RelativeLayout) findViewById(R.id.second_share_layout);
                secondShareLayout.setOnClickListener(onClickListener);
                thirdShareLayout = (RelativeLayout) findViewById(R.id.third_share_layout);
                thirdShareLayout.setOnClickListener(onClickListener);
                forthShareLayout = (RelativeLayout) findViewById(R.id.forth_share_layout);
                forthShareLayout.setOnClickListener(onClickListener);
                // The fourth button always gets tag 10; the other three take their tags from the
                // share list built below.
                forthShareLayout.setTag(10);

                firstShareText = (TextView)findViewById(R.id.first_share_text);
                firstShareIcon = (ImageView)findViewById(R.id.first_share_icon);
                secondShareText = (TextView)findViewById(R.id.second_share_text);
                secondShareIcon = (ImageView)findViewById(R.id.second_share_icon);
                thirdShareText = (TextView)findViewById(R.id.third_share_text);
                thirdShareIcon = (ImageView)findViewById(R.id.third_share_icon);

                // Preferred apps in order, handed to ShareDataUtils.createShareList together with
                // the count 3.
                List<ShareDataItem> preAppList = new ArrayList<ShareDataItem>();
                preAppList.add(ShareDataUtils.SHARE_DATA_ITEM_INS);
                preAppList.add(ShareDataUtils.SHARE_DATA_ITEM_WHATS_APP);
                preAppList.add(ShareDataUtils.SHARE_DATA_ITEM_FACEBOOK);
                // Indexes 0 to 2 are read below, so this list must hold at least three items or
                // initView throws.
                List<ShareDataItem> dataList = ShareDataUtils.createShareList(preAppList, 3);

                // The click listener unboxes this tag with an int cast, so it has to be an
                // Integer.
                firstShareLayout.setTag(dataList.get(0).getTag());
                firstShareText.setText(dataList.get(0).getDesc());
                firstShareIcon.setImageResource(dataList.get(0).getImgResourceId());
                secondShareLayout.setTag(dataList.get(1).getTag());
                secondShareText.setText(dataList.get(1).getDesc());
                secondShareIcon.setImageResource(dataList.get(1).getImgResourceId());
                thirdShareLayout.setTag(dataList.get(2).getTag());
                thirdShareText.setText(dataList.get(2).getDesc());
                thirdShareIcon.setImageResource(dataList.get(2).getImgResourceId());
            }

        }
    }

    /**
     * Sends a "replay" V3 event with four fixed fields; called only from the replay click after
     * the callback has run.
     */
    private void reportReplayEvent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11493, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11493, new Class[0], Void.TYPE);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("event_type", "click");
            map.put("event_belong", "video");
            map.put("event_page", "video");
            map.put("event_module", "toast");
            MobClickCombinerHs.onEventV3("replay", map);
        }
    }

    // Resets the daily counter once a day has passed, then counts this pop if it stays within the daily limit.
    public static boolean isCanPopInFreq() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 11494, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 11494, new Class[0], Boolean.TYPE);
        } else {
            // A stored time of 0 means no reset was ever recorded. With a limit of 3: counts 0, 1
            // and 2 become 1, 2 and 3 and return true. At count 3, setPopCnt(4) returns false and
            // stores nothing, so every later call also returns false until more than a day has
            // passed since the reset.
            if (getLastPopDay() == 0 || checkIsOverDay()) {
                setLastPopDay(System.currentTimeMillis());
                setPopCnt(0);
            }
            // Whether a pop is allowed and whether it is counted are both decided inside
            // setPopCnt.
            return setPopCnt(getPopCnt() + 1);
        }
    }

    /**
     * Uses a strict comparison, so exactly 86,400,000 ms after the reset still counts as the same
     * day. A clock set earlier than the stored time gives a negative difference, which also
     * returns false.
     */
    public static boolean checkIsOverDay() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 11495, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 11495, new Class[0], Boolean.TYPE);
        } else {
            if ((System.currentTimeMillis() - getLastPopDay()) > ONE_DAY_LONG) {
                return true;
            }
            return false;
        }
    }

    public static long getLastPopDay() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 11496, new Class[0], Long.TYPE)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 11496, new Class[0], Long.TYPE);
        } else {
            // Defaults to 0 when the key is absent, and isCanPopInFreq treats that as a reset.
            return SharedPrefHelper.from(GlobalContext.getContext(), "sp_live_setting").getLong(LAST_SHAREPOP_DAY, 0L);
        }
    }

    public static void setLastPopDay(long time) {
        if (PatchProxy.isSupport(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 11497, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 11497, new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            // Written only when the counter resets, not on each pop, so the window stays anchored
            // to the reset.
            SharedPrefHelper.from(GlobalContext.getContext(), "sp_live_setting").putEnd(LAST_SHAREPOP_DAY, time);
        }
    }

    public static int getPopCnt() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 11498, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 11498, new Class[0], Integer.TYPE);
        } else {
            // Defaults to 0 when the key is absent.
            return SharedPrefHelper.from(GlobalContext.getContext(), "sp_live_setting").getInt(DAY_SHAREPOP_CNT, 0);
        }
    }

    public static boolean setPopCnt(int countOfPop) {
        if (PatchProxy.isSupport(new Object[]{new Integer(countOfPop)}, null, changeQuickRedirect, true, 11499, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(countOfPop)}, null, changeQuickRedirect, true, 11499, new Class[]{Integer.TYPE}, Boolean.TYPE);
        } else {
            // Checks the value against the configured daily limit before writing. With a limit of
            // 5, 5 is stored and returns true, while 6 leaves the stored count unchanged and
            // returns false.
            if (countOfPop <= AppSettings.getInstance().getDaySharePopFreq()) {
                SharedPrefHelper.from(GlobalContext.getContext(), "sp_live_setting").putEnd(DAY_SHAREPOP_CNT, countOfPop);
                return true;
            }
            return false;
        }
    }
}
