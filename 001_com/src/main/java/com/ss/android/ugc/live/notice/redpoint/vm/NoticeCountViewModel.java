package com.ss.android.ugc.live.notice.redpoint.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.notice.redpoint.model.NoticeCountMessageData;
import com.ss.android.ugc.live.notice.redpoint.model.NoticeCountRepository;
import com.ss.android.ugc.live.notice2.NoticeRedPointManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * Drives the message tab: its red point state and its bubble. Data comes from the notice count
 * request made on start and on each return to the foreground, and from the NOTICE websocket
 * messages relayed by NoticeRedPointManager.
 */
public class NoticeCountViewModel extends RxViewModel implements NoticeRedPointManager.RedPointListener {
    public enum State {
        NORMAL, CLEAR, HAS_NEW
    }

    private static final int APP_STATE_FOREGROUND = 3;

    private final IUserCenter userCenter;
    private final NoticeCountRepository repository;
    private final ActivityMonitor activityMonitor;
    private final NoticeRedPointManager noticeRedPointManager;

    private final MutableLiveData<State> redPointData = new MutableLiveData<>();
    /** Starts with VOID_VALUE (a subject cannot hold null), which subscribers skip. */
    private final BehaviorSubject<NoticeCountMessageData> bubbleData = BehaviorSubject.createDefault(NoticeCountMessageData.VOID_VALUE);
    /** Emits, after each notice request, whether it brought bubble entries. */
    private final PublishSubject<Boolean> requestNoticeEnd = PublishSubject.create();
    /** Emits true each time a notice request has finished, successful or not. */
    private final PublishSubject<Boolean> messageStatus = PublishSubject.create();

    private boolean started;

    public NoticeCountViewModel(IUserCenter userCenter, NoticeCountRepository repository,
            ActivityMonitor activityMonitor, NoticeRedPointManager noticeRedPointManager) {
        this.userCenter = userCenter;
        this.repository = repository;
        this.activityMonitor = activityMonitor;
        this.noticeRedPointManager = noticeRedPointManager;
    }

    public LiveData<State> redPointData() {
        return redPointData;
    }

    public Observable<NoticeCountMessageData> bubbleData() {
        return bubbleData;
    }

    public Observable<Boolean> getRequestNoticeEnd() {
        return requestNoticeEnd;
    }

    public Observable<Boolean> getMessageStatus() {
        return messageStatus;
    }

    /**
     * The first call listens to the websocket relay and to foreground returns; every call asks the
     * server once when logged in.
     */
    public void tryStart() {
        if (!started) {
            started = true;
            noticeRedPointManager.registerNoticeRedPointListener(this);
            register(activityMonitor.appState()
                    .filter(state -> state == APP_STATE_FOREGROUND)
                    .subscribe(state -> requestNoticeCount(), throwable -> {
                    }));
        }
        requestNoticeCount();
    }

    /** The user has seen the messages: the red point, the bubble and the manager's copy go away. */
    public void clearRedPointData() {
        redPointData.setValue(State.CLEAR);
        bubbleData.onNext(NoticeCountMessageData.VOID_VALUE);
        noticeRedPointManager.clearRedPoint();
    }

    @Override
    public void onNoticeRedPointDataUpdate(NoticeCountMessageData data) {
        // The manager notifies null when it was cleared; the clear state is already set then.
        if (data != null) {
            handleNoticeData(data);
        }
    }

    private void requestNoticeCount() {
        if (!userCenter.isLogin()) {
            return;
        }
        register(repository.queryNoticeCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    handleNoticeData(data);
                    requestNoticeEnd.onNext(hasBubble(data));
                    messageStatus.onNext(true);
                }, throwable -> {
                    requestNoticeEnd.onNext(false);
                    messageStatus.onNext(true);
                }));
    }

    private void handleNoticeData(NoticeCountMessageData data) {
        redPointData.setValue(data.isHasNew() || data.getNoticeCountInt() > 0 ? State.HAS_NEW : State.NORMAL);
        if (hasBubble(data)) {
            bubbleData.onNext(data);
        }
    }

    private static boolean hasBubble(NoticeCountMessageData data) {
        List<?> list = data.getNoticeList();
        return list != null && !list.isEmpty();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        noticeRedPointManager.unregisterNoticeRedPointListener(this);
    }
}
