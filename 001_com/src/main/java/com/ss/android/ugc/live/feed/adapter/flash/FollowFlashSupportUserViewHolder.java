/*
 * Binds a full-width following-feed card of type 20002. The card shows the remaining flash count,
 * up to three supporter avatars, and a toast after a flash is received. bind fills the views from
 * the FlashRankStruct and copies the count into the current user's FlashInfo. It clears the toast
 * text from the struct once shown, so rebinding does not repeat it. Taps go through
 * FollowFlashSupportUserClickListener to onRankClick, which logs an entrance event and opens the
 * struct's URL.
 */
package com.ss.android.ugc.live.feed.adapter.flash;

import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.android.live.core.utils.ContextUtil;
import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.flash.FlashRankStruct;
import com.ss.android.ugc.core.model.user.FlashInfo;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.search.v2.view.RoundHeaderListLayout;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import java.util.ArrayList;
import java.util.List;

public class FollowFlashSupportUserViewHolder extends BaseViewHolder2<FeedItem> {
    @BindView(R.layout.i3e) TextView title;
    @BindView(R.layout.i3a) TextView flashNumLeft;
    @BindView(2131496740) RoundHeaderListLayout roundHeaderListLayout;
    @BindView(R.layout.i3b) ViewGroup flashNumViewGroup;
    private FragmentActivity activity;

    @Override
    public boolean fullSpan() {
        return true;
    }

    /**
     * Builds a new three-color list on every call, and this list goes to setUserRoundHeadView with
     * the avatars.
     */
    private List<Integer> getRankColors() {
        List<Integer> colors = new ArrayList<>();
        colors.add(ResourceUtils.getColor(R.color.cs));
        colors.add(ResourceUtils.getColor(R.color.ct));
        colors.add(ResourceUtils.getColor(R.color.cu));
        return colors;
    }


    public FollowFlashSupportUserViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The activity is resolved once from the item view's context and later used to open
        // schemes and show toasts.
        activity = ContextUtil.contextToFragmentActivity(itemView.getContext());
    }

    /**
     * Submits event_name with the login state as "1" or "0" and action_type "following". For
     * flash_receive_success it also reads IS_FIRST_FLASH_RECEIVE_SUCCESS into is_first and then
     * stores 0. Only the first success reports the earlier stored value, and every later success
     * reports 0.
     */
    private void trackFlashReceive(String event_name) {
        V3Utils.newEvent()
                .put("is_login", GraphProvider.combinationGraph().provideIUserCenter().isLogin() ? "1" : "0")
                .put("action_type", "following")
                .putif(event_name.equals("flash_receive_success"),
                        o -> {
                            o.put("is_first", PreferenceKeys.IS_FIRST_FLASH_RECEIVE_SUCCESS.getValue());
                            PreferenceKeys.IS_FIRST_FLASH_RECEIVE_SUCCESS.setValue(0);
                        })
                .submit(event_name);
    }

    @Override
    public void bind(FeedItem item, int position) {
        // An item that is null, has a type other than 20002, or has a non-FlashRankStruct object
        // hides the card and returns early.
        if (item == null || item.type != 20002 || !(item.object instanceof FlashRankStruct)) {
            itemView.setVisibility(View.GONE);
            return;
        }
        FlashRankStruct struct = (FlashRankStruct) item.object;

        long count = struct.getFlashCurrentCount();
        // A count of -1 hides the count row. Any other count, for example 7, is formatted into the
        // string resource, and the text "7" inside it is recolored.
        if (count != -1) {
            String text = ResourceUtils.getString(R.string.cgd, count);
            flashNumLeft.setText(buildHighlightText(ResourceUtils.getColor(R.color.cr), "" + count, text));

            // When the current user has FlashInfo, the shown count is written into it, so the two
            // stay in step.
            FlashInfo flashInfo = GraphProvider.combinationGraph().provideIUserCenter().currentUser().getFlashInfo();
            if (flashInfo != null) {
                flashInfo.setLeftFlashCount(count);
            }
        } else {
            flashNumViewGroup.setVisibility(View.GONE);
        }

        roundHeaderListLayout.setOffsetFactor(1f);
        roundHeaderListLayout.setExtraMargin(ResourceUtils.dp2Px(4));
        int strokeWidth = ResourceUtils.dp2Px(1.5f);

        // Shows at most three avatars: 4 users become subList(0, 3). An empty list hides the card,
        // but the listener and toast steps below still run.
        if (!Lists.isEmpty(struct.userList)) {
            roundHeaderListLayout.setUserRoundHeadView(struct.userList
                            .subList(0, Math.min(3, struct.userList.size())),
                    ResourceUtils.dp2Px(32), getRankColors(), strokeWidth);
        } else {
            itemView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(struct.url)) {
            itemView.setOnClickListener(new FollowFlashSupportUserClickListener(this, struct));
        }

        // The toast text is removed from the struct before the toast appears, so rebinding the
        // same item shows no second toast and submits no second receive event.
        if (!TextUtils.isEmpty(struct.getFlashGetToast())) {
            String flashGetToast = struct.getFlashGetToast();
            struct.setFlashGetToast(null);
            ToastUtils.centerToast(activity, flashGetToast);
            trackFlashReceive("flash_receive_success");
        }
    }

    /**
     * Logs the entrance click on the moment page first, then opens the URL.
     */
    final void onRankClick(FlashRankStruct struct, View view) {
        V3Utils.newEvent()
                .putEventPage("moment")
                .submit("give_flash_entrance_click");

        SchemaHelper.openScheme(activity, struct.url, null);
    }

    /**
     * Colors only the first place highlightText appears. For example, with text "12 of 12" and
     * highlightText "12", the span runs from 0 to 2. If the text does not contain it, the text is
     * returned without styling.
     */
    private SpannableString buildHighlightText(int color, String highlightText, String text) {
        SpannableString spannableString;

        if (!text.contains(highlightText)) {
            spannableString = new SpannableString(text);
        } else {
            spannableString = new SpannableString(text);

            spannableString.setSpan(new ForegroundColorSpan(color),
                    text.indexOf(highlightText),
                    text.indexOf(highlightText) + highlightText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }
}
