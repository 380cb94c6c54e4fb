/*
 * Listener exposing a metadata key and receiving two-string onMeta callbacks.
 */
package com.ss.android.medialib.coexist;

public interface MetaListener {
    String getMetaKey();

    void onMeta(String str, String str2);
}
