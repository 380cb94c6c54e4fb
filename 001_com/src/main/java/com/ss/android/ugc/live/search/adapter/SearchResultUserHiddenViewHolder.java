/*
 * Shows a compact search-result card that previews users hidden from the result list and sends the
 * user to another search tab when tapped. The constructor binds views, searches the context chain
 * for a SearchTabJumper and reads an optional tab label. bind stores the card data and draws up to
 * three avatars. Any of the four clickable views calls onClick, which jumps to tab index 1 when a
 * jumper was found and always logs a click event using the data from the last bind.
 */
package com.ss.android.ugc.live.search.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.search.v2.model.card.HiddenUsersCell;
import com.ss.android.ugc.live.search.v2.model.card.SearchUserCell;
import com.ss.android.ugc.live.search.v2.view.RoundHeaderListLayout;
import com.ss.android.ugc.live.search.v2.view.SearchTabJumper;

import java.util.ArrayList;
import java.util.List;

public class SearchResultUserHiddenViewHolder extends BaseViewHolder2<FeedItem> {

    private HiddenUsersCell searchData;
    @BindView(R.id.f5k)
    RoundHeaderListLayout mViewGroup;
    @BindView(R.id.ft8)
    TextView title;
    @BindView(R.id.g8l)
    ImageView rightArrow;
    @BindView(R.id.ejl)
    RelativeLayout container;

    /**
     * Null when no context in the chain implements SearchTabJumper. Taps are then still logged but
     * do not change tab.
     */
    private SearchTabJumper searchActivity;
    /**
     * Assigned in bind and read in onClick, so a tap before the first bind would use 0.
     */
    private int tabIndex;
    private Context context;
    private FeedItem feedItem;
    private String tabContent;

    public SearchResultUserHiddenViewHolder(View itemView,
            Object... tab) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        findSearchActivity(itemView);
        this.context = itemView.getContext();
        // The first vararg is taken as the tab label and cast to String. With no args the label
        // stays null. This class only stores the label and does not read it.
        if (tab != null && tab.length > 0) {
            tabContent = (String) tab[0];
        }
    }

    private void findSearchActivity(View v) {
        Context context = v.getContext();
        // Unwraps one base context at a time and stops at the first SearchTabJumper, or at the
        // first context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof SearchTabJumper) {
                searchActivity = (SearchTabJumper) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }

    @Override
    public void bind(FeedItem feedItem, int position) {
        this.feedItem = feedItem;
        tabIndex = 1;
        // Casts without a null check, so bind expects a HiddenUsersCell payload.
        searchData = (HiddenUsersCell) feedItem.object;
        if (!Lists.isEmpty(searchData.getHiddenUsers())) {
            List<User> users = new ArrayList<>();
            // show at most three hidden users' avatars
            for (int i = 0; i < 3 && i < searchData.getHiddenUsers().size(); i++) {
                users.add(((SearchUserCell) searchData.getHiddenUsers().get(i)).mUser);
            }
            // Existing avatar views are cleared first so a recycled holder does not stack a new
            // set onto the old one.
            mViewGroup.removeAllViews();
            mViewGroup.setUserRoundHeadView(users, ResourceUtils.getDimension(R.dimen.bld));
        }
    }

    @OnClick({R.id.f86, R.id.ft8, R.id.g8l, R.id.ejl}) void onClick(View view) {
        if (searchActivity != null) {
            searchActivity.jumpToTab(tabIndex);
        }
        // Sent whether or not a tab jump happened, with the query and ids from the last bind.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "search_result").putModule("recommend")
                            .put("search_content", searchData.getOriginQuery())
                            .put("request_id", feedItem.searchReqId)
                            .put("search_id", feedItem.searchId)
                            .submit("more_user_click");
    }

    /**
     * Asks the list to give this card a whole row.
     */
    @Override public boolean fullSpan() {
        return true;
    }
}
