// Stand-in for the legacy HTTP library's name/value header pair (not served by any registry).
package com.ss.android.http.legacy;

public class b_2 implements Header {
    private final String name;
    private final String value;

    public b_2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
