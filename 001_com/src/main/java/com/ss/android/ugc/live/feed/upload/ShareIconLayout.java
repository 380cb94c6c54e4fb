/*
 * Fills a share icon row from the share list registered under "item_follow". populateIcons adds
 * the keys of up to three share items to the collection. createIconView turns a key into an
 * ImageView carrying the drawable for that target. The nine keys handled here are the same nine
 * target keys that ShareVideoUploadViewHolder maps to event channels.
 */
package com.ss.android.ugc.live.feed.upload;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.live.follow.publish.d.ShareIconLayout2;

import java.util.List;

public class ShareIconLayout extends ShareIconLayout2 {
    public ShareIconLayout(Context context) {
        super(context);
    }

    public ShareIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareIconLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void populateIcons(Context context, IconCollection collection) {
        // Shows at most the first three share targets
        List<IShareItem> shareItems = GraphProvider.combinationGraph().provideShare().getShareList("item_follow");
        // Both bounds are needed: with five targets only indices 0 to 2 are read, and with two
        // targets only those two are read. A null entry is skipped but still uses up one of the
        // three slots, so a null at index 1 leaves two icons.
        for (int i = 0; i < 3 && i < shareItems.size(); i++) {
            if (shareItems.get(i) != null) {
                collection.add(shareItems.get(i).getKey());
            }
        }
    }

    @Override
    protected ImageView createIconView(String key, Context context) {
        ImageView imageView = new ImageView(context);
        // A switch on a String throws NullPointerException for a null key. An unknown key falls
        // through every case and still returns an ImageView, just with no image set.
        switch (key) {
            case "whatsapp":
                imageView.setImageResource(R.drawable.cuy);
                break;
            case "line":
                imageView.setImageResource(R.drawable.cuv);
                break;
            case "kakao_talk":
                imageView.setImageResource(R.drawable.cuu);
                break;
            case "ins":
                imageView.setImageResource(R.drawable.cut);
                break;
            case "messenger":
                imageView.setImageResource(R.drawable.d39);
                break;
            case "facebook":
                imageView.setImageResource(R.drawable.cus);
                break;
            case "twitter":
                imageView.setImageResource(R.drawable.cux);
                break;
            case "youtube":
                imageView.setImageResource(R.drawable.dzz);
                break;
            case "whatsapp_story":
                imageView.setImageResource(R.drawable.dzw);
                break;
        }
        return imageView;
    }
}
