/*
 * Holds two timing values, deserialization time and serialization time, behind plain getters and
 * setters. Both are transient, so neither Gson nor Java serialization writes them.
 */
package com.ss.android.ugc.core.model;

public class DataTransformInfo {
    private transient long deserializationTime;
    private transient long serializationTime;

    public long getDeserializationTime() {
        return deserializationTime;
    }

    public void setDeserializationTime(long deserializationTime) {
        this.deserializationTime = deserializationTime;
    }

    public long getSerializationTime() {
        return serializationTime;
    }

    public void setSerializationTime(long serializationTime) {
        this.serializationTime = serializationTime;
    }
}
