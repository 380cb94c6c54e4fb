/*
 * Shows a leaderboard screen with two tabs, one for the last ranking and one for the total
 * ranking, plus a summary row for the signed-in user. onCreate builds the views, then asks
 * RankListRequester for data, and the answer arrives through onSuccess or onFailed. A response is
 * kept in rankData and feeds the list adapter, the header view and the user row. Switching tabs
 * flips isLastRank and redraws all three from that stored response. The share button takes a
 * screenshot with ScreenCutter, and either callback opens one reused ShareDialog.
 */
package com.alvabex.feature.fantasy.feature.rank;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.alvabex.feature.fantasy.R;
import com.alvabex.feature.fantasy.base.FantasyBaseActivity;
import com.alvabex.feature.fantasy.common.AvatarView;
import com.alvabex.feature.fantasy.common.DependManager;
import com.alvabex.feature.fantasy.model.RankListResponse;
import com.alvabex.feature.fantasy.request.ResponseCallback;
import com.alvabex.feature.fantasy.request.RankListRequester;
import com.alvabex.feature.fantasy.config.FantasyUrls;
import com.alvabex.feature.fantasy.feature.share.FantasyShareContent;
import com.alvabex.feature.fantasy.feature.share.ScreenCutter;
import com.alvabex.feature.fantasy.feature.share.ShareDialog;
import com.alvabex.feature.fantasy.utils.CollectionUtils;
import com.alvabex.feature.fantasy.utils.MoneyFormatter;
import com.alvabex.feature.fantasy.widget.LoadingProgressDrawable;

import java.text.DecimalFormat;

public class RankListActivity extends FantasyBaseActivity implements View.OnClickListener
    , ResponseCallback.AwardCallback<RankListResponse>, ScreenCutter.OnCutCallback{

    private AvatarView backgroundImage;
    private View contentLayout;
    private TextView errorView;
    private ImageView backButton, shareButton;
    private RecyclerView recyclerView;
    private TextView lastRankButton, allRankButton;
    private RankHeaderView rankHeader;
    private RankListAdapter adapter;
    /**
     * True while the last-ranking tab is selected and false for the total tab; the list, the
     * header and the user row all branch on it.
     */
    private boolean isLastRank = true;
    private View loadingView;
    private ProgressBar loadingProgress;

    private RankListRequester rankRequester;
    /**
     * Time in milliseconds of the last accepted tab switch, compared against clickInterval in
     * onClick.
     */
    private long lastClickTime;
    // minimum time between tab switches, in milliseconds
    private long clickInterval = 300;

    /**
     * Stays null until the first non-null response, so refreshList does nothing and updateUserInfo
     * shows placeholders until then.
     */
    private RankListResponse rankData;
    private ShareDialog shareDialog;
    private ScreenCutter screenCutter;

    private TextView rankNumView;
    private AvatarView avatarView;
    private TextView userNameView;
    private TextView bonusView;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fantasy_activity_rank_list);
        initViews();

        // The callback is registered before the request is sent, so a result that arrives early
        // still reaches onSuccess or onFailed.
        rankRequester = new RankListRequester();
        rankRequester.setCallback(this);
        rankRequester.requestRankList();
    }

    protected void initViews(){
        backgroundImage = (AvatarView) findViewById(R.id.image_view);
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundImage.setUrl(FantasyUrls.RESOURCE_URL("50ec00027667a97884f7.png"));

        contentLayout = findViewById(R.id.content_layout);
        errorView = (TextView) findViewById(R.id.error_view);
        errorView.setOnClickListener(this);

        rankNumView = (TextView) findViewById(R.id.rank_num);
        avatarView = (AvatarView) findViewById(R.id.avatar);
        userNameView = (TextView) findViewById(R.id.user_name);
        bonusView = (TextView) findViewById(R.id.bonus);

        avatarView.setPlaceHolderImage(R.drawable.fantasy_avatar_placeholder);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarView.setRoundAsCircle(true);

        shareButton = (ImageView) findViewById(R.id.share);
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        lastRankButton = (TextView) findViewById(R.id.last_rank_button);
        allRankButton = (TextView) findViewById(R.id.all_rank_button);

        lastRankButton.setOnClickListener(this);
        allRankButton.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header's root view goes into the adapter after the adapter is attached, so it
        // scrolls as part of the list.
        rankHeader = new RankHeaderView(this, recyclerView);
        adapter = new RankListAdapter(this, isLastRank);
        recyclerView.setAdapter(adapter);
        adapter.setHeader(rankHeader.getRoot());


        loadingView = findViewById(R.id.loading_view);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
        // Must come after loadingProgress is looked up, because setupLoadingIndicator writes its
        // drawables onto that field.
        setupLoadingIndicator(this, loadingView);

        // Runs before any data has arrived, so it can only show the login state, with the rank as
        // "-" and the bonus hidden.
        updateUserInfo();
    }

    /**
     * Reads login state, avatar and name from the business dependency, leaving empty values when
     * it is absent, then fills the user row for the current tab. Only the total tab shows a rank
     * number. Outside the i18n build a bonus is shown as the currency character plus formatBonus;
     * otherwise the value divided by 100.0 goes to MoneyFormatter. A bonus of zero or below, or a
     * null rankData, hides the bonus view.
     */
    private void updateUserInfo(){
        boolean isLogin = false;
        String userAvatar = "";
        String userName = "";
        if(DependManager.getBusinessDepend() != null) {
            isLogin = DependManager.getBusinessDepend().isUserLogin();
            userAvatar = DependManager.getBusinessDepend().getUserAvatarUrl();
            userName = DependManager.getBusinessDepend().getUsername();
        }

        if(isLastRank){
            rankNumView.setVisibility(View.GONE);
            // For a logged-out user only the name text changes, and the avatar and bonus views
            // keep whatever state they already had.
            if(!isLogin){
                userNameView.setText(getResources().getString(R.string.fantasy_rank_no_login));
            } else{
                bonusView.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(userAvatar)){
                    avatarView.setUrl(userAvatar);
                }
                if(!TextUtils.isEmpty(userName)){
                    userNameView.setText(userName);
                }
                if(rankData!=null&&rankData.mUserLastBonus>0) {
                    bonusView.setVisibility(View.VISIBLE);
                    if(DependManager.isI18n()){
                        bonusView.setText(MoneyFormatter.getInstance()
                                .getMoney(rankData.mUserLastBonus / 100.0));
                    } else {
                        bonusView.setText(getString(R.string.fantasy_money_char) + formatBonus
                                (rankData.mUserLastBonus));
                    }
                } else{
                    bonusView.setVisibility(View.GONE);
                }
            }
        } else {
            rankNumView.setVisibility(View.VISIBLE);
            if(!isLogin){
                rankNumView.setText("-");
                userNameView.setText(getResources().getString(R.string.fantasy_rank_no_login));
            } else{
                bonusView.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(userAvatar)){
                    avatarView.setUrl(userAvatar);
                }
                if(!TextUtils.isEmpty(userName)){
                    userNameView.setText(userName);
                }

                // Ranks above 9999 are capped. For example, 12000 shows as "9999+", 57 shows as
                // "57", and zero or a missing response shows "-".
                long totalRank = rankData != null ? rankData.totalRanking : 0;
                if(totalRank >0){
                    if(totalRank > 9999){
                        rankNumView.setText("9999+");
                    } else{
                        rankNumView.setText(totalRank + "");
                    }
                } else {
                    rankNumView.setText("-");
                }
                if(rankData!=null&&rankData.mUserTotalBonus > 0) {
                    bonusView.setVisibility(View.VISIBLE);
                    if(DependManager.isI18n()){
                        bonusView.setText(MoneyFormatter.getInstance()
                                .getMoney(rankData.mUserTotalBonus / 100.0));
                    } else {
                        bonusView.setText(getResources().getString(R.string.fantasy_money_char) + formatBonus
                                (rankData.mUserTotalBonus));
                    }
                } else{
                    bonusView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Rebuilds the adapter from rankData for the current tab and scrolls back to the top first, so
     * the new list starts at its first row. If the total ranking has three or fewer entries, the
     * list stays empty and only the header shows them.
     */
    private void refreshList(){
        if(adapter != null && rankData != null) {
            recyclerView.scrollToPosition(0);
            adapter.clear();
            adapter.setIsLastRank(isLastRank);
            if (isLastRank && !CollectionUtils.isEmpty(rankData.lastRank)) {
                adapter.addAll(rankData.lastRank);
            } else if (!isLastRank && !CollectionUtils.isEmpty(rankData.totalRank)) {
                // the first three entries of the total rank are shown in the header
                if(rankData.totalRank.size() > 3) {
                    adapter.addAll(rankData.totalRank.subList(3, rankData.totalRank.size()));
                }
            }
        }
    }

    @Override
    public void onClick(View v){
        int id = v.getId();
        if (id == R.id.back_button){
            onBackPressed();
        } else if(id == R.id.last_rank_button){
            // A tap counts only when it changes tabs and at least clickInterval has passed since
            // the last switch, so repeated taps and fast toggling are ignored.
            if(!isLastRank&&System.currentTimeMillis()-lastClickTime>=clickInterval) {
                isLastRank = true;
                // updateTabs also calls updateUserInfo, so the user row is redrawn before the list
                // and the header are.
                updateTabs();
                refreshList();
                rankHeader.updateViews(isLastRank);
                lastClickTime = System.currentTimeMillis();
            }
        } else if(id == R.id.all_rank_button){
            if(isLastRank&&System.currentTimeMillis()-lastClickTime>=clickInterval) {
                isLastRank = false;
                updateTabs();
                refreshList();
                rankHeader.updateViews(isLastRank);
                lastClickTime = System.currentTimeMillis();
            }
        } else if(id == R.id.share){
            // The cutter is created once and reused. Its result comes back through onShotSuccess
            // or onShotFailed.
            if(screenCutter == null) {
                screenCutter = new ScreenCutter();
                screenCutter.setOnCutCallback(this);
            }
            screenCutter.cutScreen(getWindow());
        } else if(id == R.id.error_view){
            rankRequester.requestRankList();
            // The error view stops taking taps while the retry runs. onSuccess and onFailed make
            // it clickable again, so only one retry is in flight at a time.
            errorView.setClickable(false);
            UIUtils.setViewVisibility(loadingView,View.VISIBLE);
        }
    }

    /**
     * Sets the selected and unselected backgrounds and text colours on the two tab buttons and
     * switches the header mode. It skips the styling if any of those views is null, but it always
     * refreshes the user row.
     */
    private void updateTabs(){
        if(lastRankButton != null && allRankButton != null && rankHeader != null){
            if(isLastRank){
                lastRankButton.setBackgroundResource(R.drawable.bg_fantasy_rank_left_circle_selected);
                allRankButton.setBackgroundResource(R.drawable.bg_fantasy_rank_right_circle);
                lastRankButton.setTextColor(getResources().getColor(R.color.fantasy_text_color_dark_blue));
                allRankButton.setTextColor(getResources().getColor(R.color.fantasy_white));
                rankHeader.showLastRank();
            } else{
                lastRankButton.setBackgroundResource(R.drawable.bg_fantasy_rank_left_circle);
                allRankButton.setBackgroundResource(R.drawable.bg_fantasy_rank_right_circle_slected);
                lastRankButton.setTextColor(getResources().getColor(R.color.fantasy_white));
                allRankButton.setTextColor(getResources().getColor(R.color.fantasy_text_color_dark_blue));
                rankHeader.showAllRank();
            }
        }

        updateUserInfo();
    }

    @Override
    public void onSuccess(RankListResponse response) {
        // The loading view is hidden and retry is re-enabled before the isFinishing check, so both
        // happen even when the activity is closing.
        UIUtils.setViewVisibility(loadingView,View.GONE);
        errorView.setClickable(true);
        if(isFinishing()){
            return;
        }
        if(response != null){
            // The response is stored even when isSuccess is false, so updateUserInfo below still
            // reads its bonus and rank fields.
            rankData = response;
            if(response.isSuccess){
                UIUtils.setViewVisibility(contentLayout, View.VISIBLE);
                UIUtils.setViewVisibility(errorView, View.GONE);
                refreshList();
                if(rankHeader != null){
                    rankHeader.setData(rankData);
                }
            } else {
                UIUtils.setViewVisibility(contentLayout, View.GONE);
                UIUtils.setViewVisibility(errorView, View.VISIBLE);
            }

            updateUserInfo();
        }
    }

    @Override
    public void onFailed() {
        UIUtils.setViewVisibility(loadingView,View.GONE);
        errorView.setClickable(true);
        if(isFinishing()){
            return;
        }
        // A failure hides the content and shows the error view, whose tap retries the request in
        // onClick.
        UIUtils.setViewVisibility(contentLayout, View.GONE);
        UIUtils.setViewVisibility(errorView, View.VISIBLE);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        if(rankRequester != null){
            rankRequester.destroy();
        }
    }

    @Override
    public void onShotSuccess(String imagePath) {
        showShareDialog(FantasyShareContent.create(FantasyShareContent.ShareStyle.RANK_LIST).
                setImageLocalPath(imagePath));
    }

    /**
     * A failed screenshot still opens the share dialog, just without a local image path.
     */
    @Override
    public void onShotFailed(String imagePath) {
        showShareDialog(FantasyShareContent.create(FantasyShareContent.ShareStyle.RANK_LIST));
    }

    /**
     * One dialog is created lazily and reused; each call replaces its content before showing it.
     */
    private void showShareDialog(FantasyShareContent shareContent){
        if(shareDialog == null){
            shareDialog = new ShareDialog(this);
        }
        shareDialog.setShareContent(shareContent).show();
    }

    /**
     * Picks a spinner drawable by platform level. Below API 21 it builds a
     * LoadingProgressDrawable; from API 21 on it reads the indeterminate drawable of the
     * framework's large Material progress bar style. Whichever drawable results is tinted white
     * and set as both the indeterminate and progress drawable of loadingProgress. If context is
     * null, or no drawable is found, the bar is left as it is.
     */
    private void setupLoadingIndicator(Context context, View loadingIndicator){
        if(context != null){

            Drawable drawable = null;

            if(Build.VERSION.SDK_INT < 21){
                LoadingProgressDrawable progressDrawable = new LoadingProgressDrawable(context, loadingIndicator);
                progressDrawable.updateSizes(1);
                progressDrawable.setAlpha(255);
                progressDrawable.setStartEndTrim(0f, 0.8f);
                progressDrawable.setProgressRotation(1.0f);
                drawable = progressDrawable.mutate();
            } else {
                TypedArray ta = context.obtainStyledAttributes(android.R.style.Widget_Material_Light_ProgressBar_Large,
                        new int[] { android.R.attr.indeterminateDrawable });
                if (ta != null) {
                    drawable = ta.getDrawable(0);
                    // A TypedArray must be recycled once its value has been read.
                    ta.recycle();
                }
            }

            if(drawable != null){
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context,R.color.fantasy_white));
                loadingProgress.setIndeterminateDrawable(drawable);
                loadingProgress.setProgressDrawable(drawable);
            }
        }
    }

    /**
     * Formats a bonus after dividing it by 100. Integer division drops the remainder, so 250 gives
     * "2". Values from 10000 up are scaled to two decimals with the ten-thousand suffix, for
     * example 1234567 gives 12345, which becomes "1.23" plus that suffix. From 100000000 up the
     * hundred-million suffix is used instead. When the divided amount is zero or below, the
     * undivided value over 100 is printed with two decimals, so 50 gives "0.50".
     */
    private String formatBonus(long bonus){
        long awardAmount = bonus/100;
        StringBuilder bonusText = new StringBuilder();
        DecimalFormat df = new DecimalFormat("0.00");

        if (awardAmount > 0) {
            if (awardAmount >= 100L * 1000000L) {
                float a = (float) awardAmount / 100000000f;
                bonusText.append(df.format(a)).append(getString(R.string.hundred_million));
            } else {
                if (awardAmount >= 10000) {
                    float a = (float) awardAmount / 10000;
                    bonusText.append(df.format(a)).append(getString(R.string.ten_thousand));
                } else {
                    bonusText.append(awardAmount);
                }
            }
        } else {
            float a = (float) bonus / 100;
            bonusText.append(df.format(a));
        }
        return bonusText.toString();
    }

}
