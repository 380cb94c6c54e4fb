/*
 * String key-value store contract: save, look up, delete, test presence of, and wipe entries.
 */
package com.ss.android.ugc.effectmanager.listener;

public interface ICache {
    public void save(String key, String value);
    public String query(String key);
    public boolean remove(String key);
    public boolean has(String key);
    public void clear();
}
