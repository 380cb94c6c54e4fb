/*
 * Extends the follow row for user search results: it reformats the follower count and description
 * and adds a video gallery of the user's media. The constructor runs the parent setup, binds the
 * gallery group, hides one view, adds an 8dp top margin to another and builds the gallery unit as
 * a child view unit. bind fills the parent row and follow tips, then hands the user and media list
 * to the gallery.
 */
package com.ss.android.ugc.live.search.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.search.model.SearchItem;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Inject;

public class SearchMediaViewHolder extends FollowViewHolder {
    @Inject
    MembersInjector<SearchVideoGalleryViewHolder> membersInjector;
    @Inject DetailIntentFactory detailService;

    private SearchVideoGalleryViewHolder videoGalleryUnit;

    private List<Media> medias;

    @BindView(R.id.h58) ViewGroup videoGalleryUnitGroup;

    private TextView followerCountView;

    private User searchUser;

    private View descView;

    @Override
    protected void parseParams(Object... params) {
        super.parseParams(params);
        // Pushes the whole params array, not a single map, to the view units under MAP_PARAMS.
        putDataInAllViewUnits("MAP_PARAMS", params);
    }

    @Override
    protected void bindDesc(User user) {
        // Negative follower counts are clamped to 0 before formatting, e.g. -3 displays as the
        // text for 0.
        int count = user.getClusterFollowerCount();
        String displayFollowerCount = DisplayCountUtils.getDisplayCount(
                count < 0 ? 0 : count);
        String result = ResourceUtils.getString(R.string.ka5,
                displayFollowerCount);
        followerCountView.setText(result);
        String desc =  model.getDesc();
        // An empty or null description hides both descView and descTv; otherwise both are shown
        // with the trimmed text.
        if(TextUtils.isEmpty(desc)) {
            descView.setVisibility(View.GONE);
            descTv.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(desc.trim());
        }
    }

    @Override
    public void bind(SearchItem data, int position) {
        // A null item leaves the row untouched.
        if (data != null) {
            super.bind(data, position);
            followButton.setFollowTips(data.getUser());
            // searchUser must be set before bindMedias, which passes it to the gallery as content.
            this.searchUser = data.getUser();
            bindMedias(data.getMedias(), position);
        }
    }

    //bind 视频 group
    private void bindMedias(List<Media> medias, int position) {
        this.videoGalleryUnit.putData("SEARCH_MEDIA_TYPE", 0);
        this.videoGalleryUnit.putData("content", searchUser);
        this.medias = medias;
        // Media type 0 marks a user gallery; an empty list hides the container instead of binding.
        if(Lists.isEmpty(medias)) {
            videoGalleryUnit.getParentContainerView().setVisibility(View.GONE);
        } else {
            videoGalleryUnit.getParentContainerView().setVisibility(View.VISIBLE);
            this.videoGalleryUnit.bind(this.medias, position);
        }
    }

    public SearchMediaViewHolder(View itemView, FragmentActivity activity,
                                 MembersInjector<SearchMediaViewHolder> membersInjector,
                                 final Object... params) {
        super(itemView, activity, membersInjector, params);
        ButterKnife.bind(this, itemView);

        // Hides one view and sets an 8dp top margin on another; the cast needs that view's parent
        // to be a LinearLayout, else ClassCastException.
        itemView.findViewById(R.id.h2w).setVisibility(View.GONE);
        ((LinearLayout.LayoutParams)itemView.findViewById(R.id.fmz)
                .getLayoutParams()).topMargin = ResourceUtils.dp2Px(8);
        this.followerCountView = (TextView)itemView.findViewById(R.id.eud);
        this.followerCountView.setVisibility(View.VISIBLE);
        this.descView = itemView.findViewById(R.id.eue);

        FragmentActivity fragmentActivity = ActivityUtils.getActivity(itemView.getContext());
        // Uses the membersInjector field, which must be filled by this point, and the group bound
        // by ButterKnife.bind above.
        this.videoGalleryUnit = new SearchVideoGalleryViewHolder(fragmentActivity, videoGalleryUnitGroup,
                this.membersInjector);
        addViewUnit(this.videoGalleryUnit);
    }
}
