/*
 * Base class for room lists that notify registered listeners when their cached data changes.
 * Subclasses call dispatchChange after updating the cache, and release drops all listeners.
 */
package com.ss.android.ugc.live.live.roomlist;

import com.ss.android.ugc.live.live.model.Room;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 该class封装了如何获取某个展示某个直播间的信息，背景，以及相关的接口。
 * <br/>
 * {@link RoomListHolderImpl}会持有当前的{@link RoomListProvider}，Activity(s)只需要持有{@link LiveAudioPreviewPresenter}即可
 * <br/>
 */
public abstract class RoomListProvider implements RoomListObservable {

  /**
   * This is a HashSet, so adding the same listener twice registers it only once, and it is
   * notified once per change.
   */
  private final Set<Listener> listeners = new HashSet<>();

  public void release() {
    this.listeners.clear();
  }

  /**
   * 在缓存数据发生变化后，会触发dispatchChange
   */
  public void dispatchChange() {
    // HashSet iteration order is unspecified, so listeners must not depend on being called in
    // registration order.
    for (Listener listener : listeners) {
      listener.onChange();
    }
  }

  /**
   * 返回当前所有的Room对象的信息
   */
  public abstract List<Room> getRoomList();

  /**
   * 加载更多
   *
   * @param position 需要加载更多的位置
   */
  public abstract void loadMore(int position);

  @Override public void addListener(Listener listener) {
    listeners.add(listener);
  }

  public abstract void removeRoom(long id);

  @Override public void removeListener(final Listener listener) {
    this.listeners.remove(listener);
  }
}
