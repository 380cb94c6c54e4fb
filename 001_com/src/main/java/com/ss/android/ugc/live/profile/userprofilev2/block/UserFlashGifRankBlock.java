/*
 * Shows a row of three flash-rank avatar slots with their rank icons and opens the flash-rank page
 * when the row is tapped. Both the show and click events are logged under the page name given to
 * the constructor. onViewCreated binds the views, sets the title, then subscribes to the IUser
 * stream. Each emitted user is stored for the click handler and decides whether the row is
 * visible.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.profile.userprofilev2.util.FlashRankUtils;
import com.ss.android.ugc.live.profile.userprofilev2.util.UserRankUtils;
import com.ss.android.ugc.live.schema.SchemaHelper;

public class UserFlashGifRankBlock extends InjectableBlock2 {

    @BindView(2131495660)
    LinearLayout mGiftLayout;
    @BindView(2131495289)
    ImageView icon1;
    @BindView(R.layout.c23)
    HSImageView avatar1;
    @BindView(2131495290)
    ImageView icon2;
    @BindView(2131496838)
    HSImageView avatar2;
    @BindView(2131495291)
    ImageView icon3;
    @BindView(2131497325)
    HSImageView avatar3;
    @BindView(2131497395)
    TextView titleTv;
    private IUser currentUser;
    /**
     * Limits the show event to one submit per block instance across repeated user emissions.
     */
    private boolean hasReportedShow;
    /**
     * Event page for both the show and click events, fixed at construction.
     */
    private String pageName;

    public UserFlashGifRankBlock(String pageName) {
        this.pageName = pageName;
    }

    @OnClick({2131495660})
    public void onClickRank() {
        // The click is logged before the URL check, so it counts even when the URL is empty and
        // nothing opens.
        V3Utils.newEvent()
                .putEventType(V3Utils.TYPE.CLICK)
                .putEventPage(this.pageName)
                .submit("pm_flashboard_click");
        String url = FlashRankUtils.getFlashRankJumpUrl(currentUser);
        try {
            if (!TextUtils.isEmpty(url)) {
                // A NullPointerException thrown while opening is caught below and dropped.
                SchemaHelper.openScheme(mContext, url, "");
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.idt, container, false);
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);

        // The title comes from a string resource and is set once, before any user arrives.
        titleTv.setText(ResourceUtils.getString(R.string.jbm));

        register(getObservableNotNull(IUser.class).subscribe(currentUserModel -> {
            currentUser = currentUserModel;
            // Only state 8 shows the row; any other state hides just mGiftLayout, not the block's
            // whole view.
            if (FlashRankUtils.getShowRankState(currentUser) == 8) {
                mGiftLayout.setVisibility(View.VISIBLE);
                // Icons and avatars go in matching order, slot 1 at index 0 through slot 3 at
                // index 2, so each rank icon pairs with the avatar at the same index.
                ImageView[] icons = new ImageView[3];
                icons[0] = icon1;
                icons[1] = icon2;
                icons[2] = icon3;
                UserRankUtils.setGiftRankIcon(new HSImageView[]{avatar1, avatar2, avatar3}, icons, FlashRankUtils.getFlashRankUserList(currentUser));
                if (!hasReportedShow) {
                    // The flag is set before submitting, so a re-emitted user does not log a
                    // second show.
                    hasReportedShow = true;
                    V3Utils.newEvent()
                            .putEventType(V3Utils.TYPE.SHOW)
                            .putEventPage(pageName)
                            .submit("pm_flashboard_show");
                }
            } else {
                mGiftLayout.setVisibility(View.GONE);
            }
        }, NoOpConsumerFour.INSTANCE));

    }
}
