/*
 * Share-popup checker that forwards activity-resume and enter-popup events to static
 * OperatePopupManager calls, while clipboard checking does nothing.
 */
package com.ss.android.ugc.live.share2;

import com.ss.android.ugc.core.share.SharePopupChecker;
import com.ss.android.ugc.share.command.OperatePopupManager;

public class CommandShareHelper implements SharePopupChecker {


    public CommandShareHelper() {

    }

    @Override
    public void checkPrimaryClip(){
    }

    @Override
    public void onActivityResumed() {
        OperatePopupManager.onActivityResumed();
    }

    @Override
    public boolean isCommandDialogShow() {
        // Always reports that no command dialog is showing, whatever the popup manager has done.
        return false;
    }

    @Override
    public void checkEnterPopup(boolean isAppInit, String fromType) {
        OperatePopupManager.checkEnterPopup(isAppInit, fromType);
    }
}
