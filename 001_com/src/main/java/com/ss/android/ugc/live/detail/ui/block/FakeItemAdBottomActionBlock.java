/*
 * Shows and toggles the like count of an ad item on the detail page. When the view is created, it
 * renders the Media's digg count and then watches the view model's digg results. Each result
 * updates the current Media's stats and user-digg flag, reports a like or like-cancel ad event,
 * and redraws the like text and icon. Tapping the like view must pass double-click, network and
 * login checks before the view model is asked to digg. formatDiggCount decides the text shown when
 * the count is zero.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.MediaItemStats;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.ad.ImagePlaceholderProvider;
import com.ss.android.ugc.live.ad.detail.ui.block.BaseVideoAdActionBlock;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import javax.inject.Inject;

public class FakeItemAdBottomActionBlock extends BaseVideoAdActionBlock {

    /**
     * Bound by the matching ViewBinding class, which also routes this view's clicks to
     * onDiggClick.
     */
    @BindView(2131498190)
    TextView mLikeView;
    @Inject
    IUserCenter userCenter;
    private DetailFragmentViewModel viewModel;
    /**
     * Saved from each Media emission. The digg observer reads the current Media through getData
     * instead.
     */
    private Media media;

    @Override
    protected BlockType getBlockType() {
        return BlockType.AdBottomBlockType.INSTANCE;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.hsk;
    }

    @Override
    protected String getBlockTag() {
        return "FakeItemAdBottomActionBlock";
    }

    @Override
    protected void doOnViewCreated() {
        super.doOnViewCreated();
        this.viewModel = getViewModel(DetailFragmentViewModel.class);

        // This first render sets only the text. The liked or unliked icon is set only by
        // updateLikeView after a digg result.
        getObservableNotNull(Media.class).subscribe(media -> {
            if (media != null) {
                this.media = media;
                final MediaItemStats mediaItemStats = this.media.getItemStats();
                if (mediaItemStats != null) {
                    mLikeView.setText(formatDiggCount(
                            mediaItemStats.getDiggCount(), ResourceUtils.getString(R.string.joh)));
                }
            }
        });

        viewModel.getDiggResult().observe(getLifeCyclerOwner(), action -> {
            Media media = getData(Media.class);
            if (media == null || action == null) {
                return;
            }
            MediaItemStats itemStats = media.getItemStats();
            if (itemStats == null) {
                // A Media with no stats gets a fresh object to hold the new count. It is attached
                // back with setItemStats below.
                itemStats = new MediaItemStats();
            }
            itemStats.setDiggCount(action.getDiggCount());
            media.setUserDigg(action.getUserDigg());
            media.setItemStats(itemStats);

            SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));
            // A userDigg of 1 means the result left the item liked, so the event is "like". Any
            // other value reports "like_cancel".
            if (media.getUserDigg() == 1) {
                ImagePlaceholderProvider.AdEventReporter.mocAdCommonEvent(
                        getContext(), ad, "draw_ad", "like", 6, false);
            } else {
                ImagePlaceholderProvider.AdEventReporter.mocAdCommonEvent(
                        getContext(), ad, "draw_ad", "like_cancel", 6, false);
            }

            updateLikeView(media);
        });
    }

    @OnClick(2131498190)
    public void onDiggClick() {
        // Repeat taps that ClickGuard flags for this ID are ignored outright.
        if (ClickGuard.isDoubleClick(R.id.fhj)) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            IESUIUtils.displayToast(getActivity(), R.string.k0t);
            return;
        }

        if (!this.userCenter.isLogin()) {
            // The login callbacks are empty, so a successful login does not resume the digg and
            // the user must tap again.
            ILogin.LoginInfo loginInfo = ILogin.LoginInfo.builder(3).build();
            GraphProvider.combinationGraph().provideILogin().login(getActivity(), new ILogin.Callback() {
                @Override
                public void onSuccess(IUser user) {
                }

                @Override
                public void onCancel() {
                }
            }, loginInfo);
            return;
        }

        // viewModel is set in doOnViewCreated. A tap that arrives before then does nothing at this
        // step.
        if (viewModel != null) {
            viewModel.digg(this);
        }
    }

    private void updateLikeView(Media media) {
        if (media == null || media.getItemStats() == null) {
            return;
        }
        MediaItemStats itemStats = media.getItemStats();
        // Only a userDigg of exactly 1 counts as liked and selects the c3b drawable.
        int isDigg = media.getUserDigg() == 1 ? 1 : 0;

        mLikeView.setText(formatDiggCount(itemStats.getDiggCount(), ResourceUtils.getString(R.string.joh)));
        mLikeView.setCompoundDrawablesWithIntrinsicBounds(isDigg != 0 ? R.drawable.c3b : R.drawable.c3a, 0, 0, 0);
    }

    /**
     * Picks the like label. A positive count is formatted by DisplayCountUtils. Otherwise
     * valueEmpty is returned, replaced by a single space when the INTERACT_ADD_TEXT setting is 0.
     * For example, a count of 0 with the setting at 0 gives " ", and a count of 0 with any other
     * setting gives the passed resource string.
     */
    private static String formatDiggCount(int diggCount, String valueEmpty) {
        if (SettingKeys2.INTERACT_ADD_TEXT.getValue() == 0) {
            valueEmpty = " ";
        }
        if (diggCount > 0) {
            valueEmpty = DisplayCountUtils.getDisplayCount(diggCount);
        }
        return valueEmpty;
    }
}
