package com.ss.android.ugc.core.nav;

/**
 * The popup service with the state that decides whether a popup may show now.
 */
public interface PopupCenter extends IPopupService {

    boolean isShowing();

    void setFromPublish(boolean isFromPublish);

    void setFromPublishPicText(boolean isFromPublishPicText);
}
