/*
 * Adapter for a looping image banner: setList copies a list of ImageModel into items, getCount
 * reports Integer.MAX_VALUE once there are two or more, and each pager position is folded back
 * into the list with position % items.size(). Pages are inflated once, carry a
 * BannerItemViewHolder in their tag and are reused through mScrapViews; the holder loads the image
 * and reports clicks to itemClickConsumer as the list index.
 */
package com.ss.android.ugc.live.detail.poi;

import android.content.Context;
import android.support.v4.util.Consumer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.ies.uikit.viewpager.AbsPagerAdapter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends AbsPagerAdapter {
    protected List<ImageModel> items = new ArrayList<>();
    protected Consumer<Integer> itemClickConsumer = null;
    public List<ImageModel> getList(){return items;}
    // More than one item: report a huge count so the banner loops endlessly
    @Override
    public int getCount() {
        // A null list reports 0, and zero or one item reports the real size, so a single banner
        // forms one page that cannot scroll.
        if(items == null)
            return 0;
        else if(items.size()>1)
            return Integer.MAX_VALUE;
        else
            return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every current page as gone, so the
        // notifyDataSetChanged in setList rebuilds all visible pages from the new list.
        return POSITION_NONE;
    }

    /**
     * getView reads the consumer when a page is bound, so a change here reaches only pages bound
     * afterwards; null leaves the images without a click listener.
     */
    public void setmItemClickConsumer(Consumer<Integer> consumer){
        itemClickConsumer = consumer;
    }

    /**
     * The caller's list is copied into items, so later edits to it are not seen; null just empties
     * the banner.
     */
    public void setList(List<ImageModel> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public BannerPagerAdapter(Context context) {
        super(context, BannerLayoutInflaterFactory.createInflater(context));
    }

    /**
     * Returns null for an empty list or a negative position; otherwise wraps, e.g. with 3 items
     * position 7 gives items.get(1).
     */
    public ImageModel getBannerObject(int position){
        ImageModel model = null;
        if(items != null && !items.isEmpty() && position >= 0)
            model = items.get(position % items.size());
        return model;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        if (view != null) {
            View itemView = (View) view;
            container.removeView(itemView);
            // The scrap pool is capped at the item count, e.g. 3 items keep at most 3 recycled
            // views; further removed pages are dropped.
            if (mScrapViews.size() < items.size()) {
                mScrapViews.add(itemView);
            }
            unbindView(itemView);
        }
    }

    @Override
    protected View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        BannerItemViewHolder viewHolder = null;
        // A new page stores its holder as the view tag; a reused view must already carry a
        // BannerItemViewHolder in its tag or the cast fails.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.hp4, parent, false);
            viewHolder = new BannerItemViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (BannerItemViewHolder) view.getTag();
        }
        if (items != null && !items.isEmpty()) {
            // The holder gets the list index, not the pager position: position 5 over 2 items
            // binds items.get(1) with index 1. With an empty list the view is returned unbound.
            viewHolder.bindContent(items.get(position % items.size()), position % items.size(), itemClickConsumer);
        }
        return view;
    }

    static LayoutInflater access$600(Context context) {
        return LayoutInflater.from(context);
    }

    class BannerItemViewHolder {
        ImageView imageView;
        ImageModel imageModel;
        int position;
        Consumer<Integer> clickConsumer;
        BannerItemViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.f86);
        }

        /**
         * Reached only through the listener that bindContent installs when a consumer exists; the
         * consumer receives the list index saved at bind time.
         */
        final void onItemClick(View v) {
            clickConsumer.accept(position);
        }

        public void bindContent(ImageModel imageModel, int position, Consumer<Integer> consumer) {
            this.imageModel = imageModel;
            this.position = position;
            this.clickConsumer = consumer;
            if (imageModel != null) {
                ImageLoadUtils.loadImage(imageView, imageModel, 1080, 480);
            }
            // The image is requested at 1080 by 480 only for a non-null model, and the listener is
            // cleared when there is no consumer so a reused view does not keep one from an earlier
            // bind.
            if(clickConsumer != null)
                imageView.setOnClickListener(new BannerItemClickListener(this));
            else
                imageView.setOnClickListener(null);
        }
    }
}
