/*
 * Builds the profile's page list from the current user and publishes it as the block data
 * "EVENT_PAGES". When the view is created it marks PublishFeedFragment as the selected page, then
 * reacts to each IUser the block observes: it caches the user in IUserCenter and rebuilds a
 * one-fragment page list. That fragment is a privacy page when the profile is private to the
 * viewer, a blocked page when block status is 1, a blocked-by page when blocked-by status is 1,
 * and otherwise the user's published feed.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.profile.PrivacyFragment;
import com.ss.android.ugc.live.profile.block.UserProfileViewpagerHeaderBlock;
import com.ss.android.ugc.live.profile.publish.PublishFeedFragment;
import com.ss.android.ugc.live.setting.PrivacySettings;
import com.ss.android.ugc.live.tools.utils.UserRelationUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserProfilePagesBlock extends InjectableBlock2 {

    @Inject IUserCenter userCenter;

    /**
     * Fixed at construction and passed into every PublishFeedFragment this block creates.
     */
    private boolean isSelfProfile;
    public UserProfilePagesBlock(boolean isSelfProfile) {
        this.isSelfProfile = isSelfProfile;
    }

    @Override protected void onViewCreated() {
        putData("EVENT_SELECT_PAGE", PublishFeedFragment.class);
        // Runs again for each user the block observes, so a refreshed user can switch the page,
        // for example from the feed to the blocked page.
        register(getObservable(IUser.class).subscribe(new Consumer<IUser>() {
            @Override
            public void accept(IUser iUser) throws Exception {
                userCenter.cache(iUser);
                updateTabFragments(iUser);
            }
        }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.idk, container, false);
    }

    private void updateTabFragments(IUser user) {

        // Exactly one fragment is added, by whichever branch below matches first.
        List<Fragment> fragments = new ArrayList<Fragment>(1);
        PrivacySettings.BLOCK_LIST_TEXT();
        // The checks run in priority order: a private profile gets the privacy page even if its
        // block status is also 1.
        if (UserRelationUtils.isPrivate2Me(user)) {
            fragments.add(PrivacyFragment.inst(ResourceUtils.getString(R.string.crs), ResourceUtils.getString(R.string.cnr)));

        } else if (user != null && user.getBlockStatus() == 1) {
            fragments.add(PrivacyFragment.instBlock());

        } else if (user != null && user.getBlockedByStatus() == 1) {
            fragments.add(PrivacyFragment.instBlockByUser());

        } else {
            // The feed's arguments are read from the block's data at the moment the user arrives.
            PublishFeedFragment feedFragment =
                    PublishFeedFragment.inst(getLong("user_id"), getString("encryptedId"), getString("enter_from"), isSelfProfile, getLong("media_id"), getString("log_pb"),
                            getString("request_id"));

            feedFragment.setBlock(this);
            fragments.add(feedFragment);
        }


        Fragment[] oldFragments = getData("EVENT_PAGES", Fragment[].class);
        Fragment[] newFragments = fragments.toArray(new Fragment[fragments.size()]);
        // Skipping putData when the fragment classes match keeps the current pages, so an update
        // that leaves a feed user on the feed does not recreate the feed page.
        if (!UserProfileViewpagerHeaderBlock.isFragmentClassSame(newFragments, oldFragments)) {
            putData("EVENT_PAGES", newFragments);
        }
    }
}
