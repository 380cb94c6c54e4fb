/*
 * Turns singer classifications into one mixed RecyclerView list: the singers of the classification
 * whose type is 1 come first, then an 8dp divider row, then the other classifications. initData
 * builds the flat mSingerItemList. getItemViewType picks a row kind from each item's runtime
 * class, and onCreateViewHolder and onBindViewHolder build and fill the matching holder along with
 * the shared source string. Clicking a singer row opens the detail screen, and clicking a
 * classification row opens the index screen for its type.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter;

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
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerDetailActivity;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerIndexActivity;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.Singer;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.SingerClassify;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.SingerIndex;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.SingerItem;
import com.ss.android.ugc.live.tools.utils.ClickGuard;

import java.util.ArrayList;
import java.util.List;

public class KaraokeSingerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes used by getItemViewType and onCreateViewHolder; ITEM_TYPE_EMPTY also covers
     * unknown types and out-of-range positions.
     */
    private static final int ITEM_TYPE_SINGER = 1001;
    private static final int ITEM_TYPE_SINGER_TYPE = 1002;
    private static final int ITEM_TYPE_EMPTY = 1003;

    /**
     * Holds Singer, SingerClassify and plain SingerItem rows; stays null until initData first gets
     * non-empty data, and getItemCount treats null as zero rows.
     */
    private List<SingerItem> mSingerItemList;
    /**
     * 标识来源
     */
    private String source;

    /**
     * Rows already bound keep the old value in their click listener until they are bound again.
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * True only for Singer rows; classification rows, the divider and out-of-range positions give
     * false.
     */
    public boolean isSingerType(int position) {
        return getItemViewType(position) == ITEM_TYPE_SINGER;
    }

    private KaraokeSingerClassifyViewHolder getClassifyViewHolder(ViewGroup parent) {
        View itemView = KaraokeSingerAdapterLancet.createInflater(parent.getContext())
                .inflate(R.layout.bze, parent, false);
        return new KaraokeSingerClassifyViewHolder(itemView);
    }

    private KaraokeSingerVerticalViewHolder getSingerViewHolder(ViewGroup parent) {
        View itemView = KaraokeSingerAdapterLancet.createInflater(parent.getContext())
                .inflate(R.layout.bzg, parent, false);
        return new KaraokeSingerVerticalViewHolder(itemView);
    }

    private EmptyViewHolder getEmptyViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        // The divider has no layout file: a plain full-width View, 8dp tall and filled with a
        // colour, which is never bound.
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UIUtils.dip2Px(context, 8f)));
        view.setBackgroundColor(context.getResources().getColor(R.color.aju));
        return new EmptyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(mSingerItemList) ? 0 : mSingerItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (CollectionUtils.isEmpty(mSingerItemList)
                || position < 0 || position >= mSingerItemList.size()) {
            return ITEM_TYPE_EMPTY;
        }

        SingerItem singerItem = mSingerItemList.get(position);
        // A plain SingerItem, such as the divider added by initData, matches neither check and
        // becomes ITEM_TYPE_EMPTY.
        if (singerItem instanceof Singer) {
            return ITEM_TYPE_SINGER;
        } else if (singerItem instanceof SingerClassify) {
            return ITEM_TYPE_SINGER_TYPE;
        } else {
            return ITEM_TYPE_EMPTY;
        }
    }

    public void initData(List<SingerClassify> data) {
        // Null or empty input returns before clearing, so rows from an earlier call stay on
        // screen.
        if (CollectionUtils.isEmpty(data)) {
            return;
        }

        if (mSingerItemList != null) {
            mSingerItemList.clear();
        } else {
            mSingerItemList = new ArrayList<>();
        }

        SingerClassify hotClassify = null;
        // Only the first classification of type 1 is taken; any later type 1 entries remain in
        // data and show as classification rows.
        for (SingerClassify classify : data) {
            if (classify.getType() == 1) {
                hotClassify = classify;
                break;
            }
        }
        // Example: a hot classification with indexes of 2 and 3 singers, plus another
        // classification B, gives rows 0 to 4 as singers, row 5 as the divider and row 6 as B.
        if (hotClassify != null && !CollectionUtils.isEmpty(hotClassify.getIndexList())) {
            for (SingerIndex index : hotClassify.getIndexList()) {
                if (!CollectionUtils.isEmpty(index.getSingerList())) {
                    mSingerItemList.addAll(index.getSingerList());
                }
            }
        }
        //空对象显示为分隔条，位于歌手和分类之间
        mSingerItemList.add(new SingerItem());
        // This changes the caller's own list; when no type 1 entry exists, null is passed to
        // remove.
        data.remove(hotClassify);
        mSingerItemList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case ITEM_TYPE_SINGER:
                viewHolder = getSingerViewHolder(parent);
                break;
            case ITEM_TYPE_SINGER_TYPE:
                viewHolder = getClassifyViewHolder(parent);
                break;
            case ITEM_TYPE_EMPTY:
            default:
                viewHolder = getEmptyViewHolder(parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (CollectionUtils.isEmpty(mSingerItemList)
                || position < 0 || position >= mSingerItemList.size()) {
            return;
        }

        SingerItem singer = mSingerItemList.get(position);
        // Both the holder class and the item class are checked, so a holder whose kind does not
        // match its item is not cast and is left unbound.
        if (holder instanceof KaraokeSingerVerticalViewHolder && singer instanceof Singer) {
            ((KaraokeSingerVerticalViewHolder) holder).bind((Singer) singer, source);
        } else if (holder instanceof KaraokeSingerClassifyViewHolder && singer instanceof SingerClassify) {
            ((KaraokeSingerClassifyViewHolder) holder).bind((SingerClassify) singer, source);
        }
    }

    static class KaraokeSingerVerticalViewHolder extends RecyclerView.ViewHolder {

        private TextView tvSingerName;
        private ImageView ivSingerCover;
        private Context mContext;

        KaraokeSingerVerticalViewHolder(View view) {
            super(view);
            tvSingerName = view.findViewById(R.id.gyy);
            ivSingerCover = view.findViewById(R.id.fdm);
            mContext = view.getContext();
        }

        public void bind(final Singer singer, final String source) {
            // Uses the first avatar URL, or an empty string when there is no avatar or no URL, so
            // Uri.parse never gets null.
            String coverUrl = singer.getAvatar() != null && !CollectionUtils.isEmpty(singer.getAvatar().getUrls())
                    ? singer.getAvatar().getUrls().get(0)
                    : "";
            ivSingerCover.setImageURI(Uri.parse(coverUrl));
            tvSingerName.setText(singer.getSingerName());
            // Each bind replaces the listener, so a recycled view opens the singer and source from
            // its latest bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A fast repeat click on the same view id skips the event and the navigation,
                    // but ActionLogger below still runs on every click.
                    if (!ClickGuard.isDoubleClick(view.getId())) {
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_singer_default")
                                .put("singer_name", singer.getSingerName())
                                .submit("karaoke_singer_name_click");

                        KaraokeSingerDetailActivity.start(mContext, singer, source);
                    }
                    ActionLogger.onViewClick(view,false);
                }
            });
        }
    }

    static class KaraokeSingerClassifyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvClassifyName;
        private Context mContext;

        KaraokeSingerClassifyViewHolder(View view) {
            super(view);
            tvClassifyName = view.findViewById(R.id.gyx);
            mContext = view.getContext();
        }

        public void bind(final SingerClassify classify, final String source) {
            tvClassifyName.setText(classify.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickGuard.isDoubleClick(view.getId())) {
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_singer_default")
                                .put("singer_type", classify.getStrType())
                                .submit("karaoke_singer_type_click");

                        // Opens the index screen with the numeric type, while the event above
                        // records the string type.
                        KaraokeSingerIndexActivity.start(mContext, classify.getType(), source);
                    }
                    ActionLogger.onViewClick(view,false);
                }
            });
        }
    }

    private static class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View view) {
            super(view);
        }
    }
}
