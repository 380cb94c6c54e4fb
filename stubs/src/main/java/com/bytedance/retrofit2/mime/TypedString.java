// Stand-in for the in-house Retrofit fork's string body (not served by any registry).
package com.bytedance.retrofit2.mime;

import java.nio.charset.StandardCharsets;

public class TypedString extends TypedByteArray {
    public TypedString(String string) {
        super("text/plain; charset=UTF-8", string.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String toString() {
        return "TypedString[" + new String(getBytes(), StandardCharsets.UTF_8) + "]";
    }
}
