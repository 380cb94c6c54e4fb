/*
 * Mutable row model for the chat restriction list: a display name, an int type used to match
 * selections, and a selected flag. The view model sets types 1 and 2 and flips selected when a
 * type is picked.
 */
package com.ss.android.ugc.live.manager.privacy.chat;

public class RestrictionOption {

    private String name;
    private int type;
    private boolean selected;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RestrictionOption(String name, int type) {
        this.name = name;
        this.type = type;
    }
}
