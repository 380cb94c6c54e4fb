/*
 * Row that wraps the hidden-user list of a user result; buildUserCells creates it after the user
 * cells, and the constructor sets cell type 6668.
 */
package com.ss.android.ugc.live.search.v2.model.card;

import java.util.List;

public class HiddenUsersCell extends BaseSearchCell {
    private List<HiddenUser> hiddenUsers;

    public List<HiddenUser> getHiddenUsers() {
        return this.hiddenUsers;
    }

    public HiddenUsersCell(List<HiddenUser> hiddenUsers) {
        this.hiddenUsers = hiddenUsers;
        this.setCellType(6668);
    }
}
