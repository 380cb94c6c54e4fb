/*
 * Shows two rank rows on the page logged as other_profile: one of flash-rank avatars and one of
 * top gift givers. Tapping either row opens the matching rank page. onViewCreated binds the views
 * and subscribes to the block's IUser stream; each emitted user is stored for the click handlers
 * and decides visibility and icons. The block stays hidden unless AppConfig2.IS_I18N is true.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.profile.userprofilev2.util.FlashRankUtils;
import com.ss.android.ugc.live.profile.userprofilev2.util.UserFlashViewCombinHelper;
import com.ss.android.ugc.live.profile.userprofilev2.util.UserRankUtils;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class UserFlashAndTopFollowerCombineBlock extends InjectableBlock2 {

    @BindView(2131495660)
    ViewGroup flashRoot;
    @BindView(2131495661)
    ViewGroup topFollowRoot;
    @BindView(R.layout.i31)

    View flashRankHeadIconContainer;
    @BindView(2131497465)

    View topFanIconContainer;
    @BindView(2131497396)
    TextView title2;
    @BindView(2131497395)
    TextView title;
    @BindView(R.layout.i6j)
    AutoRTLImageView gitfArrow;
    @BindView(R.layout.i6k)
    AutoRTLImageView gitfArrow2;

    /**
     * Set on each IUser emission and read by both click handlers to build their URLs.
     */
    private IUser currentUser;
    /**
     * Limits the pm_flashboard_show event to one submit per block instance, even when the user is
     * emitted again.
     */
    private boolean hasReportedShow;

    @OnClick(2131495660)
    public void onClickFlashRank() {
        // The click is logged before the URL check, so it counts even when no page opens. An empty
        // URL opens nothing, and a NullPointerException while opening is caught and dropped.
        V3Utils.newEvent()
                .putEventType(V3Utils.TYPE.CLICK)
                .putEventPage("other_profile")
                .submit("pm_flashboard_click");
        String url = FlashRankUtils.getFlashRankJumpUrl(currentUser);
        try {
            if (!TextUtils.isEmpty(url)) {
                SchemaHelper.openScheme(mContext, url, "");
            }
        } catch (NullPointerException e) {
        }
    }

    @OnClick(2131495661)
    public void onClickRank() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "other_profile").putModule("live_fire").submit("contribution_ranklist_click");
        // The fans page URL is built from the user's id and live room id; the page title comes
        // from a string resource.
        String url = UserRankUtils.getRoomFansH5(currentUser.getId(), "other_profile", currentUser.getLiveRoomId());
        try {
            SchemaHelper.openScheme(mContext, url, ResourceUtils.getString(R.string.jp1));
        } catch (NullPointerException e) {
        }
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ButterKnife.bind(this, mView);
        // When IS_I18N is false the block is hidden and returns here, so no subscription, title
        // sizing or arrow images are set up.
        if (!AppConfig2.IS_I18N) {
            mView.setVisibility(View.GONE);
            return;
        }

        register(getObservableNotNull(IUser.class).subscribe(currentUserModel -> {
            currentUser = currentUserModel;
            // Only show-rank state 10 displays the block; any other state hides the whole view,
            // and with it both rows.
            if (FlashRankUtils.getShowRankState(currentUser) == 10) {
                mView.setVisibility(View.VISIBLE);
                // A new helper is made for each container and supplies that container's avatar and
                // rank icon views. The first row gets the flash-rank list and the second the gift
                // rank list.
                UserFlashViewCombinHelper helper = new UserFlashViewCombinHelper(flashRankHeadIconContainer);
                ImageView[] view = helper.getRankIcons();
                UserRankUtils.setGiftRankIcon(helper.getUserAvaters(), view, FlashRankUtils.getFlashRankUserList(currentUser));

                helper = new UserFlashViewCombinHelper(topFanIconContainer);
                UserRankUtils.setGiftRankIcon(helper.getUserAvaters(), helper.getRankIcons(), UserRankUtils.getGiftRankList(currentUser));
                if (!hasReportedShow) {
                    V3Utils.newEvent()
                            .putEventType(V3Utils.TYPE.SHOW)
                            .putEventPage("other_profile")
                            .submit("pm_flashboard_show");
                    hasReportedShow = true;
                }
            } else {
                mView.setVisibility(View.GONE);
            }

        }, NoOpConsumerThree.INSTANCE));
        // Runs once per view creation, independent of which user is emitted.
        adjustTitleTextSize(title, title2);

        // Both arrows take the same drawable, picked by whether
        // SettingKeys2.VIGO_NEW_USER_PROFILE_SHOW equals 1.
        if (SettingKeys2.VIGO_NEW_USER_PROFILE_SHOW.getValue() == 1) {
            gitfArrow.setImageResource(R.drawable.xy);
            gitfArrow2.setImageResource(R.drawable.xy);
        } else {
            gitfArrow.setImageResource(R.drawable.cx4);
            gitfArrow2.setImageResource(R.drawable.cx4);
        }
    }

    private void adjustTitleTextSize(TextView firstText, TextView secondText) {
        // Posting delays the check until the text views have been laid out; before layout,
        // getLineCount returns 0 and the check could not pass.
        firstText.post(() -> {
            if (firstText.getLineCount() >= 2 || secondText.getLineCount() >= 2) {
                // If either title wraps to two or more lines, both shrink to 12 sp so the two
                // titles stay the same size.
                firstText.setTextSize(12);
                secondText.setTextSize(12);
            }
        });
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated without attaching it to the container; the block framework adds it.
        return inflater.inflate(R.layout.hle, container, false);
    }
}
