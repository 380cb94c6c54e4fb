/*
 * Lays out a row of share icons. Construction builds an IconCollection capped at three, lets the
 * subclass fill it through populateIcons, then adds the collection's icons as equal-weight 32dp
 * views. If populateIcons adds nothing, getIcons fills the collection from the "item_follow" share
 * list, asking the subclass for each view through createIconView. Each icon click goes through
 * ShareClickLancet, which calls back into the collection and then on to the ShareAction2 given to
 * setShareInterface. Because both abstract methods run inside this class's constructor, subclass
 * field initializers have not yet run when they are called.
 */
package com.ss.android.ugc.live.follow.publish.d;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.share.IShareItem;

import java.util.ArrayList;
import java.util.List;

public abstract class ShareIconLayout2 extends LinearLayout {
    /**
     * Null until setShareInterface is called; while it is null, clicks are only logged.
     */
    public ShareAction2 mShareInterface;
    private int iconSize;
    private Context context;

    /**
     * Drops every icon; unlike removeAllViews, this call does not itself request a new layout.
     */
    public void hideShareButton() {
        removeAllViewsInLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setShareInterface(ShareAction2 shareInterface) {
        this.mShareInterface = shareInterface;
    }

    public ShareIconLayout2(Context context) {
        this(context, null);
    }

    private void initViews(Context context) {
        // Converted to pixels here and must be set before addIcons, whose layout params use it.
        iconSize = (int) UIUtils.dip2Px(context, 32.0f);
        IconCollection iconCollection = new IconCollection(3, context);
        populateIcons(context, iconCollection);
        addIcons(iconCollection.getIcons());
    }

    /**
     * Clears existing children first so a second call replaces the icons instead of appending;
     * weight 1 spreads them evenly across the row.
     */
    private void addIcons(List<ImageView> icons) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize,
                iconSize);
        layoutParams.weight = 1;
        removeAllViews();
        for (ImageView i : icons) {
            addView(i, layoutParams);
        }
    }

    public ShareIconLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareIconLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initViews, since initViews is the first code to need the context.
        this.context = context;
        initViews(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    protected abstract void populateIcons(Context paramContext, IconCollection paramIconCollection);

    protected abstract ImageView createIconView(String paramString, Context paramContext);

    public interface ShareAction2 {
        void shareVideo(View paramView);
    }

    public class IconCollection implements View.OnClickListener {
        private List<ImageView> icons;
        private int maxIcons;
        private Context context;

        /**
         * Fills lazily only when empty, so icons added by populateIcons take precedence. A null or
         * empty share list gives a count of 0 and adds nothing; both the cap of 3 here and
         * maxIcons in add limit the count.
         */
        public List<ImageView> getIcons() {
            if (icons.size() == 0) {
                List<IShareItem> shareItems = GraphProvider.combinationGraph().provideShare().getShareList("item_follow");
                int count = CollectionUtils.isEmpty(shareItems) ? 0 : shareItems.size();
                int size = Math.min(3, count);
                for (int i = 0; i < size; i++) {
                    add(shareItems.get(i).getKey());
                }
            }
            return icons;
        }

        /**
         * Entry point used by ShareClickLancet; passes the clicked view on to the share interface
         * if one is set.
         */
        public void AbsShareIconLayout$IconImgCollection__onClick$___twin___(View paramView) {
            if (mShareInterface != null) {
                mShareInterface.shareVideo(paramView);
            }
        }

        /**
         * Ids beyond maxIcons are silently ignored.
         */
        public void add(String id) {
            if (this.icons.size() < this.maxIcons) {
                this.icons.add(createIcon(id, context));
            }
        }

        private ImageView createIcon(String id, Context context) {
            ImageView imageView = createIconView(id, context);
            // Stores the share key on the view, keyed by the view's own id, and makes this
            // collection the click listener for every icon.
            imageView.setTag(imageView.getId(), id);
            imageView.setOnClickListener(this);
            return imageView;
        }

        public IconCollection(int maxIcons, Context context) {
            this.context = context;
            this.icons = new ArrayList();
            this.maxIcons = maxIcons;
        }

        // Routed through the click lancet, which also logs the view click.
        @Override
        public void onClick(View paramView) {
            ShareClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, paramView);
        }
    }
}
