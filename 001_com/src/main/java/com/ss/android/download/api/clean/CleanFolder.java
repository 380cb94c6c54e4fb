/*
 * Folder node of the clean tree. Its size is the sum of the children added to it, duplicate
 * children are rejected by absolute path, and any check change is reported upward to its
 * CleanGroup parent through applyCheck.
 */
package com.ss.android.download.api.clean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 目录的抽象实体，并非是叶子节点，其获取到的size是所属文件夹中的叶子节点文件体积之和。
 * 集合中包含的元素可以是 CleanFolder(目录）和 CleanFile（文件）两种
 */
public class CleanFolder extends CleanFile {
    // 当前目录的父级，CleanGroup也是一个CleanFolder，因而这里可以把所有的都归一化起来
    private CleanGroup parent;

    /**
     * Children in display order; fileMap holds the same entries keyed by absolute path.
     */
    private List<CleanFile> cleanFiles = new ArrayList<>();
    private Map<String, CleanFile> fileMap = new HashMap<>();

    /**
     * Separate from CleanFile's field of the same name; the overridden getter and setter here use
     * only this one.
     */
    private String folderName;

    // UI展示状态
    private boolean expand;

    public List<CleanFile> getCleanFiles() {
        return cleanFiles;
    }

    public CleanGroup getParent() {
        return parent;
    }

    public boolean isExpand() {
        return expand;
    }

    @Override
    public String getFolderName() {
        return TextUtils.isEmpty(folderName) ? "其他文件" : folderName;
    }

    @Override
    public String getName() {
        String name = super.getName();
        return TextUtils.isEmpty(name) ? "其他文件" : name;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    @Override
    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setParent(CleanGroup parent) {
        this.parent = parent;
    }

    @Override
    public void setCheck(boolean check) {
        applyCheck(check, true);
    }

    public void addCleanFile(CleanFile sub) {
        if (sub != null && !fileMap.containsKey(sub.absolutePath)) {
            fileMap.put(sub.absolutePath, sub);
            cleanFiles.add(sub);
            // Children of 100 and 250 bytes give a size of 350; a repeated path adds nothing.
            this.size = this.size + sub.size;
        }
    }

    /*
     * 设置选择状态，会被CleanGroup调用。
     * callRelatedOnMainThread为true时，通知父级同步选择状态。
     */
    void applyCheck(boolean check, boolean callRelatedOnMainThread) {
        this.check = check;
        if (getParent() != null) {
            // Groups pushing state down to their children pass false here, so the children do not
            // each re-sync the parent.
            if (callRelatedOnMainThread) {
                getParent().syncCheckState(check);
            }
        }
    }

    /**
     * 移除清理项
     *
     * @param cleanItem 清理项
     * @param gc        是否从列表中移除
     */
    public void removeCleanFile(CleanFile cleanItem, boolean gc) {
        if (cleanItem != null) {
            // With gc false the entry stays in cleanFiles but leaves the map and its size is
            // subtracted, so the same path can be added again.
            if (gc) {
                cleanFiles.remove(cleanItem);
            }
            fileMap.remove(cleanItem.absolutePath);
            this.size = this.size - cleanItem.size;
        }
    }
}
