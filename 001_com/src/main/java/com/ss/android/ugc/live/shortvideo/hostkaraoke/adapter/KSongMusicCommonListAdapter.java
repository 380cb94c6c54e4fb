/*
 * Backs a load-more RecyclerView list of karaoke items in which one type, fixed by the
 * constructor, picks the row layout for every row: types 1 and 2 use the main music row, 6 the
 * singer row, and any other value the search row. Callers fill the list through addMore or
 * resetData, which also tell the view which range changed. The search overloads of those methods
 * store content and searchId for the search rows to bind. The registered click and long-click
 * listener sets are handed to the music rows on each bind, so taps reach whoever registered.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter.viewholder.KaraokeMusicMainViewHolder;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter.viewholder.KaraokeMusicSearchViewHolder;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.adapter.viewholder.KaraokeSingerHorizontalViewHolder;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.Singer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

@SuppressWarnings("unchecked")
public class KSongMusicCommonListAdapter<T> extends LoadMoreRecyclerViewAdapter {
    private Context context;
    private IFrescoHelper mFrescoHelper;
    /**
     * Set once by the constructor; it picks the holder for every row and is also passed to the
     * music rows' bind.
     */
    private int mAdapterType;
    /**
     * Elements must match mAdapterType, since binding casts them: Music for the main and search
     * rows, Singer for type 6.
     */
    private List<T> musicList = new ArrayList<>();
    /**
     * Hash sets, so adding the same listener twice keeps one entry, and the order in which
     * listeners are called is not defined.
     */
    private Collection<OnItemClickerListener<Music>> listeners = new HashSet<>();
    private Collection<OnItemLongClickListener<Music>> longClickListeners = new HashSet<>();
    /**
     * Written only by the three-argument addMore and resetData, and passed to search rows on bind.
     */
    private String content;
    /**
     * Starts as an empty string until a search overload sets it.
     */
    private String searchId = "";
    private String tabSource;
    /**
     * Read when a main row is bound; the setter sends no notification, so only rows bound
     * afterwards see a new value.
     */
    private boolean hasFragmentShowed;
    private com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService mLiveStreamService;
    /**
     * Returns the backing list itself, so changes made through it reach the view only when the
     * caller sends notifications.
     */
    public List<T> getData() {
        return this.musicList;
    }

    @Override
    protected int getErrorLayoutForLoadMore() {
        return R.layout.htt;
    }

    public void setHasFragmentShowed(boolean hasFragmentShowed) {
        this.hasFragmentShowed = hasFragmentShowed;
    }

    public void setTabSource(String tabSource) {
        this.tabSource = tabSource;
    }

    public void removeOnItemClickListener(OnItemClickerListener listener) {
        listeners.remove(listener);
    }

    public void removeOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListeners.remove(listener);
    }

    /**
     * Null is ignored, so rows never get a null entry in the listener set.
     */
    public void addOnItemClickListener(OnItemClickerListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void addOnItemLongClickListener(OnItemLongClickListener listener) {
        if (listener != null) {
            longClickListeners.add(listener);
        }
    }

    public interface OnItemClickerListener<T> {
        void onClick(int pos, T music);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(int pos, T music);
    }

    /**
     * All three factories inflate without attaching to parent, because RecyclerView attaches each
     * row view itself.
     */
    private KaraokeMusicMainViewHolder getMainViewHolder(ViewGroup parent) {
        View musicItemView = KSongMusicCommonListInflater.from(context)
            .inflate(R.layout.bzc, parent, false);
        KaraokeMusicMainViewHolder holder =
            new KaraokeMusicMainViewHolder(musicItemView);
        return holder;
    }

    private KaraokeMusicSearchViewHolder getSearchViewHolder(ViewGroup parent) {
        View musicItemView = KSongMusicCommonListInflater.from(context)
            .inflate(R.layout.bzd, parent, false);
        KaraokeMusicSearchViewHolder holder = new KaraokeMusicSearchViewHolder(musicItemView);
        return holder;
    }

    private KaraokeSingerHorizontalViewHolder getSingerViewHolder(ViewGroup parent) {
        View singerItemView = KSongMusicCommonListInflater.from(context)
            .inflate(R.layout.bzf, parent, false);
        return new KaraokeSingerHorizontalViewHolder(singerItemView);
    }

    /**
     * The start of the inserted range is the old size: with 10 items and 5 added, size becomes 15
     * and the view is told of 5 rows starting at 10.
     */
    public void addMore(List<T> data) {
        this.musicList.addAll(data);
        this.notifyItemRangeInserted(musicList.size() - data.size(), data.size());
    }

    public void addMore(List<T> data, String content, String searchId) {
        this.content = content;
        this.searchId = searchId;
        this.musicList.addAll(data);
        this.notifyItemRangeInserted(musicList.size() - data.size(), data.size());
    }

    /**
     * Returns null, instead of throwing, for an empty list or a position outside 0 to size minus
     * 1.
     */
    public T getDataAtPos(int pos) {
        if (Lists.isEmpty(musicList) || pos < 0 || pos >= musicList.size()) {
            return null;
        }
        return musicList.get(pos);
    }

    /**
     * Out-of-range positions are ignored. Unlike removeItem, this sends no change notification to
     * the view.
     */
    public void removeItemAtPos(int pos) {
        if (Lists.isEmpty(musicList) || pos < 0 || pos >= musicList.size()) {
            return;
        }
        musicList.remove(pos);
    }

    /**
     * Old rows are reported removed before new ones are reported inserted: with 8 old and 3 new
     * items the view gets a removal of 8 at 0, then an insertion of 3 at 0.
     */
    public void resetData(List<T> data) {
        int count = musicList.size();
        musicList.clear();
        this.notifyItemRangeRemoved(0, count);
        musicList.addAll(data);
        this.notifyItemRangeInserted(0, musicList.size());
    }

    public void resetData(List<T> data, String content, String searchId) {
        this.content = content;
        this.searchId = searchId;
        int count = musicList.size();
        musicList.clear();
        this.notifyItemRangeRemoved(0, count);
        musicList.addAll(data);
        this.notifyItemRangeInserted(0, musicList.size());
    }

    /**
     * Finds the item by equals, so only the first match is removed and only its position is
     * notified. An item not in the list changes nothing.
     */
    public void removeItem(Music music) {
        if (!Lists.isEmpty(musicList)) {
            int pos = musicList.indexOf(music);
            if (pos >= 0 && pos < musicList.size()) {
                musicList.remove(music);
                this.notifyItemRemoved(pos);
            }
        }
    }

    /**
     * An out-of-range pos makes add throw before the notify runs, and the exception is swallowed,
     * so the list and view stay unchanged.
     */
    public void addItemAtPos(int pos, T src) {
        if (musicList == null) {
            return;
        }
        try {
            musicList.add(pos, src);
            this.notifyItemInserted(pos);
        } catch (Exception ignored) {
        }
    }

    /**
     * viewType is not read: every row gets the holder chosen by mAdapterType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (mAdapterType) {
            case 1:
            case 2:
                viewHolder = getMainViewHolder(parent);
                break;
            case 6:
                viewHolder = getSingerViewHolder(parent);
                break;
            default:
                viewHolder = getSearchViewHolder(parent);
        }
        return viewHolder;
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof KaraokeMusicMainViewHolder) {
            ((KaraokeMusicMainViewHolder) viewHolder).bind(position,
                (Music) musicList.get(position), listeners, mAdapterType, hasFragmentShowed);
        } else if (viewHolder instanceof KaraokeMusicSearchViewHolder) {
            ((KaraokeMusicSearchViewHolder) viewHolder).bind(position,
                (Music) musicList.get(position), listeners, longClickListeners, mAdapterType,
                    content, searchId);
        } else if (viewHolder instanceof KaraokeSingerHorizontalViewHolder) {
            ((KaraokeSingerHorizontalViewHolder) viewHolder).bind((Singer) musicList.get(position),
                "karaoke_singer_search_result", tabSource);
        }
    }

    @Override
    public int getBasicItemCount() {
        return musicList.size();
    }

    public KSongMusicCommonListAdapter(Context context, IFrescoHelper helper, int type) {
        this.context = context;
        this.mFrescoHelper = helper;
        mAdapterType = type;
    }

    /**
     * Same as the three-argument constructor, and also keeps the live stream service.
     */
    public KSongMusicCommonListAdapter(Context context, IFrescoHelper helper,
        com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService mLiveStreamService, int type) {
        this(context, helper, type);
        this.mLiveStreamService = mLiveStreamService;
    }
}
