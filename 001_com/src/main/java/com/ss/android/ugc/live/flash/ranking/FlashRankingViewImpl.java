/*
 * Renders an author's flash ranking badge into a supplied layout and opens the flash page when it
 * is tapped. addAuthorFlashRankingView clears the layout, then hides it unless isI18n() holds and
 * the author has flash info with a rank of at least 1. It then inflates one of three layouts by
 * viewType and attaches the matching click listener when the flash info has a URL. Those listeners
 * call back into the static click methods here, which submit a give_flash_entrance_click event and
 * open the URL. rankText is instance state that each render overwrites.
 */
package com.ss.android.ugc.live.flash.ranking;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.flash.FlashProvinceRankInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.flash.base.BaseFlashView;
import com.ss.android.ugc.live.flash.info.FlashRankingRenderer;
import com.ss.android.ugc.live.schema.SchemaHelper;

import java.lang.ref.WeakReference;

public class FlashRankingViewImpl extends BaseFlashView implements FlashRankingRenderer {
    /**
     * Points at the rank label from the latest render. One instance used for several layouts keeps
     * only the last label.
     */
    TextView    rankText;

    @Override
    public void addAuthorFlashRankingView(FragmentActivity activity, ViewGroup flashLayout, IUser authorInfo, int viewType) {
        // Clearing first keeps repeated calls from stacking views, and leaves the layout empty in
        // the hidden cases below.
        flashLayout.removeAllViews();

        if (!isI18n()) {
            flashLayout.setVisibility(View.GONE);
            return;
        }

        // For example, a rank of 0 hides the layout.
        if (null == authorInfo || null == authorInfo.getFlashInfo() || authorInfo.getFlashInfo().getRank() < 1) {
            flashLayout.setVisibility(View.GONE);
            return;
        }

        // The inflater comes from this package's helper, so it follows the same
        // HOOK_LAYOUT_INFLATER setting as the popups.
        LayoutInflater inflater = LayoutInflaterHelper.createLayoutInflater(activity);
        View flashView;
        switch (viewType) {
            case 0: {
                // With attachToRoot true, inflate returns flashLayout itself, so the label lookup
                // searches the whole layout.
                flashView = inflater.inflate(R.layout.ifi, flashLayout, true);
                rankText = flashView.findViewById(R.id.guv);
                if (null != authorInfo.getFlashInfo().getUrl()) {
                    flashLayout.setOnClickListener(new FlashOtherProfileClickListener(activity, authorInfo));
                }
                break;
            }
            case 1:
                flashView = inflater.inflate(R.layout.ifh, flashLayout, true);
                rankText = flashView.findViewById(R.id.guv);
                if (null != authorInfo.getFlashInfo().getUrl()) {
                    flashLayout.setOnClickListener(new FlashProfileClickListener(activity, authorInfo));
                }
                break;
            case 2: {
                // Inflated without a parent and then added by hand. A null root means the XML
                // root's own layout params are not applied.
                flashView = inflater.inflate(R.layout.ifj, null, false);
                flashLayout.addView(flashView);
                rankText = flashLayout.findViewById(R.id.guv);
                LinearLayout linearLayout = (LinearLayout) flashLayout.findViewById(R.id.flj);
                // Left-to-right gradient between two color resources, given a 4dp corner radius
                // converted to pixels. mutate() runs before the radius is set, so the radius
                // applies to this drawable.
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] {
                        activity.getResources().getColor(R.color.ags), activity.getResources().getColor(R.color.agt)});
                gradientDrawable = (GradientDrawable) gradientDrawable.mutate();
                gradientDrawable.setCornerRadius(ResourceUtils.dp2Px(4f));
                linearLayout.setBackgroundDrawable(gradientDrawable);
                if (null != authorInfo.getFlashInfo().getUrl()) {
                    flashLayout.setOnClickListener(new VideoDetailFlashClickListener(activity, authorInfo));
                }
                break;
            }
            default:
                break;
        }

        // The icon view is looked up in whichever layout was inflated. An image is bound, at 50 by
        // 50, only when the icon is non-null.
        HSImageView icon = (HSImageView) flashLayout.findViewById(R.id.h6p);
        if (null != authorInfo.getFlashInfo().getIcon()) {
            FrescoImages.bindImage(icon, authorInfo.getFlashInfo().getIcon(), 50, 50);
        }
        FlashProvinceRankInfo provinceRankInfo = authorInfo.getFlashInfo().getProvinceRankInfo();
        String rank = null;
        // For example, province name "Hunan" with province rank 3 gives "Hunan NO.3". Without a
        // province name, an overall rank of 12 gives "NO.12".
        if(provinceRankInfo != null && !TextUtils.isEmpty(provinceRankInfo.getName())) {
            // 有省份信息：展示省份榜单排名
            rank = TimeFormatUtils.format("%s NO.%d", provinceRankInfo.getName(), provinceRankInfo.getRank());
        } else {
            // 否则：展示总榜单排名
            rank = TimeFormatUtils.format("NO.%s", Integer.toString(authorInfo.getFlashInfo().getRank()));
        }
        rankText.setText(rank);
    }


    /**
     * Asks the web service for a dialog fragment built from the flash URL. The event is submitted
     * and the dialog shown only when the reference still yields a non-null fragment.
     */
    final static void onVideoDetailFlashClick(FragmentActivity activity, IUser authorInfo, View v) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        WeakReference<BaseDialogFragment> flashDialogRef = new WeakReference<>(
            GraphProvider.combinationGraph().provideIWebService().createWebDialogFragment(authorInfo.getFlashInfo().getUrl()));
        if(flashDialogRef.get() != null) {
            V3Utils.newEvent().putEventPage("video_detail")
                    .submit("give_flash_entrance_click");
            flashDialogRef.get().show(fragmentManager, "flash_entry");
        }
    }

    /**
     * The my-profile click also tags the event with event_module "top_tab" before opening the URL
     * as a scheme.
     */
    final static void onMyProfileFlashClick(FragmentActivity activity, IUser authorInfo, View v) {
        V3Utils.newEvent().putEventPage("my_profile")
                .put("event_module", "top_tab")
                .submit("give_flash_entrance_click");
        SchemaHelper.openScheme(activity, authorInfo.getFlashInfo().getUrl(), null);
    }

    /**
     * The other-profile click logs without an event_module, then opens the same flash URL as a
     * scheme.
     */
    final static void onOtherProfileFlashClick(FragmentActivity activity, IUser authorInfo, View v) {
        V3Utils.newEvent().putEventPage("other_profile")
                .submit("give_flash_entrance_click");
        SchemaHelper.openScheme(activity, authorInfo.getFlashInfo().getUrl(), null);
    }
}
