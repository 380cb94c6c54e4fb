/*
 * Describes one typed setting by name, value class, description, default value and options. It
 * resolves the current value on each getValue call through ExperimentManager.getExperimentValue,
 * using the stored name, type and default. Every public constructor funnels into the private one.
 * Those taking a default read its class at runtime, while those taking a Class leave the default
 * and options null.
 */
package com.ss.android.ugc.live.shortvideo.model;

import com.bytedance.dataplatform.ExperimentManager;

public class SettingKey<T> {
    public T getValue() {
        return ExperimentManager.getExperimentValue(name, type, defaultValue, false, true);
    }

    public SettingKey(String name, Class<T> type) {
        this(name, type, "");
    }

    public SettingKey(String name, T defaultValue) {
        this(name, defaultValue, "");
    }

    public SettingKey(String name, Class<T> type, String description) {
        this(name, type, description, null, null);
    }

    public SettingKey(String name, T defaultValue, String description) {
        // The default's runtime class becomes the type, so a null default throws
        // NullPointerException here, and a subclass instance gives its subclass as type.
        this(name, (Class<T>) defaultValue.getClass(), description, defaultValue, null);
    }

    public SettingKey(String name, T defaultValue, String description, String... options) {
        this(name, (Class<T>) defaultValue.getClass(), description, defaultValue, options);
    }

    private SettingKey(String name, Class<T> type, String description, T defaultValue, String[] options) {
        this.name = name;
        this.description = description;
        this.defaultValue = defaultValue;
        this.type = type;
        this.option = options;
    }

    private String name;
    private String description;
    private T defaultValue;
    private Class<T> type;
    private String[] option;
}
