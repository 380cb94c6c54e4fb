// Stand-in for the legacy HTTP library's name/value pair (not served by any registry).
package com.ss.android.http.legacy.message;

public class BasicNameValuePair {
    private final String name;
    private final String value;

    public BasicNameValuePair(String name, String value) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BasicNameValuePair)) {
            return false;
        }
        BasicNameValuePair that = (BasicNameValuePair) o;
        return name.equals(that.name) && (value == null ? that.value == null : value.equals(that.value));
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return value == null ? name : name + "=" + value;
    }
}
