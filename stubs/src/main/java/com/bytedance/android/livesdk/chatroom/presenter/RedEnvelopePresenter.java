// Stand-in for the live-stream SDK's RedEnvelopePresenter.
package com.bytedance.android.livesdk.chatroom.presenter;

public class RedEnvelopePresenter {
}
