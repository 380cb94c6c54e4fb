/*
 * Drives the tab header of a profile pager. It has counters for published, live and liked items
 * plus a private tab. A tap publishes the chosen fragment class under "EVENT_SELECT_PAGE", and the
 * page fragments are published under "EVENT_PAGES". onViewCreated zeroes the counters, selects the
 * publish page and then reacts to three streams. The "user_id" stream builds pages for the cached
 * user. The selected-page stream restyles the tabs and reports clicks. The IUser stream, for users
 * with stats, caches the user, refreshes the counts and rebuilds pages when needed. initFragments
 * chooses either a single privacy or block page, or the feed pages.
 */
package com.ss.android.ugc.live.profile.block;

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
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.profile.PrivacyFragment;
import com.ss.android.ugc.live.profile.feed.privatefeed.PrivateFeedFragment;
import com.ss.android.ugc.live.profile.like.LikeFragment;
import com.ss.android.ugc.live.profile.liverecord.LiveRecordFragment;
import com.ss.android.ugc.live.profile.publish.PublishFeedFragment;
import com.ss.android.ugc.live.setting.PrivacySettings;
import com.ss.android.ugc.live.tools.utils.UserRelationUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserProfileViewpagerHeaderBlock extends InjectableBlock2 {
    @BindView(R.layout.bwt)
    TextView mLikeCount;
    @BindView(R.id.h3j)
    TextView mPublishCount;
    @BindView(R.id.dph)
    TextView mLiveCount;
    @BindView(R.id.dpi)
    ImageView mLivingRedPoint;
    @BindView(R.layout.bwp)
    View diggContainer;
    @BindView(R.id.dpf)
    View liveContainer;
    @BindView(R.id.f6_)
    View priContainer;
    @BindView(R.id.f6c)
    ImageView priTab;
    @Inject
    IUserCenter userCenter;

    /**
     * Keeps the default publish selection from being reported as a click. Only the publish branch
     * checks this flag; the other tabs always report.
     */
    private boolean firstSelection = true;

    /**
     * Set once at view creation by comparing the logged-in id with "user_id"; it only picks the
     * page name used in tab events.
     */
    private boolean isMyProfile;
    /**
     * Controls whether the like tab and page exist. In i18n builds it also gates the private tab.
     */
    private boolean showDigg;

    @OnClick({R.id.bwu, R.id.bwq})
    public void selectDiggVideo() {
        putData("EVENT_SELECT_PAGE", LikeFragment.class);
    }

    @OnClick({R.id.dph, R.id.dpf})
    public void selectLive() {
        putData("EVENT_SELECT_PAGE", LiveRecordFragment.class);
    }

    @OnClick({R.id.f6c, R.id.f6_})
    public void selectPriVideo() {
        putData("EVENT_SELECT_PAGE", PrivateFeedFragment.class);
    }

    @OnClick({R.id.h3j, R.id.h3i})
    public void selectPublish() {
        putData("EVENT_SELECT_PAGE", PublishFeedFragment.class);
    }

    public UserProfileViewpagerHeaderBlock(boolean showDigg) {
        this.showDigg = showDigg;
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        isMyProfile = userCenter.currentUserId() == getLong("user_id");
        // Errors are swallowed. getCacheUser may return null, and initFragments treats null as a
        // user with no restrictions and builds the feed pages.
        getObservableNotNull("user_id", Long.class).subscribe(id -> {
            initFragments(userCenter.getCacheUser(id));
        }, throwable -> {
        });

        //先设置成默认值0,后续有其他值再刷新
        showLiveCount(0);
        showPublishCount(0);
        showLikeCount(0);
        updatePrivateTab(0);
        // Publish is the default page. firstSelection keeps the first selection the subscriber
        // receives from counting as a click.
        putData("EVENT_SELECT_PAGE", PublishFeedFragment.class);

        register(getObservableNotNull("EVENT_SELECT_PAGE", Class.class)
                .subscribe(c -> {
                    boolean update = !firstSelection;
                    firstSelection = false;

                    // Every tab is first reset to the unselected color and icon, and then only the
                    // chosen one is highlighted. A class matching no branch leaves all tabs
                    // unselected.
                    mPublishCount.setTextColor(ResourceUtils.getColor(R.color.aja));
                    mLiveCount.setTextColor(ResourceUtils.getColor(R.color.aja));
                    mLikeCount.setTextColor(ResourceUtils.getColor(R.color.aja));
                    mPublishCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csy, 0, 0, 0);
                    mLiveCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csu, 0, 0, 0);
                    mLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csr, 0, 0, 0);
                    priTab.setImageResource(R.drawable.csw);

                    if (c == PublishFeedFragment.class) {
                        if (update) {
                            reportTabClick("video");
                        }
                        mPublishCount.setTextColor(ResourceUtils.getColor(R.color.aoa));
                        mPublishCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csx, 0, 0, 0);
                        mLivingRedPoint.setVisibility(View.INVISIBLE);
                    } else if (c == LiveRecordFragment.class) {
                        reportTabClick("live");
                        mLivingRedPoint.setVisibility(View.INVISIBLE);
                        mLiveCount.setTextColor(ResourceUtils.getColor(R.color.aoa));
                        mLiveCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cst, 0, 0, 0);
                    } else if (c == LikeFragment.class) {
                        reportTabClick("like");
                        mLivingRedPoint.setVisibility(View.INVISIBLE);
                        mLikeCount.setTextColor(ResourceUtils.getColor(R.color.aoa));
                        mLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.css, 0, 0, 0);
                    } else if (c == PrivateFeedFragment.class) {
                        reportTabClick("private");
                        priTab.setImageResource(R.drawable.csv);
                        mLivingRedPoint.setVisibility(View.INVISIBLE);
                        mLikeCount.setTextColor(ResourceUtils.getColor(R.color.aoa));
                        mLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.csr, 0, 0, 0);
                    }
                }, throwable -> {
                }));

        // Users without stats are filtered out before anything runs. Caching the user lets the
        // "user_id" subscriber's getCacheUser(id) find it later.
        register(getObservableNotNull(IUser.class).filter(user -> user.getStats() != null).subscribe(user -> {
            userCenter.cache(user);
            showPublishCount(user.getStats().getPublishCount());
            showLiveCount(user.getStats().getRecordCount());
            showLikeCount(user.getStats().getFavoriteItemCount());
            // Pages are rebuilt when the private tab's visibility has just changed, since that
            // decides whether PrivateFeedFragment is included, or when getPrivateAccount() is 1.
            boolean privateChanged = updatePrivateTab(user.getHasPrivateItem());
            if ((privateChanged || user.getPrivateAccount() == 1)) {
                initFragments(user);
            }

        }, throwable -> {
        }));
    }

    private void showPublishCount(int count) {
        // Negative counts are clamped, so -1 is shown as the display form of 0.
        count = count < 0 ? 0 : count;
        mPublishCount.setText(DisplayCountUtils.getDisplayCount(count));
    }

    private void showLiveCount(int count) {
        count = count < 0 ? 0 : count;
        mLiveCount.setText(DisplayCountUtils.getDisplayCount(count));
    }

    private void showLikeCount(int count) {
        count = count < 0 ? 0 : count;
        mLikeCount.setText(DisplayCountUtils.getDisplayCount(count));
    }

    /**
     * Only i18n builds with showDigg change the private container. Returns true only when its
     * visibility actually changes: GONE with a count of 2 becomes VISIBLE and returns true, while
     * a later count of 3 returns false.
     */
    private boolean updatePrivateTab(int privateCount) {
        boolean privateChange = false;
        if (AppConfig2.IS_I18N && showDigg) {
            int origin = priContainer.getVisibility();
            priContainer.setVisibility(privateCount > 0 ? View.VISIBLE : View.GONE);
            privateChange = origin != priContainer.getVisibility();
        }
        return privateChange;
    }

    private void reportTabClick(String type) {
        // The page name is "my_profile" or "other_profile", depending on isMyProfile.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", isMyProfile ? "my_profile" : "other_profile")
                .put("event_module", "tab")
                .put("action_type", type)
                .submit("profile_tab_click");
    }

    /**
     * Checks in order: private to the viewer, the viewer blocked the user, the user blocked the
     * viewer. Each gives a single privacy page. Otherwise the publish page comes first. i18n
     * builds then hide the live tab and add the private page only if its container is visible,
     * while other builds add the live page. A like page follows when showDigg is set, otherwise
     * the like tab is hidden. For example, a non-i18n build with showDigg gives [Publish,
     * LiveRecord, Like].
     */
    private void initFragments(IUser user) {
        List<Fragment> fragmentList = new ArrayList<>();
        PrivacySettings.BLOCK_LIST_TEXT();
        if (user != null && UserRelationUtils.isPrivate2Me(user)) {
            fragmentList.add(PrivacyFragment.inst(ResourceUtils.getString(R.string.crs), ResourceUtils.getString(R.string.cnr)));
        } else if (user != null && user.isCurrentUserBlockUser()) {//我拉黑了别人
            fragmentList.add(PrivacyFragment.instBlock());
        } else if (user != null && user.isCurrentUserBlockedByUser()) {//别人拉黑了我
            fragmentList.add(PrivacyFragment.instBlockByUser());
        } else {
            PublishFeedFragment fragment = PublishFeedFragment.inst(getLong("user_id"), getString("encryptedId"), getString("enter_from")
                    , getLong("media_id"), getString("log_pb"), getString("request_id"));
            fragment.setBlock(this);
            fragmentList.add(fragment);
            if (AppConfig2.IS_I18N) {
                liveContainer.setVisibility(View.GONE);
                if (priContainer.getVisibility() == View.VISIBLE) {
                    fragmentList.add(PrivateFeedFragment.inst(getLong("user_id")));
                }
            } else {
                fragmentList.add(LiveRecordFragment.inst(getLong("user_id"), showDigg));
            }

            if (!showDigg) {
                diggContainer.setVisibility(View.GONE);
            } else {
                fragmentList.add(LikeFragment.inst(getLong("user_id"), getString("encryptedId")));
            }
        }

        Fragment[] fragments = fragmentList.toArray(new Fragment[fragmentList.size()]);
        // Pages are republished only when their classes differ from the current "EVENT_PAGES", so
        // a user update that changes nothing keeps the existing fragments.
        if (!isFragmentClassSame(fragments, getData("EVENT_PAGES", Fragment[].class))) {
            putData("EVENT_PAGES", fragments);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.ie1, container, false);
    }

    /**
     * Compares the arrays position by position by runtime class. The same array reference counts
     * as same, and a single null array as different. Hitting a PrivacyFragment returns false, so a
     * privacy page is always republished. Two arrays of [Publish, Like] are the same; two arrays
     * of [Privacy] are not.
     */
    public static boolean isFragmentClassSame(Fragment[] fragments, Fragment[] tagerts) {
        if (fragments == tagerts) {
            return true;
        }
        if (fragments == null || tagerts == null) {
            return false;
        }
        if (fragments.length != tagerts.length) {
            return false;
        }
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i].getClass() != tagerts[i].getClass()) {
                return false;
            }
            if (fragments[i].getClass() == PrivacyFragment.class) {
                //隐私页总是视为不同
                return false;
            }
        }
        return true;
    }
}
