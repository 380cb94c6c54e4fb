/*
 * Implements the repository with a DAO from PicTextPostDatabase for local records and two APIs for
 * network calls. Every DAO call runs inside an Observable on the shared one-thread executor from
 * ExecutorHolder, so database work runs in the order it is subscribed, and results are delivered
 * on the Android main thread. Network calls run on the io scheduler, are observed on the main
 * thread and are unwrapped to their data field.
 */
package com.ss.android.ugc.circle.post.pictext.repository;

import com.ss.android.ugc.circle.post.pictext.cache.PicTextPostDatabase;
import com.ss.android.ugc.circle.post.pictext.cache.PicTextPostDao;
import com.ss.android.ugc.circle.post.pictext.b.PicTextMediaResponse;
import com.ss.android.ugc.core.model.circle.PicTextPostData;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.core.upload.ImageAuthKeyApi;
import com.ss.android.ugc.core.upload.UploadAuthKey;
import com.ss.android.ugc.core.utils.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PicTextPostRepositoryImpl implements PicTextPostRepository {

    private PicTextPostDao dao;
    private ImageAuthKeyApi imageAuthKeyApi;
    private PicTextPostApi picTextPostApi;

    @Override
    public Observable<UploadAuthKey> getImageAuthKey() {
        // The 0 and empty-string arguments are passed as they stand; the map comes after
        // observeOn, so the unwrapping of data runs on the main thread.
        return imageAuthKeyApi.getAuthKey(0, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(authKeyResponse -> authKeyResponse.data);
    }

    @Override
    public Observable<Object> updateFailedPicTextStatus() {
        // A DAO exception thrown inside create reaches the subscriber's onError instead of
        // escaping, because Observable.create catches it.
        return Observable.create(emitter -> {
            dao.updateUnPostPicTextStatus();
            // RxUtils.lock is emitted only as a completion signal; the manager's subscribers
            // ignore its value.
            emitter.onNext(RxUtils.lock);
            emitter.onComplete();
        }).subscribeOn(Schedulers.from(ExecutorHolder.getSingleThreadExecutor()))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Object> delete(PicTextPostData data) {
        return Observable.create(emitter -> {
            dao.deletePicText(data);
            emitter.onNext(RxUtils.lock);
            emitter.onComplete();
        }).subscribeOn(Schedulers.from(ExecutorHolder.getSingleThreadExecutor()))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<PicTextPostData>> getUnPostPicText(long userId) {
        Observable<List<PicTextPostData>> observable = Observable.create(emitter -> {
            // Queries run on the same executor as writes, so a query subscribed after an insert
            // runs after that insert.
            List<PicTextPostData> list = dao.queryAllUnSuccessPicText(userId);
            emitter.onNext(list);
            emitter.onComplete();
        });
        return observable.subscribeOn(Schedulers.from(ExecutorHolder.getSingleThreadExecutor()))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Object> insert(PicTextPostData data) {
        return Observable.create(emitter -> {
            dao.insert(data);
            emitter.onNext(RxUtils.lock);
            emitter.onComplete();
        }).subscribeOn(Schedulers.from(ExecutorHolder.getSingleThreadExecutor()))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Object> update(PicTextPostData data) {
        return Observable.create(emitter -> {
            dao.updatePicText(data);
            emitter.onNext(RxUtils.lock);
            emitter.onComplete();
        }).subscribeOn(Schedulers.from(ExecutorHolder.getSingleThreadExecutor()))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Object> insert(List<PicTextPostData> data) {
        // Emits one marker for each inserted item, and an empty list completes with no emission.
        // An exception from one insert stops the items after it and goes to onError.
        return Observable.fromIterable(data)
                .map(picTextData -> {
                    dao.insert(picTextData);
                    return RxUtils.lock;
                }).subscribeOn(Schedulers.from(ExecutorHolder.getSingleThreadExecutor()))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<PicTextMediaResponse> postPicText(PicTextPostData data) {
        // Sends the circle id, photo uris, uuid, description, the at-users serialized to JSON, and
        // the debate id.
        return picTextPostApi.postPicText(data.getCircleId(), data.getPhotoUris(),
                data.getUuid(), data.getDescription(), JsonUtils.toJSONString(data.getAtUsers()), data.getDebateId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(picTextMediaResponse -> picTextMediaResponse.data);
    }


    @Override
    public Observable<List<PicTextPostData>> getUnPostPicTextFilterCircle(long userId, long circleId) {
        Observable<List<PicTextPostData>> observable = Observable.create(emitter -> {
            // Same threading as getUnPostPicText; only the DAO filter differs.
            List<PicTextPostData> list = dao.queryUnSuccessPicTextFilterCircle(userId, circleId);
            emitter.onNext(list);
            emitter.onComplete();
        });
        return observable.subscribeOn(Schedulers.from(ExecutorHolder.getSingleThreadExecutor()))
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<PicTextPostData>> getUnPostPicTextFilterDebate(long userId, long debateId) {
        Observable<List<PicTextPostData>> observable = Observable.create(emitter -> {
            List<PicTextPostData> list = dao.queryUnSuccessPicTextFilterDebate(userId, debateId);
            emitter.onNext(list);
            emitter.onComplete();
        });
        return observable.subscribeOn(Schedulers.from(ExecutorHolder.getSingleThreadExecutor()))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The DAO is taken from the database once here and reused for every call.
     */
    public PicTextPostRepositoryImpl(ImageAuthKeyApi imageAuthKeyApi, PicTextPostApi picTextPostApi, PicTextPostDatabase db) {
        this.dao = db.picTextPostDao();
        this.imageAuthKeyApi = imageAuthKeyApi;
        this.picTextPostApi = picTextPostApi;
    }
}
