/*
 * Block without a layout that asks IWSMessageManager to connect once playable data arrives.
 * onBlockReady subscribes to the first playable emission and calls connectMessageWS on the IO
 * scheduler, so the call stays off the emitting thread.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.lightblock.BlockType;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class DetailConnectWSBlock extends NoLayoutBlock {

  @Inject IWSMessageManager wsMessageManager;

  @Override
  protected void doOnViewCreated() {

  }

  @Override
  protected BlockType getBlockType() {
    return BlockType.DefaultBlockType.INSTANCE;
  }

  @Override
  protected String getBlockTag() {
    return "DetailConnectWSBlock";
  }

  @Override
  protected void onBlockReady() {
    // The base setup runs before the subscription below is created.
    super.onBlockReady();
    // firstElement limits the connect call to the first playable value. Errors go to
    // DetailConnectWSBlockErrorConsumer, which ignores them.
    register(observePlayable().firstElement()
        .observeOn(Schedulers.io())
        .subscribe(data -> wsMessageManager.connectMessageWS(), DetailConnectWSBlockErrorConsumer.INSTANCE));
  }
}
