/*
 * Bridges the websocket manager to RxJava for share-image messages. init registers a parser that
 * turns SHARE_IMG frames into ShareImgMessage and subscribes this listener; onMessage then pushes
 * each non-null message into a PublishSubject that callers observe through shareMessageGet.
 */
package com.ss.android.ugc.live.main.e;

import com.ss.android.ugc.core.depend.websocket.IWSMessageListener;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.depend.websocket.SingleMessageParser;
import com.ss.android.ugc.core.model.websocket.MessageType;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class ShareImgMessageListener implements IWSMessageListener<ShareImgMessage> {

  private final IWSMessageManager messageManager;

  public ShareImgMessageListener(IWSMessageManager messageManager) {
    this.messageManager = messageManager;
  }

  /**
   * A PublishSubject replays nothing, so a subscriber sees only messages that arrive after it
   * subscribes.
   */
  private PublishSubject<ShareImgMessage> shareMessageSubject = PublishSubject.create();

  public Observable<ShareImgMessage> shareMessageGet() {
    return shareMessageSubject;
  }

  /**
   * Must run before any share-image message is expected; until then the manager has no parser or
   * listener for this type.
   */
  public void init() {
    messageManager.addParser(new SingleMessageParser<>(MessageType.SHARE_IMG, ShareImgMessage.class));
    messageManager.registerMessageListener(MessageType.SHARE_IMG, this);
  }

  @Override
  public void onMessage(ShareImgMessage message) {
    // Null is filtered out because RxJava 2 subjects do not accept null in onNext.
    if ( message!= null) {
      shareMessageSubject.onNext(message);
    }
  }
}
