package com.ss.android.ugc.live.shortvideo.filter;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

/**
 * One entry of the filter strip: a filter built into the app (type 0 for the original look, 1 for the
 * others) described by its LocalFilter, or a filter from the effect platform (type 2) described by
 * its Effect.
 */
public class FilterModel {
    public static final int TYPE_ORIGIN = 0;
    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_REMOTE = 2;

    /**
     * A filter shipped with the app: id, display name, cover image and the file the engine reads.
     */
    public static class LocalFilter {
        private final String id;
        private final String name;
        private final int coverResId;
        private final String filePath;

        public LocalFilter(String id, String name, int coverResId, String filePath) {
            this.id = id;
            this.name = name;
            this.coverResId = coverResId;
            this.filePath = filePath;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCoverResId() {
            return coverResId;
        }

        public String getFilePath() {
            return filePath;
        }
    }

    private final int filterType;
    private final LocalFilter localFilter;
    private final Effect effect;
    private boolean isNew;

    public FilterModel(int filterType, LocalFilter localFilter) {
        this.filterType = filterType;
        this.localFilter = localFilter;
        this.effect = null;
    }

    public FilterModel(Effect effect) {
        this.filterType = TYPE_REMOTE;
        this.localFilter = null;
        this.effect = effect;
    }

    public int getFilterType() {
        return filterType;
    }

    public LocalFilter getLocalFilter() {
        return localFilter;
    }

    public Effect getEffect() {
        return effect;
    }

    /**
     * The local filter's id, or the effect's id for a platform filter.
     */
    public String getFilterId() {
        return effect != null ? effect.getId() : localFilter.getId();
    }

    public String getName() {
        return effect != null ? effect.getName() : localFilter.getName();
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
