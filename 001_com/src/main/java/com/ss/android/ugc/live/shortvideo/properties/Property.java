/*
 * Names one typed preference value stored in a SharedPreferences file and forwards reads and
 * writes to PropertyCache. The two-argument constructors use the file "live-app-core". When no
 * default is given, a zero or false default is filled in for the boxed number and boolean types.
 */
package com.ss.android.ugc.live.shortvideo.properties;

public class Property<T> {
    private String spName;
    private String name;
    private Class<T> type;
    private T defaultValue;

    public T getDefaultValue() {
        return defaultValue;
    }

    public String getName() {
        return name;
    }

    String getSpName() {
        return spName;
    }

    public Class<T> getType() {
        return type;
    }

    public T getValue() {
        return PropertyCache.getValue(this);
    }

    public void setValue(T value) {
        PropertyCache.setValue(this, value);
    }

    public Property(String name, Class<T> type) {
        this("live-app-core", name, type, null);
    }

    public Property(String name, T defaultValue) {
        // The default value must not be null, because its runtime class becomes the stored type.
        this("live-app-core", name, (Class<T>) defaultValue.getClass(), defaultValue);
    }

    public Property(String spName, String name, Class<T> type) {
        this(spName, name, type, null);
    }

    public Property(String spName, String name, T defaultValue) {
        this(spName, name, (Class<T>) defaultValue.getClass(), defaultValue);
    }

    private Property(String spName, String name, Class<T> type,  T defaultValue) {
        this.spName = spName;
        this.name = name;
        this.defaultValue = defaultValue;
        this.type = type;

        // Short also gets Integer 0, matching PropertyCache, which reads Short through getInt;
        // other types keep a null default.
        if (defaultValue == null) {
            if (this.type == Integer.class || this.type == Short.class) {
                this.defaultValue = (T) Integer.valueOf(0);
            } else if (this.type == Long.class) {
                this.defaultValue = (T) Long.valueOf(0);
            } else if (this.type == Double.class) {
                this.defaultValue = (T) Double.valueOf(0);
            } else if (this.type == Float.class) {
                this.defaultValue = (T) Float.valueOf(0);
            } else if (this.type == Boolean.class) {
                this.defaultValue = (T) Boolean.valueOf(false);
            }
        }
    }
}
