/*
 * Backs a karaoke list of music or singer entries by filling the basic-item hooks of
 * LoadMoreRecyclerViewAdapter. The constructor's type fixes which holder every row gets, and
 * onBindBasicViewHolder casts each item to Music or Singer to match that holder, so the element
 * type T must agree with the adapter type. Click listeners, long-click listeners and the search
 * text and id are handed to the music holders at bind time. All inflation goes through
 * KSongMusicCommonListAdapterLancetHelper.
 */
package com.ss.android.ugc.live.shortvideo.ksong.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.music.adapter.viewholder.KaraokeMusicMainViewHolder;
import com.ss.android.ugc.live.shortvideo.music.adapter.viewholder.KaraokeMusicSearchViewHolder;
import com.ss.android.ugc.live.shortvideo.music.adapter.viewholder.KaraokeSingerHorizontalViewHolder;
import com.ss.android.ugc.live.shortvideo.music.model.Singer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class KSongMusicCommonListAdapter<T> extends LoadMoreRecyclerViewAdapter {
    private List<T> musicList = new ArrayList<>();
    private IFrescoHelper mFrescoHelper;
    private ILiveStreamService mLiveStreamService;
    /**
     * A HashSet holds each listener once, so adding the same listener twice registers it only
     * once.
     */
    private Collection<OnItemClickerListener<Music>> listeners = new HashSet<>();
    private Collection<OnItemLongClickListener<Music>> longClickListeners = new HashSet<>();
    private String content;
    /**
     * Replaced only by the addMore and resetData overloads that take search text; content stays
     * null until one of them runs.
     */
    private String searchId = "";
    private Context context;
    /**
     * Types 1 and 2 use the main holder, 6 uses the singer holder, and any other value uses the
     * search holder.
     */
    private int mAdapterType;
    private boolean hasFragmentShowed;

    public List<T> getData() {
        return musicList;
    }

    @Override
    protected int getErrorLayoutForLoadMore() {
        return R.layout.htt;
    }

    @Override
    public int getBasicItemCount() {
        return musicList.size();
    }

    public void setHasFragmentShowed(boolean hasFragmentShowed) {
        this.hasFragmentShowed = hasFragmentShowed;
    }

    /**
     * Removing a listener that was never added leaves the set unchanged.
     */
    public void removeOnItemClickListener(OnItemClickerListener listener) {
        listeners.remove(listener);
    }

    public void removeOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListeners.remove(listener);
    }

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

    private KaraokeMusicMainViewHolder getMainViewHolder(ViewGroup parent) {
        View v = KSongMusicCommonListAdapterLancetHelper.from(context).inflate(R.layout.hf8, parent, false);
        return new KaraokeMusicMainViewHolder(v);
    }

    private KaraokeMusicSearchViewHolder getSearchViewHolder(ViewGroup parent) {
        View v = KSongMusicCommonListAdapterLancetHelper.from(context).inflate(R.layout.hf9, parent, false);
        return new KaraokeMusicSearchViewHolder(v);
    }

    private KaraokeSingerHorizontalViewHolder getSingerViewHolder(ViewGroup parent) {
        View v = KSongMusicCommonListAdapterLancetHelper.from(context).inflate(R.layout.hfa, parent, false);
        return new KaraokeSingerHorizontalViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The layout depends on the adapter type, not on the item view type
        switch (mAdapterType) {
            case 1:
            case 2:
                holder = getMainViewHolder(parent);
                break;
            // Items in a type 6 adapter must be Singer objects, because the bind step casts them.
            case 6:
                holder = getSingerViewHolder(parent);
                break;
            default:
                holder = getSearchViewHolder(parent);
                break;
        }
        return holder;
    }

    public KSongMusicCommonListAdapter(Context context, IFrescoHelper frescoHelper, int type) {
        this.context = context;
        this.mFrescoHelper = frescoHelper;
        this.mAdapterType = type;
    }

    public KSongMusicCommonListAdapter(Context context, IFrescoHelper frescoHelper, ILiveStreamService service, int type) {
        this(context, frescoHelper, type);
        this.mLiveStreamService = service;
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, which follows from mAdapterType, so all rows of one
        // adapter take the same branch.
        if (holder instanceof KaraokeMusicMainViewHolder) {
            ((KaraokeMusicMainViewHolder) holder).bind(position, (Music) musicList.get(position), listeners, mAdapterType, hasFragmentShowed);
        } else if (holder instanceof KaraokeMusicSearchViewHolder) {
            ((KaraokeMusicSearchViewHolder) holder).bind(position, (Music) musicList.get(position), listeners, longClickListeners, mAdapterType, content, searchId);
        } else if (holder instanceof KaraokeSingerHorizontalViewHolder) {
            ((KaraokeSingerHorizontalViewHolder) holder).bind((Singer) musicList.get(position), "karaoke_singer_search_result");
        }
    }

    /**
     * The inserted range starts at the old size: ten items plus five new ones notify an insert at
     * 10 with count 5. The new search text and id apply to every row bound afterwards, including
     * older rows.
     */
    public void addMore(List<T> list, String content, String searchId) {
        this.content = content;
        this.searchId = searchId;
        musicList.addAll(list);
        notifyItemRangeInserted(musicList.size() - list.size(), list.size());
    }

    public void addMore(List<T> list) {
        musicList.addAll(list);
        notifyItemRangeInserted(musicList.size() - list.size(), list.size());
    }

    public T getDataAtPos(int position) {
        // Returns null for an empty list or an out-of-range position instead of throwing.
        if (!Lists.isEmpty(musicList) && position >= 0 && position < musicList.size()) {
            return musicList.get(position);
        }
        return null;
    }

    /**
     * Unlike removeItem, this sends no change notification to the view.
     */
    public void removeItemAtPos(int position) {
        if (!Lists.isEmpty(musicList) && position >= 0 && position < musicList.size()) {
            musicList.remove(position);
        }
    }

    /**
     * Sends a removal of the old range and then an insert of the new one: 8 old and 3 new items
     * give remove(0, 8) then insert(0, 3).
     */
    public void resetData(List<T> list, String content, String searchId) {
        this.content = content;
        this.searchId = searchId;
        int size = musicList.size();
        musicList.clear();
        notifyItemRangeRemoved(0, size);
        musicList.addAll(list);
        notifyItemRangeInserted(0, musicList.size());
    }

    /**
     * Same as the overload above, but the stored search text and id are left as they are.
     */
    public void resetData(List<T> musicList) {
        int size = this.musicList.size();
        this.musicList.clear();
        notifyItemRangeRemoved(0, size);
        this.musicList.addAll(musicList);
        notifyItemRangeInserted(0, this.musicList.size());
    }


    public void removeItem(Music music) {
        if (!Lists.isEmpty(musicList)) {
            // indexOf and remove both match by equals on the first equal element, so the notified
            // index is the one actually removed.
            int index = musicList.indexOf(music);
            if (index >= 0 && index < musicList.size()) {
                musicList.remove(music);
                notifyItemRemoved(index);
            }
        }
    }

    /**
     * Valid positions run from 0 to the current size. An out-of-range position throws inside the
     * try and is swallowed, leaving the list and view unchanged.
     */
    public void addItemAtPos(int position, T t) {
        try {
            if (musicList != null) {
                musicList.add(position, t);
                notifyItemInserted(position);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called with the row position and its item when a row is clicked.
     */
    public interface OnItemClickerListener<T> {
        void onClick(int pos, T model);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(int pos, T model);
    }
}
