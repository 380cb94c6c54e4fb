/*
 * Shows the end-of-round result. show() reads the current ceremony from FantasyManager and fills
 * one of two layouts: a no-winner panel with the next round's prize and start time, or a
 * horizontal list of winners with an animation and looping music. In both cases it asks
 * InviteGenerator to verify an award and queues a message that hides the view again. Both outcomes
 * reach handleMsg as message codes sent through the handler field. The ceremony field set by
 * show() is shared with the inner adapter and view holders, which read it for the row count and
 * each row's bonus text.
 */
package com.alvabex.feature.fantasy.feature.success;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.f;
import com.alvabex.feature.fantasy.CountdownManager;
import com.alvabex.feature.fantasy.R;
import com.alvabex.feature.fantasy.common.locale.FantasyLocale;
import com.alvabex.feature.fantasy.depend.AvatarView;
import com.alvabex.feature.fantasy.depend.DependManager;
import com.alvabex.feature.fantasy.model.ActivityConfig;
import com.alvabex.feature.fantasy.model.AwardResult;
import com.alvabex.feature.fantasy.model.Ceremony;
import com.alvabex.feature.fantasy.model.CurrentUser;
import com.alvabex.feature.fantasy.network.InviteGenerator;
import com.alvabex.feature.fantasy.network.ResponseCallback;
import com.alvabex.feature.fantasy.feature.FantasyManager;
import com.alvabex.feature.fantasy.feature.share.FantasyShareContent;
import com.alvabex.feature.fantasy.feature.share.ShareDialog;
import com.alvabex.feature.fantasy.utils.FontUtils;
import com.alvabex.feature.fantasy.utils.MoneyFormatter;
import com.alvabex.feature.fantasy.widget.recycler.BaseAdapter;
import com.alvabex.feature.fantasy.widget.recycler.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class SuccessView extends FrameLayout implements View.OnClickListener, f.a_2 {
    // Handler message: award verified, show the success dialog
    private static final int MSG_SHOW_SUCCESS_DIALOG = 8;
    // Handler message: hide this view and stop the music
    private static final int MSG_HIDE_CEREMONY = 32;

    /**
     * One of these is picked at random for each created row as its avatar placeholder.
     */
    private static final int[] AVATAR_PLACEHOLDERS = {
            R.drawable.fantasy_avatar_default1,
            R.drawable.fantasy_avatar_default2,
            R.drawable.fantasy_avatar_default3,
            R.drawable.fantasy_avatar_default4,
            R.drawable.fantasy_avatar_default5
    };
    private View noWinnerContainer;
    private TextView shareView;
    private TextView allBonusNum;
    private TextView nextTimeNum;
    private TextView nextTimeText;
    private TextView bonusUnit;
    private View winnerContainer;
    private RecyclerView recyclerView;
    private WinnerAdapter winnerAdapter;
    private TextView winnerNum;
    private LottieAnimationView lottieView;
    private ShareDialog shareDialog;
    private SuccessDialog successDialog;
    private Ceremony ceremony;
    /**
     * Created with the main looper and this view, whose handleMsg acts on the codes sent through
     * this field.
     */
    private f handler = new f(Looper.getMainLooper(), this);

    public SuccessView(Context context) {
        super(context);
        initView(context);
    }

    public SuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here. The layout is inflated into this FrameLayout itself, so the
     * findViewById lookups must come after the inflate.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fantasy_view_success, this);
        noWinnerContainer = findViewById(R.id.no_winner_container);
        shareView = findViewById(R.id.share);
        allBonusNum = findViewById(R.id.all_bonus_num);
        nextTimeNum = findViewById(R.id.next_time_num);
        nextTimeText = findViewById(R.id.next_time_text);
        bonusUnit = findViewById(R.id.bonus_unit);
        shareView.setOnClickListener(this);

        winnerContainer = findViewById(R.id.winner_container);
        recyclerView = findViewById(R.id.recycler_view);
        // Winners scroll horizontally, left to right, because reverseLayout is false.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,
                false));
        winnerAdapter = new WinnerAdapter(getContext());
        recyclerView.setAdapter(winnerAdapter);
        winnerNum = findViewById(R.id.winner_num);
        lottieView = findViewById(R.id.lottie_view);
        allBonusNum.setTypeface(FontUtils.getDinFont());
        nextTimeNum.setTypeface(FontUtils.getDinFont());
        winnerNum.setTypeface(FontUtils.getDinFont());
    }

    /**
     * Does nothing when FantasyManager has no ceremony. Otherwise the ceremony is kept in the
     * field, and the adapter later reads it for counts and bonuses.
     */
    public void show() {
        ceremony = FantasyManager.inst().getCeremony();
        if (ceremony != null) {
            setVisibility(View.VISIBLE);

            // A winner count of zero selects the no-winner panel and hides the animation.
            if (ceremony.winnerNumber == 0) {
                UIUtils.setViewVisibility(noWinnerContainer, View.VISIBLE);
                UIUtils.setViewVisibility(lottieView, View.GONE);

                ActivityConfig configNext = FantasyManager.inst().getNextActivityConfig();
                // prize is in cents. A missing config or a prize of zero or less shows "-" and
                // hides the unit.
                if (configNext != null && configNext.prize > 0) {
                    DecimalFormat df = new DecimalFormat("0.0");
                    // International builds pass the whole amount in major units to MoneyFormatter
                    // with an empty unit. Other builds cut it to whole yuan and scale it with a
                    // magnitude unit.
                    if (DependManager.isI18n()) {
                        allBonusNum.setText(MoneyFormatter.getInstance().getMoney(configNext.prize / (double) 100));
                        bonusUnit.setText("");
                    } else {
                        long yuan = configNext.prize / 100;
                        // For example, a prize of 25,000,000,000 cents gives 250,000,000 yuan,
                        // shown as "2.5" with hundred_million. A prize of 1,234,567,800 cents
                        // gives 12,345,678 yuan, which integer division shows as "1234" with
                        // ten_thousand. Anything under 10000 yuan is shown whole with the yuan
                        // unit.
                        if (yuan >= 100000000) {
                            allBonusNum.setText("" + df.format(yuan / 100000000.0));
                            bonusUnit.setText(getContext().getString(R.string.hundred_million));
                        } else if (yuan >= 10000) {
                            allBonusNum.setText("" + yuan / 10000);
                            bonusUnit.setText(getContext().getString(R.string.ten_thousand));
                        } else {
                            allBonusNum.setText("" + yuan);
                            bonusUnit.setText(R.string.fantasy_yuan);
                        }
                    }
                } else {
                    allBonusNum.setText("-");
                    bonusUnit.setVisibility(View.GONE);
                }

                if (FantasyManager.inst().getNextActivityConfig() != null) {
                    // plannedTime is in epoch seconds and is multiplied by 1000 below for Date. A
                    // value of zero or less is treated like a missing config and shows "-".
                    if (FantasyManager.inst().getNextActivityConfig().plannedTime <= 0) {
                        nextTimeText.setText(getResources().getString(R.string.fantasy_next_time));
                        nextTimeNum.setText("-");
                    } else {
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm", FantasyLocale.getMergedLocale());
                        long ceremonyTime = FantasyManager.inst().getNextActivityConfig().plannedTime;
                        String time = format.format(new Date(ceremonyTime * 1000));
                        nextTimeNum.setText("" + time);
                        // The number field gets HH:mm, while the label says today, tomorrow or a
                        // date, counted from local midnight.
                        nextTimeText.setText(getTimeText(ceremonyTime));
                    }
                } else {
                    nextTimeText.setText(getResources().getString(R.string.fantasy_next_time));
                    nextTimeNum.setText("-");
                }
            } else {
                UIUtils.setViewVisibility(winnerContainer, View.VISIBLE);
                UIUtils.setViewVisibility(lottieView, View.VISIBLE);

                winnerNum.setText(ceremony.winnerNumber + " " + getResources().getString(R.string.fantasy_end_winner_num_text));
                // The winners go to the adapter as they are, null included. They are cut to the
                // first 100 only when the list has more than 100 entries and winnerNumber is also
                // above 100.
                if (ceremony.winners == null || ceremony.winners.size() <= 100 || ceremony.winnerNumber <= 100) {
                    winnerAdapter.addAll(ceremony.winners);
                } else {
                    winnerAdapter.addAll(ceremony.winners.subList(0, 100));
                }

                // The loop keeps playing until MSG_HIDE_CEREMONY stops all music.
                CountdownManager.inst().playLoopMusic(1030);
            }

            // Runs for both the winner and no-winner cases. Only status 1 leads to the dialog;
            // other statuses and onFailed do nothing.
            new InviteGenerator().verifyAward(new ResponseCallback.AwardCallback<AwardResult>() {
                @Override
                public void onSuccess(AwardResult result) {
                    if (result != null && result.status == 1) {
                        handler.sendEmptyMessage(MSG_SHOW_SUCCESS_DIALOG);
                    }
                }

                @Override
                public void onFailed() {

                }
            });

            // Queued on every show() call, winners or not. It is cancelled only by onDestroy.
            handler.sendEmptyMessageDelayed(MSG_HIDE_CEREMONY, 20000);
        }
    }

    /**
     * Takes and compares epoch seconds. A time before the next midnight is today, a time before
     * the midnight after that is tomorrow, and anything later is shown as yyyy-MM-dd. A time not
     * after now gives unknown. For example, at 10:00 a round at 09:00 the next day falls between
     * zero+1 day and zero+2 days, so the label is tomorrow.
     */
    private String getTimeText(long nextFantasyTime) {
        long oneDaySecond = TimeUnit.DAYS.toSeconds(1);
        long nowSecond = System.currentTimeMillis() / 1000;
        long zeroSecond = getCurrentDayZeroTime();
        if (nextFantasyTime > nowSecond) {
            if (nextFantasyTime < (zeroSecond + oneDaySecond)) {
                return getResources().getString(R.string.fantasy_today_time);
            } else if (nextFantasyTime < (zeroSecond + oneDaySecond * 2)) {
                return getResources().getString(R.string.fantasy_tomorrow_time);
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", FantasyLocale.getMergedLocale());
                return format.format(new Date(nextFantasyTime * 1000));
            }
        } else {
            return getResources().getString(R.string.fantasy_unknown);
        }
    }

    /**
     * Midnight at the start of today in the default time zone, in epoch seconds, to match
     * plannedTime.
     */
    private long getCurrentDayZeroTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share) {
            // The dialog is built once and reused. It needs an Activity context, so in any other
            // context the click does nothing.
            if (shareDialog == null && getContext() instanceof Activity) {
                shareDialog = new ShareDialog((Activity) getContext());
            }

            if (shareDialog != null) {
                FantasyShareContent escortShareModel = FantasyShareContent
                        .create(FantasyShareContent.ShareStyle.NO_WINNER);
                // The share text is copied from the share button's current label.
                escortShareModel.setText(shareView.getText().toString());
                shareDialog.setShareContent(escortShareModel);
                shareDialog.show();
            }
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case MSG_SHOW_SUCCESS_DIALOG:
                    // Built once and reused on later messages. It is shown only while the hosting
                    // Activity is not finishing, and never for a non-Activity context.
                    if (successDialog == null) {
                        successDialog = new SuccessDialog(getContext());
                    }

                    if (getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                        successDialog.show();
                    }
                    break;
                case MSG_HIDE_CEREMONY:
                    // Hides the whole view and stops all music, which ends the loop started in
                    // show().
                    setVisibility(View.GONE);
                    CountdownManager.inst().stopAllMusic();
                    break;
            }
        }
    }

    /**
     * Removes both pending codes so that neither the dialog nor the hide runs after the host is
     * torn down. The owner must call this.
     */
    public void onDestroy() {
        handler.removeMessages(MSG_SHOW_SUCCESS_DIALOG);
        handler.removeMessages(MSG_HIDE_CEREMONY);
    }

    /**
     * One winner row. The bonus text comes from the shared ceremony rather than the user, so every
     * row shows the same amount.
     */
    private class WinnerViewHolder extends BaseViewHolder<CurrentUser> {
        private AvatarView avatarView;
        private TextView userNameView;
        private TextView bonusView;

        public WinnerViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void initViews() {
            avatarView = (AvatarView) findViewById(R.id.avatar);
            userNameView = (TextView) findViewById(R.id.user_name);
            bonusView = (TextView) findViewById(R.id.bonus);

            // The placeholder is chosen once, when the holder is created. A recycled holder
            // therefore keeps the same default avatar across different users.
            Random random = new Random();
            avatarView.setPlaceHolderImage(AVATAR_PLACEHOLDERS[random.nextInt(AVATAR_PLACEHOLDERS.length)]);
            avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatarView.setRoundAsCircle(true);
        }

        @Override
        public void setData(CurrentUser user) {
            super.setData(user);

            // setUrl is called on every bind, with an empty string when there is no url, rather
            // than skipping the call.
            if (!TextUtils.isEmpty(user.avatarUrl)) {
                avatarView.setUrl(user.avatarUrl);
            } else {
                avatarView.setUrl("");
            }

            if (!TextUtils.isEmpty(user.userName)) {
                userNameView.setText(user.userName);
            } else {
                // With no name, the row shows the fantasy_user_name string followed directly by
                // the user id.
                userNameView.setText(getResources().getString(R.string.fantasy_user_name) + user.userId);
            }

            // International builds pass the amount in major units to MoneyFormatter, or 0.0 when
            // there is no ceremony or no positive prize.
            if (DependManager.isI18n()) {
                if (ceremony != null && ceremony.prizeInCents > 0) {
                    if (ceremony.prizeInCents < 100) {
                        bonusView.setText(MoneyFormatter.getInstance().getMoney(ceremony.prizeInCents / (double) 100));
                    } else {
                        if (DependManager.isI18n()) {
                            bonusView.setText(MoneyFormatter.getInstance().getMoney(ceremony.prizeInCents / (double) 100));
                        } else {
                            int yuan = (int) (ceremony.prizeInCents / 100);
                            if (yuan >= 1000000) {
                                bonusView.setText(MoneyFormatter.getInstance().getMoney(yuan));
                            } else {
                                bonusView.setText(MoneyFormatter.getInstance().getMoney(yuan));
                            }
                        }
                    }
                } else {
                    bonusView.setText(MoneyFormatter.getInstance().getMoney(0.0));
                }
            } else {
                // Other builds add the money character in front. Below 100 cents the amount has
                // two decimals, so 50 cents shows "0.50". Otherwise it is whole yuan, and from
                // 1,000,000 yuan up it is in ten-thousands: 150,000,000 cents gives 1,500,000
                // yuan, shown as "150" with ten_thousand. No prize shows "-".
                if (ceremony != null && ceremony.prizeInCents > 0) {
                    if (ceremony.prizeInCents < 100) {
                        DecimalFormat df = new DecimalFormat("0.00");
                        bonusView.setText(getContext().getString(R.string.fantasy_money_char) + df
                                .format(ceremony.prizeInCents / 100f));
                    } else {
                        int yuan = (int) (ceremony.prizeInCents / 100);
                        if (yuan >= 1000000) {
                            bonusView.setText(getContext().getString(R.string.fantasy_money_char) +
                                    yuan / 10000 +
                                    getContext().getString(R.string.ten_thousand));
                        } else {
                            bonusView.setText(getContext().getString(R.string.fantasy_money_char) + yuan);
                        }
                    }
                } else {
                    bonusView.setText(getContext().getString(R.string.fantasy_money_char) + "-");
                }
            }
        }
    }

    /**
     * Alternates between two row layouts by position.
     */
    private class WinnerAdapter extends BaseAdapter<CurrentUser> {

        private final int upViewType = 32;
        private final int downViewType = 64;

        public WinnerAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<CurrentUser> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
            // Only the two codes from getItemViewType are expected. Any other code returns null.
            if (viewType == upViewType) {
                return new WinnerViewHolder(parent, R.layout.fantasy_item_up_winner);
            } else if (viewType == downViewType) {
                return new WinnerViewHolder(parent, R.layout.fantasy_item_down_winner);
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // Even positions (0, 2, …) use the up layout and odd positions the down layout, so the
            // rows zigzag.
            return position % 2 == 0 ? upViewType : downViewType;
        }

        @Override
        public int getItemCount() {
            // Until show() sets the ceremony, the count comes from the base adapter's list. After
            // that it comes from the ceremony: the winners list size, or if the list is null,
            // winnerNumber capped at 100 (250 gives 100, 7 gives 7).
            if (ceremony == null) {
                return super.getItemCount();
            } else {
                return ceremony.winners != null ? ceremony.winners.size() :
                        (ceremony.winnerNumber > 100 ? 100 : (int) ceremony.winnerNumber);
            }
        }
    }
}
