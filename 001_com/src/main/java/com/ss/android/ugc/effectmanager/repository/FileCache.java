/*
 * Stores each key as its own text file directly under the configured effect directory, with the
 * key used as the file name. Save, query and remove lock on the class object, so every instance in
 * the process shares one lock. The has and clear methods do not take that lock.
 */
package com.ss.android.ugc.effectmanager.repository;

import android.text.TextUtils;

import com.ss.android.ugc.effectmanager.EffectConfiguration;
import com.ss.android.ugc.effectmanager.common.FileUtils;
import com.ss.android.ugc.effectmanager.listener.ICache;

import java.io.File;

/**
 * 文件缓存
 * <p>
 * 缓存结构:
 * 每个key对应特效目录下的一个文本文件
 */
public class FileCache implements ICache {
    private EffectConfiguration mConfiguration;

    public FileCache(EffectConfiguration configuration) {
        this.mConfiguration = configuration;
    }

    @Override
    public void save(String key, String data) {
        synchronized (FileCache.class) {
            FileUtils.writeToExternal(data, mConfiguration.getEffectDir() + File.separator + key);
        }
    }

    @Override
    public String query(String key) {
        String fileName = mConfiguration.getEffectDir().getPath() + File.separator + key;
        synchronized (FileCache.class) {
            String data = FileUtils.getFileContent(fileName);
            // Null or empty content is turned into an empty string, so query never returns null
            // and an absent key reads the same as an empty value.
            if (TextUtils.isEmpty(data)) {
                data = "";
            }
            return data;
        }
    }

    @Override
    public boolean remove(String key) {
        synchronized (FileCache.class) {
            return FileUtils.removeFile(mConfiguration.getEffectDir() + File.separator + key);
        }
    }

    @Override
    public boolean has(String key) {
        return FileUtils.checkFileExists(mConfiguration.getEffectDir() + File.separator + key);
    }

    @Override
    public void clear() {
        FileUtils.removeDir(mConfiguration.getEffectDir());
    }
}
