/*
 * Container level that drives check state in both directions. applyCheck sets every child folder
 * before itself, and syncCheckState recomputes its own state from its children and passes the
 * result to its own parent.
 */
package com.ss.android.download.api.clean;

import java.util.ArrayList;
import java.util.List;

/**
 * 不管被赋予了什么样的属性，其本质是一个中间状态的层级容器，所有实体都是CleanFolder或是CleanFile
 */
public abstract class CleanGroup extends CleanFolder {

    List<CleanFolder> folders = new ArrayList<>();

    public List<CleanFolder> getCleanFolders() {
        return folders;
    }

    /*
     * 同步选择状态。当子目录有一个是unChecked时，直接确立自己也是unChecked的状态，
     * 否则才是checked的状态。
     * 只有传入的选择状态和当前状态不同时，才会通知到父级。
     */
    void syncCheckState(boolean check) {
        // This compares the incoming value, not the recomputed result. If this group was false and
        // a child reports true while another child is unchecked, the state stays false, yet the
        // parent is still notified.
        boolean changeState = this.check != check;
        if (check) {
            this.check = true;
            for (CleanFolder folder : folders) {
                if (!folder.isCheck()) {
                    this.check = false;
                    break;
                }
            }
        } else {
            this.check = false;
        }
        if (changeState && getParent() != null) {
            getParent().syncCheckState(this.check);
        }
    }

    @Override
    void applyCheck(boolean currentCheck, boolean callRelatedOnMainThread) {
        for (CleanFolder folder : folders) {
            folder.applyCheck(currentCheck, false);
        }
        super.applyCheck(currentCheck, callRelatedOnMainThread);
    }
}
