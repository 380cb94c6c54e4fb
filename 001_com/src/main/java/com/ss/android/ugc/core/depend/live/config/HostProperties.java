/*
 * Declares the host's live-module flags as BooleanProperty constants and reads and writes them
 * through the property cache from the combination graph. Each property gives the cache its key,
 * its Boolean type, its default and its persistence flag. getValue and setValue pass the property
 * itself to the cache's typed accessors.
 */
package com.ss.android.ugc.core.depend.live.config;

import com.ss.android.ugc.core.di.GraphProvider;

/**
 * Host flags shared with the live module, kept in its property cache.
 */
public final class HostProperties {
    /**
     * Defaults to false and is marked persistent, unlike SETTING_LOADED below, which also defaults
     * to false but is not persisted.
     */
    public static final BooleanProperty CAN_PLAY_IN_MOBILE = new BooleanProperty("can_play_in_mobile", false, true);
    public static final BooleanProperty SETTING_LOADED = new BooleanProperty("setting_loaded", false, false);

    private HostProperties() {
    }

    public static final class BooleanProperty implements IHSPropertyCache.IProperty {
        private final String key;
        private final boolean defValue;
        private final boolean supportPersist;

        BooleanProperty(String key, boolean defValue, boolean supportPersist) {
            this.key = key;
            this.defValue = defValue;
            this.supportPersist = supportPersist;
        }

        @Override
        public String key() {
            return key;
        }

        @Override
        public IHSPropertyCache.PropertyType type() {
            return IHSPropertyCache.PropertyType.Boolean;
        }

        @Override
        public Object defValue() {
            return defValue;
        }

        @Override
        public boolean supportPersist() {
            return supportPersist;
        }

        public Boolean getValue() {
            return cache().getBoolean(this);
        }

        public void setValue(boolean value) {
            cache().setBoolean(this, value);
        }

        /**
         * Fetched from the graph on every get and set rather than in the constructor, so creating
         * the constants does not yet need the graph.
         */
        private static IHSPropertyCache cache() {
            return GraphProvider.combinationGraph().provideIHSHostConfig().pref();
        }
    }
}
