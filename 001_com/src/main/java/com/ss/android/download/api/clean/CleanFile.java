/*
 * Plain data holder for a file entry in the clean tree. It adds the enclosing folder's name and
 * path, and whether that folder is empty, to what CleanItem already stores; it has no logic of its
 * own.
 */
package com.ss.android.download.api.clean;

/**
 * 文件的实体，记录所在目录的信息
 */
public class CleanFile extends CleanItem {
    private boolean emptyFolder;
    private String folderName;
    private String parentFolderPath;

    public String getFolderName() {
        return folderName;
    }

    public String getParentFolderPath() {
        return parentFolderPath;
    }

    public boolean isEmptyFolder() {
        return emptyFolder;
    }

    public void setEmptyFolder(boolean emptyFolder) {
        this.emptyFolder = emptyFolder;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setParentFolderPath(String parentFolderPath) {
        this.parentFolderPath = parentFolderPath;
    }
}
