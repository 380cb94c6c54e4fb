/*
 * Draws the profile's tab header with a publish count and a live count. It builds the two pages,
 * publish feed then live records, and shares them with the pager under EVENT_PAGES. Tapping a tab
 * publishes that page's class under EVENT_SELECT_PAGE. Every selection, whether from a tap or from
 * a pager swipe, restyles both tabs. User objects with stats update the counts, are cached and
 * trigger page building, and so does each user_id value.
 */
package com.ss.android.ugc.live.minor.profile.block;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.profile.block.UserProfileViewpagerHeaderBlock;
import com.ss.android.ugc.live.profile.liverecord.LiveRecordFragment;
import com.ss.android.ugc.live.profile.publish.PublishFeedFragment;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MinorUserProfileViewpagerHeaderBlock extends InjectableBlock2 {
    @BindView(R.id.g2t) TextView mPublishCount;
    @BindView(R.id.fim) TextView mLiveCount;
    @BindView(R.id.g73) ImageView mLivingRedPoint;
    @BindView(R.id.fii) View liveContainer;
    /**
     * True until the first selection arrives. The first PublishFeedFragment selection is therefore
     * not reported as a tab click.
     */
    private boolean firstSelect = true;
    @Inject
    IUserCenter userCenter;
    private boolean isCurrentUser;
    /**
     * Handed to LiveRecordFragment.inst when the live page is created.
     */
    private boolean liveEnabled;

    @OnClick({R.id.fim, R.id.fii})
    public void selectLive() {
        putData("EVENT_SELECT_PAGE", LiveRecordFragment.class);
    }

    @OnClick({R.id.g2t, R.id.g2s})
    public void selectPublish() {
        putData("EVENT_SELECT_PAGE", PublishFeedFragment.class);
    }

    private void loadFragments() {
        // EVENT_FRAGMENTS_TYPE set to 1 marks the pages as built. Any later user_id or stats event
        // then returns here without creating new fragments.
        if (getInt("EVENT_FRAGMENTS_TYPE") != 1) {
            putData("EVENT_FRAGMENTS_TYPE", 1);
            List<Fragment> list1 = new ArrayList<>();
            PublishFeedFragment fragment = PublishFeedFragment.inst(getLong("user_id"),
                getString("encryptedId"),
                getString("enter_from"),
                getLong("media_id"),
                getString("log_pb"),
                getString("request_id"));
            fragment.setBlock(this);
            list1.add(fragment);
            // Page order is fixed at publish feed first, live records second. The pager's index
            // lookup and default selection rely on this order.
            list1.add(LiveRecordFragment.inst(getLong("user_id"), liveEnabled));
            final Fragment[] fragments1 = list1.toArray(new Fragment[list1.size()]);
            Fragment[] oldFragments = getData("EVENT_PAGES", Fragment[].class);
            // Pages are republished only when isFragmentClassSame reports a difference from the
            // current EVENT_PAGES array. This avoids rebuilding the pager adapter for an
            // equivalent set.
            if (!UserProfileViewpagerHeaderBlock.isFragmentClassSame(fragments1, oldFragments)) {
                putData("EVENT_PAGES", fragments1);
            }
        }
    }

    @Override protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        // Evaluated once at view creation. It picks the my_profile or other_profile page name used
        // in reportTabClick.
        isCurrentUser = userCenter.currentUserId() == getLong("user_id");
        getObservableNotNull("user_id", Long.class).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                loadFragments();
            }
        }, IgnoreUserIdErrorConsumer.INSTANCE);
        // Counts start at 0 so that the tabs show a value before user stats arrive.
        updateLiveCount(0);
        updatePublishCount(0);
        putData("EVENT_SELECT_PAGE", PublishFeedFragment.class);
        register(getObservableNotNull("EVENT_SELECT_PAGE", Class.class).subscribe(new Consumer<Class>() {
            @Override
            public void accept(Class aClass) throws Exception {
                // Read before the flag is cleared, so that only the very first selection counts as
                // not-yet-seen.
                boolean notFirstSelect = !firstSelect;
                firstSelect = false;
                // Both tabs are reset to the unselected color and icons before the chosen one is
                // restyled. A class other than the two page types leaves both tabs unselected.
                mPublishCount.setTextColor(ResourceUtils.getColor(R.color.aja));
                mLiveCount.setTextColor(ResourceUtils.getColor(R.color.aja));
                mPublishCount
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.csy, 0, 0, 0);
                mLiveCount
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.csu, 0, 0, 0);
                if (aClass == PublishFeedFragment.class) {
                    // The first publish selection is the default set above, not a user action, so
                    // it is not reported.
                    if (notFirstSelect) {
                        reportTabClick("video");
                    }
                    mPublishCount.setTextColor(ResourceUtils.getColor(R.color.aoa));
                    mPublishCount
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.csx, 0, 0, 0);
                    mLivingRedPoint.setVisibility(View.INVISIBLE);
                } else if (aClass == LiveRecordFragment.class) {
                    // Live selections are reported every time, including the first, unlike publish
                    // selections.
                    reportTabClick("live");
                    mLivingRedPoint.setVisibility(View.INVISIBLE);
                    mLiveCount.setTextColor(ResourceUtils.getColor(R.color.aoa));
                    mLiveCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cst, 0, 0, 0);
                }
            }
        }, IgnoreSelectPageErrorConsumer.INSTANCE));

        register(getObservableNotNull(IUser.class)
            .filter(new Predicate<IUser>() {
                @Override
                public boolean test(IUser iUser) throws Exception {
                    // Users without stats are filtered out, so getStats in the consumer below is
                    // never null.
                    return iUser.getStats() != null;
                }
            })
            .subscribe(new Consumer<IUser>() {
                @Override
                public void accept(IUser user) throws Exception {
                    // The user is cached in the user center before the counts are shown.
                    userCenter.cache(user);
                    updatePublishCount(user.getStats().getPublishCount());
                    updateLiveCount(user.getStats().getRecordCount());
                    // Stats arriving also trigger page building, in case no user_id value has done
                    // so yet.
                    loadFragments();
                }
            }, IgnoreUserStatsErrorConsumer.INSTANCE));

    }

    public MinorUserProfileViewpagerHeaderBlock(boolean liveEnabled) {
        this.liveEnabled = liveEnabled;
    }

    /**
     * Negative counts are clamped before formatting. For example, -3 is displayed as the formatted
     * form of 0.
     */
    private void updatePublishCount(int num) {
        if (num < 0) {
            num = 0;
        }
        mPublishCount.setText(DisplayCountUtils.getDisplayCount(num));
    }

    private void updateLiveCount(int num) {
        if (num < 0) {
            num = 0;
        }
        mLiveCount.setText(DisplayCountUtils.getDisplayCount(num));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.o, parent, false);
    }

    /**
     * Submits profile_tab_click with event_module tab and the given action_type. The page name is
     * my_profile when the viewed user is the current user, and other_profile otherwise.
     */
    private void reportTabClick(String action) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", isCurrentUser ? "my_profile" : "other_profile").put("event_module", "tab").put("action_type", action).submit("profile_tab_click");
    }
}
