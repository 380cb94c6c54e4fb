/*
 * Row for one collected hashtag. The constructor binds the views, injects the read record manager
 * and the view model factory, and takes the shared CommuCollectViewModel from the hosting
 * activity. bind fills the cover, title, description and an unread update badge. A tap marks the
 * hashtag as read in both the read record manager and the view model, then opens the hashtag page.
 */
package com.ss.android.ugc.live.profile.communitycollect.viewholders;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.moment.Moment;
import com.ss.android.ugc.core.utils.ImageLoader2;
import com.ss.android.ugc.core.utils.NumberFormatter;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.CommunityActivity;
import com.ss.android.ugc.live.community.util.ActivityResolver;
import com.ss.android.ugc.live.follow.moment.read.ReadRecordManager;
import com.ss.android.ugc.live.profile.communitycollect.model.CollectItem;
import com.ss.android.ugc.live.profile.communitycollect.model.CommuHashItem;
import com.ss.android.ugc.live.profile.communitycollect.viewmodel.CommuCollectViewModel;

import dagger.MembersInjector;

import javax.inject.Inject;

public class CommuCollectHashItemViewHolder extends BaseViewHolder<CollectItem> {
    @Inject
    ReadRecordManager readRecordManager;
    @BindView(2131495965)
    ViewGroup container;
    @BindView(2131495957)
    HSImageView cover;
    @BindView(2131495955)
    TextView hashDesc;
    @BindView(2131495974)
    TextView hashTitle;
    private FragmentActivity activity;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Stays null when the item view's context is not a FragmentActivity.
     */
    private CommuCollectViewModel viewModel;
    @BindView(R.layout.iac)
    TextView updateInfo;
    @BindView(2131497255)
    AutoRTLTextView tagDesTextView;

    public CommuCollectHashItemViewHolder(View itemView, MembersInjector<CommuCollectHashItemViewHolder> injector) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Must run before viewModelFactory is used below.
        injector.injectMembers(this);
        this.activity = ActivityResolver.getActivity(itemView.getContext());
        if (itemView.getContext() instanceof FragmentActivity) {
            // The view model is scoped to the activity, so every row in that activity gets the
            // same instance.
            this.viewModel = ViewModelProviders.of((FragmentActivity) itemView.getContext(), this.viewModelFactory).get(CommuCollectViewModel.class);
        }
    }

    @Override
    public void bind(CollectItem item, int position) {
        if (item instanceof CommuHashItem) {
            CommuHashItem hashItem = (CommuHashItem) item;
            // Rows whose hash tag or moment is null are left unbound and keep their previous
            // contents and listener.
            if (!(hashItem.getHashTag() == null || hashItem.getHashTag().getMoment() == null)) {
                Moment hashTag = hashItem.getHashTag().getMoment();
                if (hashTag.getHashBackgroundImage() != null) {
                    ImageLoader2.bindImage(this.cover, hashTag.getHashBackgroundImage());
                } else {
                    // Fallback drawable used when the moment has no background image.
                    this.cover.setActualImageResource(R.drawable.d24);
                }
                this.hashTitle.setText(hashTag.getTitle());
                // Without an entry description, the row shows the member count formatted by
                // NumberFormatter, followed by a string resource.
                if (TextUtils.isEmpty(hashTag.getEntryDes())) {
                    this.hashDesc.setText(NumberFormatter.getDisplayCount(hashTag.getMemberCount()) + ResourceUtils.getString(R.string.j33));
                } else {
                    this.hashDesc.setText(hashTag.getEntryDes());
                }
                String updateString = "";
                // The badge is hidden when there are no updates or the id was read today;
                // INVISIBLE keeps its space in the layout.
                if (hashTag.getUpdateCount() == 0 || this.readRecordManager.isTodayRead(hashTag.getId())) {
                    this.updateInfo.setVisibility(View.INVISIBLE);
                } else {
                    // Counts above 99 are capped: 150 shows 99+ and 42 shows 42, each followed by
                    // a string resource.
                    if (hashTag.getUpdateCount() > 99) {
                        updateString = "99+";
                    } else {
                        updateString = updateString + hashTag.getUpdateCount();
                    }
                    this.updateInfo.setText(updateString + ResourceUtils.getString(R.string.j34));
                    this.updateInfo.setVisibility(View.VISIBLE);
                }
                this.itemView.setOnClickListener(new CommuHashClickListener(this, hashTag));
            }
        }
    }

    final void onHashClick(Moment moment, View view) {
        // The read record is written only when there were updates and the id was not already read
        // today.
        if (moment.getUpdateCount() > 0 && !this.readRecordManager.isTodayRead(moment.getId())) {
            this.readRecordManager.updateRead(moment.getId());
        }
        // Needs the row to live in a FragmentActivity, since viewModel is only set in that case.
        this.viewModel.markRead(moment.getId());
        // Opens the moment page with my_hashtag as the source; the other arguments are passed as
        // zero and empty strings.
        CommunityActivity.startMoment(this.activity, moment, 0L, "", "", "my_hashtag", "", "");
    }
}
