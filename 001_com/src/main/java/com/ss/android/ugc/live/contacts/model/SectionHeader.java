/*
 * Holds the title and top margin for a section header. The one-argument constructor leaves the
 * margin at 0, and the setters can change either value later.
 */
package com.ss.android.ugc.live.contacts.model;

public class SectionHeader {

    private String title;
    private int topMargin;

    public String getTitle() {
        return this.title;
    }

    public int getTopMargin() {
        return this.topMargin;
    }

    public void setTitle(String name) {
        this.title = name;
    }

    public void setTopMargin(int margin) {
        this.topMargin = margin;
    }

    public SectionHeader(String title) {
        this.title = title;
    }

    public SectionHeader(String title, int marginTop) {
        this.title = title;
        this.topMargin = marginTop;
    }
}
