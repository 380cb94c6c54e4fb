/*
 * Describes one experiment: its key, value type, default, description and option strings, plus an
 * optional client data source. Identity depends only on the key, so sets of entities drop any
 * second entity with the same key.
 */
package com.bytedance.dataplatform;

import android.text.TextUtils;

import com.bytedance.dataplatform.source.ExperimentDataSource;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * 实验的实体
 */
public class ExperimentEntity implements Serializable {
    private String key;
    private Type type;
    private Object defaultValue;
    private String description;
    private String[] option;
    private ExperimentDataSource clientDataSource;

    /**
     * The option array is taken as given. It is empty when no options are passed.
     */
    public ExperimentEntity(String key, Type type, Object defaultValue, String description, String... option) {
        this.key = key;
        this.description = description;
        this.option = option;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public Type getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String[] getOption() {
        return option;
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object obj) {
        // Type, default and description are ignored, so two entities with the same key are equal.
        return obj instanceof ExperimentEntity && TextUtils.equals(key, ((ExperimentEntity) obj).key);
    }

    @Override
    public int hashCode() {
        // A null key and an empty key both hash to 0, which agrees with equals.
        return TextUtils.isEmpty(key) ? 0 : key.hashCode();
    }

    public ExperimentDataSource getClientDataSource() {
        return clientDataSource;
    }

    /**
     * Builder-style setter that mutates this entity and returns it for chaining.
     */
    public ExperimentEntity withClientDataSource(ExperimentDataSource clientDataSource) {
        this.clientDataSource = clientDataSource;
        return this;
    }
}
