/*
 * Pairs a Locale with a display name and a selected flag; locale and name are fixed by the
 * constructor, while selected starts false and changes only through setSelected.
 */
package com.ss.android.ugc.core.locale;

import java.util.Locale;

public class LocaleItem {

    private String name;
    private boolean selected;
    private Locale locale;

    public Locale getLocale() {
        return locale;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public LocaleItem(Locale locale, String name) {
        this.name = name;
        this.locale = locale;
    }
}
