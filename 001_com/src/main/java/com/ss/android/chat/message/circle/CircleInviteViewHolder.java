/*
 * Fills a circle invite card from MomentInviteData and opens the circle's feed on tap.
 * bindContentView sets the invite text first. Only when a circle is present does it load the
 * cover, title, counts and bulletin and install a CircleClickListener, which calls openCircleFeed
 * later through ClickLancet.
 */
package com.ss.android.chat.message.circle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bytedance.router.SmartRouter;
import com.ss.android.chat.model.MomentInviteData;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.HSImageView;

public class CircleInviteViewHolder extends RecyclerView.ViewHolder {
    public CircleInviteViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns the display form of a positive count. Zero or negative counts return defaultValue
     * instead, so a circle with 0 members shows the supplied "0".
     */
    private String formatCount(long count, String defaultValue) {
        if (count > 0) {
            return DisplayCountUtils.getDisplayCount(count);
        }
        return defaultValue;
    }

    final void openCircleFeed(Circle circle, View view) {
        // The route carries the circle id and a fixed enter_from of talkpage, and takes its
        // context from the holder's own itemView.
        SmartRouter.buildRoute(itemView.getContext(), "//moment_feed")
                .withParam("id", circle.getId())
                .withParam("enter_from", "talkpage")
                .open();
    }

    public void bindContentView(MomentInviteData item, View itemView) {
        if (item == null) {
            return;
        }
        TextView descTv = itemView.findViewById(R.id.eer);
        // This is set before the circle check, so an invite without a circle still shows its text
        // but gets no cover, counts or click listener.
        descTv.setText(item.getText());
        Circle circle = item.getCircle();
        if (circle == null) {
            return;
        }
        HSImageView cover = itemView.findViewById(R.id.eep);
        TextView name = itemView.findViewById(R.id.eet);
        TextView countTv = itemView.findViewById(R.id.eeq);
        TextView desc = itemView.findViewById(R.id.ees);
        FrescoImages.load(circle.getBackgroundImage()).bmp565(true).into(cover);
        name.setText(circle.getTitle());
        // The string resource is filled with the member count first and the item count second,
        // each passed through formatCount.
        countTv.setText(ResourceUtils.getString(
                R.string.jjh,
                formatCount(circle.getMemberCount(), "0"),
                formatCount(circle.getItemCount(), "0")
        ));
        desc.setText(circle.getBulletin());
        itemView.setOnClickListener(new CircleClickListener(this, circle));
    }
}
