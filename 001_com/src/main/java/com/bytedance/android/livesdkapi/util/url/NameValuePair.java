/*
 * Holds an immutable name and value pair in which the name is required and the value may be null.
 * Equality and hashing both use the name and the value through HashUtil. toString renders
 * name=value, or only the name when the value is null.
 */
package com.bytedance.android.livesdkapi.util.url;

import com.bytedance.android.livesdkapi.util.HashUtil;

public class NameValuePair implements NameValue, Cloneable {

    private final String name;
    private final String value;

    public NameValuePair(final String name, final String value) {
        super();
        // Only the name is checked; a null value is kept and changes how toString renders.
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int hashCode() {
        // Seeds with 17, then folds in the name and after it the value through HashUtil.
        int hash = 17;
        hash = HashUtil.hashCode(hash, this.name);
        hash = HashUtil.hashCode(hash, this.value);
        return hash;
    }

    @Override
    public String toString() {
        // Precomputes the output length: name "ab" with value "c" gives 2 + 1 + 1 = 4 for "ab=c".
        int len = this.name.length();
        if (this.value != null) {
            len += 1 + this.value.length();
        }
        final BoundedStringBuilder buffer = new BoundedStringBuilder(len);
        buffer.append(this.name);
        if (this.value != null) {
            buffer.append("=");
            buffer.append(this.value);
        }
        return buffer.toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof NameValue) {
            final NameValuePair that = (NameValuePair) obj;
            return this.name.equals(that.name) && HashUtil.equals(this.value, that.value);
        }
        return false;
    }
}
