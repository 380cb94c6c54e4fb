package com.ss.android.ugc.live.search.model;

/**
 * The row that invites the user to find friends from the phone's contacts.
 */
public class SearchContactItem {
    private final String contactText;

    public SearchContactItem(String contactText) {
        this.contactText = contactText;
    }

    public String getContactText() {
        return contactText;
    }
}
