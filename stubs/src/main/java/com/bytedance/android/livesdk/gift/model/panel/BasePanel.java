// Stand-in for the live-stream SDK's gift panel cell.
package com.bytedance.android.livesdk.gift.model.panel;

import com.bytedance.android.live.base.model.ImageModel;

public class BasePanel<T> {
    public int type;

    protected T obj;
    private boolean selected;

    public BasePanel() {
    }

    public BasePanel(int type, T obj) {
        this.type = type;
        this.obj = obj;
    }

    public T getObj() {
        return obj;
    }

    public long getId() {
        return 0;
    }

    public String getName() {
        return null;
    }

    public String getDescribe() {
        return null;
    }

    public ImageModel getImage() {
        return null;
    }

    public ImageModel getDiamondLabel() {
        return null;
    }

    public ImageModel getLeftLogo() {
        return null;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
