/*
 * Declares a media manager contract: per-type media lists that can be set, read and added to, a
 * selected-media set with add, remove, clear, count and lookup operations, loading and preloading
 * by media type, and registration of callbacks for load results, selection changes and list
 * changes. The nested interfaces are those callback types plus listeners for choosing an item,
 * selecting a video by path, and filtering a media list. Media types are passed as int values
 * throughout.
 */
package com.ss.android.ugc.live.shortvideo.album.api;

import android.net.Uri;

import com.ss.android.ugc.live.shortvideo.model.MediaModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public interface IMediaManager {
    void setMediaList(final int mediaType, final Collection<? extends MediaModel> list);
    List<MediaModel> getMediaList(final int mediaType);
    void addMedia(final int mediaType, final MediaModel media);
    void addMedia(final int mediaType, final int pos, final MediaModel media);

    void addSelected(final MediaModel media);
    void removeSelected(final MediaModel media);
    void removeSelected(final String path);
    void setSelected(final int selectedIndex, final MediaModel media);
    void setSelected(final List<String> selectedList);
    void clearSelected();
    int getSelectedCount();
    List<MediaModel> getSelectedMedia();
    int checkedNumOf(final MediaModel media);
    void loadMedia(final int mediaType, final boolean reload);
    void tryPreLoadMedia(final int[] mediaType);
    /**
     * Each register method has a matching unregister method that takes the same callback type.
     */
    void registerOnMediaLoadedCallback(final IMediaManager.OnMediaLoadedCallback callback);
    void unRegisterOnMediaLoadedCallback(final IMediaManager.OnMediaLoadedCallback callback);
    void registerOnSelectedMediaChangedCallback(final IMediaManager.OnSelectedMediaChangedCallback callback);
    void unRegisterOnSelectedMediaChangedCallback(final IMediaManager.OnSelectedMediaChangedCallback callback);
    void registerOnTotalMediaChangedCallback(final IMediaManager.OnMediaListChangedCallback callback);
    void unRegisterOnTotalMediaChangedCallback(final IMediaManager.OnMediaListChangedCallback callback);
    void registerContentObserver();
    void unRegisterContentObserver();
    void clearResource();

    public interface ISelectVideoView {
        void selectVideo(String path);
    }

    public interface OnMediaLoadedCallback {
        void onMediaLoaded(final boolean success, final List<MediaModel>  mediaList);
    }

    public interface OnSelectedMediaChangedCallback {
        void onSelectedMediaChanged();
    }

    public interface OnMediaListChangedCallback {
        void onMediaListChanged(final int mediaType);
    }

    public interface OnItemChooseListener {
        void onItemChoose(String midiaId, int position, Uri uri);
    }

    public interface OnFilterMediaCallback {
        ArrayList<MediaModel> filterMedia(final List<MediaModel> filteredList);
    }
}
