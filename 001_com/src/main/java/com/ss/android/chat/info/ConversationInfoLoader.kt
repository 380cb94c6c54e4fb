/*
 * Builds the ConversationInfo (portrait JSON and name) shown for a group conversation. A session
 * lookup yields the group item, and getGroupSessionInfo first emits the stored portrait and name,
 * then an icon merged from up to four member avatars. The merged icon is read from a local file
 * whose path comes from the member sec ids. When that file is missing, avatars are fetched through
 * the user service, decoded by Fresco at 150x150, merged by the strategy and saved, and the saved
 * path is emitted. A companion map keyed by icon path holds the pending or finished icon stream so
 * repeated requests share it.
 */
package com.ss.android.chat.info

import android.graphics.Bitmap
import com.ss.android.chat.session.SessionService
import com.ss.android.chat.utils.GroupIconUtil
import com.ss.android.chat.utils.HsImLog
import com.ss.android.chat.utils.IconMergeStrategy
import com.ss.android.chat.utils.execAndEmit
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.model.chat.ConversationInfo
import com.ss.android.ugc.core.model.chat.IChatGroupItem
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.utils.JsonUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.File

class ConversationInfoLoader(
  val chatSessionRepository: SessionService,
  val chatUserRepository: UserConvInfoService,
  val iconMergeStrategy: IconMergeStrategy
) : ConversationInfoService {

  /**
   * 核心功能
   * 根据 sessionId 获取 conversation 展示使用的资料数据
   */
  override fun getConversationInfo(sessionId: String): Observable<ConversationInfo> {
    // The group item found by ensureGroupSessionInfo is handed to getGroupSessionInfo, so callers
    // get its two-step stream.
    return chatSessionRepository.ensureGroupSessionInfo(sessionId, sessionId)
      .flatMapObservable { getGroupSessionInfo(it.chatGroupItem) }
  }

  override fun getConversationInfo(
    sessionId: String,
    ids: List<String>?
  ): Observable<ConversationInfo> {
    // With no ids there is nothing to merge, so one ConversationInfo with an empty portrait and
    // name is emitted and the stream completes.
    if (ids.isNullOrEmpty()) {
      log("getConversationInfo groupConvInfo.getSecIds().isNullOrEmpty")
      return Observable.just(ConversationInfo("", ""))
    }

    return loadGroupSessionIconByIds(sessionId, ids)
      .map {
        "file://$it"
      }
      .map {
        JsonUtils.toJSONString(ImageModel.genBy(it))
      }
      .map {
        ConversationInfo(it, "")
      }
  }

  fun log(msg: String) {
    HsImLog.d("IMChatUser: $msg")
  }

  fun getGroupSessionInfo(session: IChatGroupItem): Observable<ConversationInfo> {
    val sessionId: String = session.sessionId
    // concat emits the stored portrait first so something shows at once, and subscribes to the
    // icon source only after that first item completes. The whole chain works on the io scheduler
    // and delivers on the main thread.
    return Observable.concat(
      Observable.just(ConversationInfo(session.portraitStr, session.name ?: "")),
      loadGroupSessionIcon(sessionId)
        .map {
          "file://$it"
        }
        .map {
          JsonUtils.toJSONString(ImageModel.genBy(it))
        }
        .map {
          ConversationInfo(it, session.name ?: "")
        }
    ).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext {
        log("getGroupSessionInfo -> ${session.sessionId} -> $it")
      }
  }

  /**
   * 获取本地生成的群头像
   * 有则复用,
   * 没有则从网络获取群成员头像信息生成
   */
  private fun loadGroupSessionIcon(sessionId: String): Observable<String> {
    return loadSessionMemberSecIds(sessionId)
      .flatMap { secIds ->
        val iconPath = GroupIconUtil.genIconPath(secIds)
        val iconFile = File(iconPath)
        // An existing file at the path is reused with no network work.
        if (iconFile.exists() && iconFile.isFile) {
          Observable.just(iconPath)
        } else {
          // The map check lets callers for the same member set share one stream instead of
          // fetching again. On error the entry is removed so a later call starts over; on success
          // it is replaced by a BehaviorSubject holding the path, which replays it to later
          // subscribers.
          if (!groupSessionIdToInfoMap.containsKey(iconPath)) {
            val value: Observable<String> = getGroupSessionIconByMemberFromNet(sessionId, secIds)
              .doOnError {
                groupSessionIdToInfoMap.remove(iconPath)
              }
              .doOnNext {
                groupSessionIdToInfoMap[iconPath] = BehaviorSubject.createDefault(it)
              }

            groupSessionIdToInfoMap[iconPath] = value
          }
          groupSessionIdToInfoMap[iconPath]
        }
      }
  }

  /**
   * 获取本地生成的群头像
   * 有则复用,
   * 没有则从网络获取群成员头像信息生成
   */
  private fun loadGroupSessionIconByIds(sessionId: String, secIds: List<String>): Observable<String> {
    // Unlike loadSessionMemberSecIds, the caller's ids are used as given, without sorting or
    // cutting to four.
    return Observable.just(secIds)
      .flatMap { secIds ->
        val iconPath = GroupIconUtil.genIconPath(secIds)
        val iconFile = File(iconPath)
        if (iconFile.exists() && iconFile.isFile) {
          Observable.just(iconPath)
        } else {
          if (!groupSessionIdToInfoMap.containsKey(iconPath)) {
            val value: Observable<String> = getGroupSessionIconByMemberFromNet(sessionId, secIds)
              .doOnError {
                groupSessionIdToInfoMap.remove(iconPath)
              }
              .doOnNext {
                groupSessionIdToInfoMap[iconPath] = BehaviorSubject.createDefault(it)
              }

            groupSessionIdToInfoMap[iconPath] = value
          }
          groupSessionIdToInfoMap[iconPath]
        }
      }
  }

  private fun loadSessionMemberSecIds(sessionId: String): Observable<List<String>> {
    return chatSessionRepository.loadSessionMember(sessionId)
      .map { members ->
        members.map {
          // Sorting before taking four gives the same member set the same icon path whatever the
          // load order; six members yield the four smallest sec ids.
          it.secUid
        }.sorted()
          .take(4)
      }
      .toObservable()
  }

  /**
   * 从群成员获取群头像
   */
  fun getGroupSessionIconByMemberFromNet(
    sessionId: String,
    secIds: List<String>
  ): Observable<String> {
    // One bitmap source is built per sec id and paired with the ids, so the save step can name the
    // file.
    return Observable.just(secIds)
      .map { secIds ->
        Pair(
          secIds,
          secIds.map { secId ->
            chatUserRepository.getUserInfo(secId, -1L)
              .filter { !it.avatar.isNullOrEmpty() }
              .map {
                it.avatar
              }
              .map {
                JsonUtils.parseObject<ImageModel>(it, ImageModel::class.java)
              }
              .flatMap {
                getBmpByImageModel(it, secId, sessionId)
              }
          })
      }
      .flatMap {
        // zipIterable waits for one bitmap from each source and passes them in sec id order;
        // errors are not delayed.
        Observable.zipIterable(
          it.second,
          { t -> t.map { it as Bitmap } },
          false,
          1
        )
          .map { t ->
            Pair(it.first, t)
          }
      }
      .map { Pair(iconMergeStrategy.merge(it.second), it) }
      .doOnNext {
        // Member bitmaps are recycled once merged, since only the merged one is saved.
        for (bmp1 in it.second.second) {
          bmp1.recycle()
        }
      }
      .doOnNext {
        GroupIconUtil.saveIcon(it.first, it.second.first)
      }
      .doOnNext {
        // The merged bitmap is recycled right after saveIcon, so saving must be done with it by
        // then.
        it.first.recycle()
      }
      .map { GroupIconUtil.genIconPath(it.second.first) }
      .execAndEmit()
      .retry(3) // 重试3次
  }

  fun getBmpByImageModel(imageModel: ImageModel, secId: String, sessionId: String): Observable<Bitmap> {
    log("getGroupSessionIconByMemberFromNet $sessionId -> loadUserInfo -> $secId")
    return Observable.create<Bitmap> {
      FrescoImages.loadBitmapSynchronized(
        imageModel, 150, 150,
        true, object : ImageLoadUtils.ImageBitmapCallback {
        override fun onFailed(e: Exception?) {
          log("getGroupSessionIconByMemberFromNet $sessionId -> loadUserInfo -> $secId -> error")
          // A null exception is replaced so onError always receives a throwable.
          it.onError(e ?: IllegalStateException("Bitmap error"))
        }

        override fun onSuccess(bitmap: Bitmap) {
          log("getGroupSessionIconByMemberFromNet $sessionId -> loadUserInfo -> $secId -> success")
          it.onNext(bitmap)
          it.onComplete()
        }
      })
    }
  }
  companion object {
    /**
     * JvmField exposes the map as a static field shared by every loader instance.
     */
    @JvmField
    val groupSessionIdToInfoMap = HashMap<String, Observable<String>>()
  }
}
