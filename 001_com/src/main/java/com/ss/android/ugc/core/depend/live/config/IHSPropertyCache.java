/*
 * Every typed getter and setter takes an IProperty, whose key, type, default and persistence flag
 * describe the value, and removeProperty drops one. PropertyType lists the six kinds, one for each
 * getter and setter pair.
 */
package com.ss.android.ugc.core.depend.live.config;

import java.util.Set;

/**
 * Typed values kept for the live module, cached in memory and, for persistent properties, in
 * shared preferences.
 */
public interface IHSPropertyCache {
    boolean getBoolean(IProperty property);

    void setBoolean(IProperty property, boolean value);

    float getFloat(IProperty property);

    void setFloat(IProperty property, float value);

    int getInt(IProperty property);

    void setInt(IProperty property, int value);

    long getLong(IProperty property);

    void setLong(IProperty property, long value);

    String getString(IProperty property);

    void setString(IProperty property, String value);

    Set<String> getStrSet(IProperty property);

    void setStrSet(IProperty property, Set<String> value);

    void removeProperty(IProperty property);

    /**
     * defValue is an Object that should match type(); HostProperties, for example, pairs a boxed
     * Boolean with PropertyType.Boolean.
     */
    interface IProperty {
        String key();

        PropertyType type();

        Object defValue();

        boolean supportPersist();
    }

    enum PropertyType {
        Boolean, Float, Integer, Long, String, StrSet
    }
}
