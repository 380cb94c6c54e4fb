/*
 * Shows karaoke singers in one RecyclerView list that mixes three row kinds: Singer rows,
 * SingerClassify rows and plain SingerItem divider rows. initData flattens the classify list into
 * mSingerItemList. getItemViewType maps each entry to a row type by its class, onCreateViewHolder
 * builds the matching holder, and onBindViewHolder binds data only when holder and item types
 * agree. Singer rows open the singer detail screen and classify rows open the singer index screen,
 * each after logging a click event.
 */
package com.ss.android.ugc.live.shortvideo.music.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerDetailActivity;
import com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerIndexActivity;
import com.ss.android.ugc.live.shortvideo.music.model.Singer;
import com.ss.android.ugc.live.shortvideo.music.model.SingerClassify;
import com.ss.android.ugc.live.shortvideo.music.model.SingerIndex;
import com.ss.android.ugc.live.shortvideo.music.model.SingerItem;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;

import java.util.ArrayList;
import java.util.List;

public class KaraokeSingerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view types returned by getItemViewType and switched on in onCreateViewHolder;
     * any entry that is neither a singer nor a classify falls to TYPE_DIVIDER_BLOCK.
     */
    private static final int TYPE_SINGER = 1001;
    private static final int TYPE_BLACKBOARD = 1002;
    private static final int TYPE_DIVIDER_BLOCK = 1003;
    /**
     * Null until the first initData call with a non-empty list; getItemCount treats null as zero
     * rows.
     */
    private List<SingerItem> mSingerItemList;

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(mSingerItemList) ? 0 : mSingerItemList.size();
    }
    /**
     * True only for Singer entries; out-of-range positions map to the divider type and give false.
     */
    public boolean isSingerType(int position){
        return getItemViewType(position) == TYPE_SINGER;
    }

    static class KaraokeSingerClassifyViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private TextView tvClassifyName;

        KaraokeSingerClassifyViewHolder(View itemView) {
            super(itemView);
            tvClassifyName = itemView.findViewById(R.id.gyx);
            mContext = itemView.getContext();
        }

        public void bind(final SingerClassify classify) {
            tvClassifyName.setText(classify.getName());
            // A new listener is set on every bind, so a click acts on the classify currently shown
            // in this recycled row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps that DoubleClickUtil treats as a double click, keyed by the view id,
                    // skip both the analytics event and the navigation.
                    if (!DoubleClickUtil.isDoubleClick(view.getId())) {
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_singer_default")
                                .put("singer_type", classify.getStrType())
                                .submit("karaoke_singer_type_click");
                        KaraokeSingerIndexActivity.start(mContext, classify.getType());
                    }
                    // Runs on every tap, including taps filtered as double clicks.
                    ActionLogger.onViewClick(view, false);
                }
            });
        }
    }

    static class KaraokeSingerVerticalViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private TextView tvSingerName;
        private ImageView ivSingerCover;

        KaraokeSingerVerticalViewHolder(View itemView) {
            super(itemView);
            tvSingerName = itemView.findViewById(R.id.gyy);
            ivSingerCover = itemView.findViewById(R.id.fdm);
            mContext = itemView.getContext();
        }

        public void bind(final Singer singer) {
            // Uses the first avatar URL, or an empty string when the avatar or its URL list is
            // missing.
            String avatarUrl = singer.getAvatar() != null && !CollectionUtils.isEmpty(singer.getAvatar().getUrls())
                    ? singer.getAvatar().getUrls().get(0) : "";
            ivSingerCover.setImageURI(Uri.parse(avatarUrl));
            tvSingerName.setText(singer.getSingerName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!DoubleClickUtil.isDoubleClick(view.getId())) {
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_singer_default")
                                .put("singer_name", singer.getSingerName())
                                .submit("karaoke_singer_name_click");
                        KaraokeSingerDetailActivity.start(mContext, singer);
                    }
                    ActionLogger.onViewClick(view, false);
                }
            });
        }
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private KaraokeSingerClassifyViewHolder getClassifyViewHolder(ViewGroup parent) {
        // Rows are inflated through the $_lancet helper, so the inflater choice follows the
        // quality setting; attachToRoot is false because RecyclerView attaches the view itself.
        View itemView = KaraokeSingerAdapter$_lancet.com_ss_android_ugc_live_lancet_CrashFixLancet_from(parent.getContext())
                .inflate(R.layout.hf_, parent, false);
        KaraokeSingerClassifyViewHolder singerMoreItemViewHolder = new KaraokeSingerClassifyViewHolder(itemView);
        return singerMoreItemViewHolder;
    }

    private KaraokeSingerVerticalViewHolder getSingerViewHolder(ViewGroup parent) {
        View itemView = KaraokeSingerAdapter$_lancet.com_ss_android_ugc_live_lancet_CrashFixLancet_from(parent.getContext())
                .inflate(R.layout.hfb, parent, false);
        KaraokeSingerVerticalViewHolder singerMoreItemViewHolder = new KaraokeSingerVerticalViewHolder(itemView);
        return singerMoreItemViewHolder;
    }

    private EmptyViewHolder getEmptyViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        View view = new View(context);
        // Divider rows are built in code, full width and 8dp tall, filled with a color resource;
        // they have no bind step.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UIUtils.dip2Px(context, 8)));
        view.setBackgroundColor(context.getResources().getColor(R.color.abh));
        return new EmptyViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list or a position outside it is reported as a divider rather than throwing.
        if (CollectionUtils.isEmpty(mSingerItemList) || position < 0 || position >= mSingerItemList.size()) {
            return TYPE_DIVIDER_BLOCK;
        }

        SingerItem item = mSingerItemList.get(position);
        if (item instanceof Singer) {
            return TYPE_SINGER;
        } else if (item instanceof SingerClassify) {
            return TYPE_BLACKBOARD;
        }
        // A plain SingerItem, such as the one initData appends, ends up here.
        return TYPE_DIVIDER_BLOCK;
    }

    public void initData(List<SingerClassify> classifies) {
        // A null or empty input returns early and leaves the previous rows on screen.
        if (CollectionUtils.isEmpty(classifies)) {
            return;
        }

        if (mSingerItemList != null) {
            mSingerItemList.clear();
        } else {
            mSingerItemList = new ArrayList<SingerItem>();
        }

        SingerClassify groupType = null;
        for (SingerClassify singerClassify : classifies) {
            // Only the first classify with type 1 becomes the group whose singers are listed
            // directly; later type-1 entries stay as classify rows.
            if (singerClassify.getType() == 1) {
                groupType = singerClassify;
                break;
            }
        }
        if (groupType != null) {
            if (!CollectionUtils.isEmpty(groupType.getIndexList())) {
                for (SingerIndex singerIndex : groupType.getIndexList()) {
                    // Indexes with no singers are skipped, and the singers of the other indexes
                    // are appended in index order.
                    if (CollectionUtils.isEmpty(singerIndex.getSingerList())) {
                        continue;
                    }
                    mSingerItemList.addAll(singerIndex.getSingerList());
                }
            }
        }
        // Example: classifies [A type 2, B type 1 with indexes [s1, s2] and []] produce the rows
        // s1, s2, divider, A. The divider is added even when no type-1 group was found.
        mSingerItemList.add(new SingerItem());
        // This changes the caller's list itself; with no group found, remove(null) removes only a
        // null entry, if the list has one.
        classifies.remove(groupType);
        mSingerItemList.addAll(classifies);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // TYPE_DIVIDER_BLOCK is handled by the default branch.
        switch (viewType) {
            case TYPE_SINGER:
                viewHolder = getSingerViewHolder(parent);
                break;
            case TYPE_BLACKBOARD:
                viewHolder = getClassifyViewHolder(parent);
                break;
            default:
                viewHolder = getEmptyViewHolder(parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same range guard as getItemViewType, so an out-of-range bind does nothing.
        if (CollectionUtils.isEmpty(mSingerItemList) || position < 0 || position >= mSingerItemList.size()) {
            return;
        }
        SingerItem item = mSingerItemList.get(position);
        // Binding needs both the holder and the item to match; divider rows and mismatched pairs
        // stay as they were created.
        if (holder instanceof KaraokeSingerVerticalViewHolder && item instanceof Singer) {
            ((KaraokeSingerVerticalViewHolder) holder).bind((Singer) item);
        } else if (holder instanceof KaraokeSingerClassifyViewHolder && item instanceof SingerClassify) {
            ((KaraokeSingerClassifyViewHolder) holder).bind((SingerClassify) item);
        }
    }
}
