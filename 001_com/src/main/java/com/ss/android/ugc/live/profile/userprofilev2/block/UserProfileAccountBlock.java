/*
 * Shows the social media accounts of the user emitted on the block's IUser stream: a title plus
 * one small icon for each account. The block is hidden when there are no accounts or the first
 * account has no name. onSocialMediaClick opens the account directly when there is only one, or
 * shows a menu listing every account when there are several. Each path checks the network first
 * and logs social_media_enter with the chosen platform.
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

import com.bytedance.android.live.uikit.util.IESUIUtils;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.SocialMedia;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.BottomMenuAdapter;
import com.ss.android.ugc.core.widget.MenuDialog;
import com.ss.android.ugc.live.profile.social.SocialMediaUtils;
import com.ss.android.ugc.live.schema.SchemaHelper;

import java.util.ArrayList;
import java.util.List;

public class UserProfileAccountBlock extends InjectableBlock2 {
    @BindView(2131497368)
    TextView mTitle;
    @BindView(R.layout.c5z)
    LinearLayout mIconArea;

    /**
     * Created on the first multi-account tap and reused afterwards; its items and listener are
     * replaced each time it is shown.
     */
    private MenuDialog accountMenu;

    /**
     * Pixel sizes converted once at class load from 16 and 4 through ResourceUtils.dp2Px, then
     * shared by every icon.
     */
    private static final int iconSize;
    private static final int iconRightMargin;
    static {
        iconSize = ResourceUtils.dp2Px(16);
        iconRightMargin = ResourceUtils.dp2Px(4);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        ButterKnife.bind(this, mView);
        register(getObservableNotNull(IUser.class).subscribe(user -> {
            // A null user, a null list or an empty list all hide the block and stop here.
            if (user == null || user.getSocialMediaList() == null || user.getSocialMediaList().isEmpty()) {
                mView.setVisibility(View.GONE);
                return;
            }
            // Only the first account's name decides visibility, and that account is the one handed
            // to the click listener.
            SocialMedia socialMedia = user.getSocialMediaList().get(0);
            String name = socialMedia.getSociaMediaName();
            if (TextUtils.isEmpty(name)) {
                mView.setVisibility(View.GONE);
                return;
            } else {
                mView.setVisibility(View.VISIBLE);
                // With several accounts, the title is a shared string resource instead of one
                // account name.
                if (user.getSocialMediaList().size() > 1) {
                    mTitle.setText(ResourceUtils.getString(R.string.jyl));
                } else {
                    mTitle.setText(name);
                }
                addSocialMediaIcons(user.getSocialMediaList());
                // A new listener replaces the old one on each emission, so it always holds the
                // latest user.
                mView.setOnClickListener(new AccountBlockClickListener(this, user, socialMedia));
            }
        }, NoOpConsumerFive.INSTANCE));
    }

    private void addSocialMediaIcons(List<SocialMedia> socialMediaList) {
        if (CollectionUtils.isEmpty(socialMediaList)) {
            return;
        }
        // Old icons are removed first so that a user emitted again does not add a second set.
        mIconArea.removeAllViews();
        for (int i = 0; i < socialMediaList.size(); i ++) {
            SocialMedia socialMedia = socialMediaList.get(i);
            ImageView imageView = new ImageView(mContext);
            // Icons are added in list order, each an iconSize square with iconRightMargin on its
            // right.
            int icon = SocialMediaUtils.getMediaIcon(socialMedia);
            imageView.setImageResource(icon);
            LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.MarginLayoutParams(iconSize, iconSize);
            layoutParams.rightMargin = iconRightMargin;
            mIconArea.addView(imageView, layoutParams);
        }
    }

    /**
     * Builds one type 2 entry for each account, carrying its SocialMedia as data, then a final
     * type 1 entry with only a title. For one special-cased type the title is a fixed string;
     * otherwise it reads like "DisplayName: account name".
     */
    private List<BottomMenuAdapter.MenuItem2> buildMenuItems(List<SocialMedia> socialMediaList) {
        List<BottomMenuAdapter.MenuItem2> menuList = new ArrayList<>();
        for (SocialMedia socialMedia : socialMediaList) {
            String title;
            if ("tiktok".equals(socialMedia.getSocialMediaType())) {
                title = ResourceUtils.getString(R.string.d2e);
            } else {
                title = SocialMediaUtils.getSocialTypeDisplayName(socialMedia.getSocialMediaType()) + ": " + socialMedia.getSociaMediaName();
            }
            menuList.add(new BottomMenuAdapter.MenuItem2(2, title, socialMedia));
        }
        menuList.add(new BottomMenuAdapter.MenuItem2(1, ResourceUtils.getString(R.string.iux)));
        return menuList;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return AsyncInflaterProvider.createInflater(getContext()).inflate(R.layout.idw, container, false);
    }

    final void onSocialMediaClick(IUser user, SocialMedia socialMedia, View v) {
        // With exactly one account, the passed socialMedia is opened at once; any other count
        // shows the menu built from the whole list.
        if (user.getSocialMediaList().size() == 1) {
            // direct open schema url
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                // When offline, a toast is shown and nothing is opened or logged.
                IESUIUtils.displayToast(getActivity(), R.string.k0t);
                return;
            }
            if (!TextUtils.isEmpty(socialMedia.getSchemeUrl())) {
                SchemaHelper.openScheme(getContext(), socialMedia.getSchemeUrl(), "");
            }
            // The event is logged even when the scheme URL is empty and no page opened.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "other_profile")
                    .putModule("extended_info")
                    .putUserId(user.getId())
                    .put("platform", socialMedia.getSocialMediaType())
                    .submit("social_media_enter");
        } else {
            // several accounts: let the user pick one from a menu
            if (accountMenu == null) {
                accountMenu = new MenuDialog(getContext());
            }
            // Items and the listener are set fresh on every tap, so the menu matches the current
            // user's list.
            accountMenu.setMenus(buildMenuItems(user.getSocialMediaList()));
            accountMenu.setItemClickListener((position, item) -> {
                // Items whose data is not a SocialMedia skip straight to dismissing the menu.
                if (item.getData() instanceof SocialMedia) {
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        IESUIUtils.displayToast(getActivity(), R.string.k0t);
                        // Returning here skips dismiss, so the menu stays open while the toast
                        // shows.
                        return;
                    }
                    String schemeUrl = ((SocialMedia) item.getData()).getSchemeUrl();
                    if (!TextUtils.isEmpty(schemeUrl)) {
                        SchemaHelper.openScheme(getContext(), schemeUrl, "");
                    }

                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "other_profile")
                            .putModule("extended_info")
                            .putUserId(user.getId())
                            .put("platform", ((SocialMedia) item.getData()).getSocialMediaType())
                            .submit("social_media_enter");
                }
                accountMenu.dismiss();
            });
            accountMenu.show();
        }
    }
}
