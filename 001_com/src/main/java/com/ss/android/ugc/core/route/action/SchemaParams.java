package com.ss.android.ugc.core.route.action;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * The parameters of one schema url: its query parameters, then the extras handed along with it.
 * A query parameter wins over an extra of the same name. Getters without a default give 0 / false
 * for a missing key and throw NumberFormatException for text that is not a number; getters with a
 * default give the default for both.
 */
public class SchemaParams {
    private final Uri uri;
    private final Bundle extras;

    public SchemaParams(Uri uri, Bundle extras) {
        this.uri = uri;
        this.extras = extras;
    }

    public Uri getUri() {
        return uri;
    }

    public Bundle getExtras() {
        return extras;
    }

    private Object get(String key) {
        if (key == null) {
            return null;
        }
        if (uri != null && uri.isHierarchical()) {
            String value = uri.getQueryParameter(key);
            if (value != null) {
                return value;
            }
        }
        return extras != null ? extras.get(key) : null;
    }

    public String getString(String key) {
        Object value = get(key);
        return value != null ? String.valueOf(value) : null;
    }

    public long getLong(String key) {
        Object value = get(key);
        if (value == null) {
            return 0L;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return Long.parseLong(String.valueOf(value).trim());
    }

    public long getLong(String key, long defaultValue) {
        try {
            return get(key) != null ? getLong(key) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public int getInt(String key) {
        Object value = get(key);
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return Integer.parseInt(String.valueOf(value).trim());
    }

    public int getInt(String key, int defaultValue) {
        try {
            return get(key) != null ? getInt(key) : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return Boolean.parseBoolean(String.valueOf(value).trim());
    }

    public Parcelable getParcel(String key) {
        return extras != null ? extras.getParcelable(key) : null;
    }
}
