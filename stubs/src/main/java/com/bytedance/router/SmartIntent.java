// Stand-in for the router library's routed Intent (not served by any registry).
package com.bytedance.router;

import android.content.Intent;
import android.net.Uri;

class SmartIntent extends Intent {
    SmartIntent(Intent source) {
        super(source);
    }

    private String queryParameter(String name) {
        Uri data = getData();
        if (data == null || data.isOpaque()) {
            return null;
        }
        try {
            return data.getQueryParameter(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public boolean hasExtra(String name) {
        return super.hasExtra(name) || queryParameter(name) != null;
    }

    @Override
    public String getStringExtra(String name) {
        if (super.hasExtra(name)) {
            return super.getStringExtra(name);
        }
        return queryParameter(name);
    }

    @Override
    public int getIntExtra(String name, int defaultValue) {
        if (super.hasExtra(name)) {
            Object value = getExtras().get(name);
            if (value instanceof String) {
                return parseInt((String) value, defaultValue);
            }
            return super.getIntExtra(name, defaultValue);
        }
        return parseInt(queryParameter(name), defaultValue);
    }

    @Override
    public long getLongExtra(String name, long defaultValue) {
        if (super.hasExtra(name)) {
            Object value = getExtras().get(name);
            if (value instanceof String) {
                return parseLong((String) value, defaultValue);
            }
            return super.getLongExtra(name, defaultValue);
        }
        return parseLong(queryParameter(name), defaultValue);
    }

    @Override
    public boolean getBooleanExtra(String name, boolean defaultValue) {
        if (super.hasExtra(name)) {
            Object value = getExtras().get(name);
            if (value instanceof String) {
                return parseBoolean((String) value, defaultValue);
            }
            return super.getBooleanExtra(name, defaultValue);
        }
        return parseBoolean(queryParameter(name), defaultValue);
    }

    private static int parseInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static long parseLong(String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static boolean parseBoolean(String value, boolean defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        String v = value.trim();
        if ("1".equals(v) || "true".equalsIgnoreCase(v)) {
            return true;
        }
        if ("0".equals(v) || "false".equalsIgnoreCase(v)) {
            return false;
        }
        return defaultValue;
    }
}
