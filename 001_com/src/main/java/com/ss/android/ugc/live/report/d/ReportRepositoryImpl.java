/*
 * Repository the report UI uses to load report reasons as a paged listing and to submit reports.
 * queryReasons builds a CachedPagingController around a ReasonPageLoader. That loader picks the ad
 * or the remote data source and substitutes reasons read from Android resource arrays when the
 * source fails or returns an empty list. Every report method forwards to the remote source's
 * report or reportAd and differs only in which arguments fill the slots.
 */
package com.ss.android.ugc.live.report.d;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.paging.PagingListing;
import com.ss.android.ugc.core.paging.cache.CachedPagingController;
import com.ss.android.ugc.core.paging.source.ObservableLoader;
import com.ss.android.ugc.live.report.c.ImageAuthKey;
import com.ss.android.ugc.live.report.c.ReportReason;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ReportRepositoryImpl implements ReportRepository {
  private Context context;
  private ReportDataSource remoteRepository;
  private ReportDataSource adRepository;

  @Override
  public Observable<ImageAuthKey> getImageAuthKey() {
    return remoteRepository.getImageAuthKey();
  }

  @Inject
  public ReportRepositoryImpl(Context context, ReportDataSource remoteRepository, ReportDataSource adRepository) {
    this.context = context;
    this.remoteRepository = remoteRepository;
    this.adRepository = adRepository;
  }

  /**
   * Loads the single page of reasons. It is a static nested class, so it holds its own references
   * to the repository's collaborators plus the query's cid, type and ad flag.
   */
  private static class ReasonPageLoader implements ObservableLoader<ReportReason> {
    private Context context;
    private ReportDataSource remoteRepository;
    private ReportDataSource adRepository;
    private String type;
    private String cid;
    private boolean isAd;

    /**
     * Maps the report type to a pair of parallel resource arrays of ids and texts, and
     * "group_chat" reuses the "chat" arrays. An unrecognized type leaves both arrays null, so
     * buildReasons throws a NullPointerException, and a null type throws in the switch itself.
     */
    public List<ReportReason> getDefaultReasonData() {
      int[] reasonType = null;
      String[] reason = null;
      Resources res = context.getResources();

      switch (type) {
        case "chat":
          reasonType = res.getIntArray(R.array.e1);
          reason = res.getStringArray(R.array.e2);
          break;
        case "live":
          reasonType = res.getIntArray(R.array.eq);
          reason = res.getStringArray(R.array.er);
          break;
        case "comment":
          reasonType = res.getIntArray(R.array.fd);
          reason = res.getStringArray(R.array.fe);
          break;
        case "user":
          reasonType = res.getIntArray(R.array.e_);
          reason = res.getStringArray(R.array.ea);
          break;
        case "video":
          reasonType = res.getIntArray(R.array.ff);
          reason = res.getStringArray(R.array.fg);
          break;
          case "group_chat":
              reasonType = res.getIntArray(R.array.e1);
              reason = res.getStringArray(R.array.e2);
      }

      return buildReasons(reasonType, reason);
    }

    /**
     * Pairs ids and texts by index. If the two arrays differ in length the result is empty, not
     * partly filled; for example, 5 ids and 4 texts give no reasons.
     */
    private List<ReportReason> buildReasons(int[] reasonTypes, String[] reasonTexts) {
      List<ReportReason> reasons = new ArrayList<>();
      if (reasonTypes.length == reasonTexts.length) {
        for (int i = 0; i < reasonTypes.length; i++) {
          reasons.add(new ReportReason(reasonTypes[i], reasonTexts[i]));
        }
      }
      return reasons;
    }

    @Override
    public Observable<Pair<List<ReportReason>, Extra>> createObservable(boolean b, Long aLong, int i) {
      // The paging arguments are not used, so every load sends the same query. isAd picks the
      // ad-data source, otherwise the network source, and the observable only runs when the
      // wrapper below subscribes to it.
      Observable<Pair<List<ReportReason>, Extra>> observable = isAd?adRepository.queryReportReason(cid, type):remoteRepository.queryReportReason(cid, type);
      // Falls back to the bundled default reasons when the query fails or returns nothing
      return Observable.create(emitter -> {
        observable.subscribe(new Observer<Pair<List<ReportReason>, Extra>>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(Pair<List<ReportReason>, Extra> listExtraPair) {
            // Lists.isEmpty covers both null and empty lists. Either one is replaced with the
            // resource defaults, and the server's Extra is dropped.
            if (Lists.isEmpty(listExtraPair.first)) {
              emitter.onNext(Pair.create(getDefaultReasonData(), null));
            } else {
              emitter.onNext(listExtraPair);
            }
          }

          @Override
          public void onError(Throwable e) {
            // On an upstream failure the defaults are emitted and the stream completes normally,
            // so callers see no error. The original upstream error is forwarded only when building
            // the defaults itself throws, as it does for an unknown type.
            try {
              emitter.onNext(Pair.create(getDefaultReasonData(), null));
              emitter.onComplete();
            } catch (Throwable t) {
              emitter.onError(e);
            }
          }

          @Override
          public void onComplete() {
            // onNext never completes the stream, so the upstream's completion is what finishes the
            // page.
            emitter.onComplete();
          }
        });
      });
    }

    ReasonPageLoader(Context context, ReportDataSource remoteRepository, ReportDataSource adRepository, String cid, String type, boolean isAd) {
      this.context = context;
      this.remoteRepository = remoteRepository;
      this.adRepository = adRepository;
      this.cid = cid;
      this.type = type;
      this.isAd = isAd;
    }
  }

  @Override
  public PagingListing<ReportReason> queryReasons(String cid, String type, boolean isAd) {
    // Each call builds a new controller and loader, so no reason list is shared between queries.
    return new CachedPagingController<ReportReason>().loadMoreCallback(new ReasonPageLoader(context, remoteRepository, adRepository, cid, type, isAd)).build();
  }

  @Override
  public Observable<Response<Object>> reportChat(String cid, long msgId, String type, int reasonType) {
    // cid goes into the data source's type slot, msgId fills both id slots, and the type argument
    // lands in the otherDes text slot.
    return remoteRepository.report(cid, msgId, msgId, reasonType, type);
  }

  @Override
  public Observable<Response<Object>> reportUser(String cid, long userId, int reasonType, String reason) {
    // userId fills both id slots, and cid goes into the type slot.
    return remoteRepository.report(cid, userId, userId, reasonType, reason);
  }

  @Override
  public Observable<Response<Object>> reportComment(String cid, long commentId, long groupId, int reasonType, String reason) {
    // commentId and groupId fill the two id slots in that order.
    return remoteRepository.report(cid, commentId, groupId, reasonType, reason);
  }

  @Override
  public Observable<Response<Object>> reportGroup(String cid, long groupId, long groupOwnerId, int reasonType, String reason) {
    return remoteRepository.report(cid, groupId, groupOwnerId, reasonType, reason);
  }

  @Override
  public Observable<Response<Object>> reportImageAndText(String cid, long groupId, long groupOwnerId, int reasonType, String reason) {
    // Forwards the same way as reportGroup, with the group id and the owner id in the two id
    // slots.
    return remoteRepository.report(cid, groupId, groupOwnerId, reasonType, reason);
  }

  @Override
  public Observable<Response<Object>> reportRoom(String cid, long roomId, long ownerId, int reasonType, String reason) {
    return remoteRepository.report(cid, roomId, ownerId, reasonType, reason);
  }

  @Override
  public Observable<Response<Object>> reportVideo(String cid, long itemId, long groupId, int reasonType, String reason) {
    return remoteRepository.report(cid, itemId, groupId, reasonType, reason);
  }

    @Override
    public Observable<Response<Object>> reportAd(String cid, long itemId, long groupId, int position, int reasonType, String reason, String channel, String event) {
        // Arguments are passed by position: groupId lands in the logExtra slot, reason in adId,
        // channel in logExtraMap and event in reason.
        return remoteRepository.reportAd(cid, itemId, groupId, position, reasonType, reason, channel, event);
    }
}
