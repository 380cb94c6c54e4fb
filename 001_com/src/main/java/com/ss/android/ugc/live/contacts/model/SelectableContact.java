/*
 * Extends ContactInfo with a selected flag, which starts as false. ContactsHelper fills the
 * contact id when it builds a selectable list.
 */
package com.ss.android.ugc.live.contacts.model;

/**
 * 可被选中的联系人，带有联系人 id。
 */

public class SelectableContact extends ContactInfo
{

    private boolean selected;

    private String contactId;

    public String getContactId() {
        return this.contactId;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setContactId(String contactId2) {
        this.contactId = contactId2;
    }

    public void setSelected(boolean z) {
        this.selected = z;
    }
}
