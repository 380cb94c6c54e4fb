// Stand-in for the live-stream SDK's PkSettingPresenter.
package com.bytedance.android.livesdk.chatroom.interact.presenter;

public class PkSettingPresenter {
}
