/*
 * Base entry for the clean tree, holding a path, display name, check flag and byte size, and
 * turning that size into a readable string.
 */
package com.ss.android.download.api.clean;

import java.text.DecimalFormat;

/**
 * 文件或目录的抽象实体，size属性来源于文件大小
 */
public abstract class CleanItem {
    // 绝对路径
    protected String absolutePath;
    // 展示名称
    private String name;
    // 选择状态
    boolean check;
    // 大小(Bytes)
    protected long size;

    public String getAbsolutePath() {
        return absolutePath;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public boolean isCheck() {
        return check;
    }

    public String getSizeStr() {
        return formatSize(this.size);
    }

    public void setAbsolutePath(String path) {
        this.absolutePath = path;
    }

    /**
     * Sets only this item; CleanFolder overrides it so its parent is also notified.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Picks the largest binary unit not above the size and prints two decimals: 1536 gives 1.50KB
     * and 1048576 gives 1.00MB. Below 1024 the raw byte count is printed, for example 500B.
     */
    private String formatSize(long size) {
        long KB = 1024;
        long MB = KB * 1024;
        long GB = MB * 1024;
        DecimalFormat df = new DecimalFormat("0.00");
        if (size >= GB) {
            return df.format(size / (float) GB) + "GB";
        } else if (size >= MB) {
            return df.format(size / (float) MB) + "MB";
        } else if (size >= KB) {
            return df.format(size / (float) KB) + "KB";
        } else {
            return size + "B";
        }
    }
}
