/*
 * List entry that carries only an int type, fixed in the constructor and read through getType.
 */
package com.ss.android.ugc.live.community.commumembers.model;

public class MemberItem {
    protected int type;

    public MemberItem(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

}
