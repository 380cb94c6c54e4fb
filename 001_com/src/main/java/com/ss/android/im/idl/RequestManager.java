/*
 * Acts as a process-wide singleton that passes outgoing requests to the request queue and relays
 * their results to the main thread. Results and errors that reach this class are posted to a
 * main-looper handler, where ResponseHandlerManager picks a handler by request class. It also
 * tracks a synchronization position for each id. The position is cached in memory and backed by a
 * database table, and the cache is cleared when the login observer reports a logout.
 */
package com.ss.android.im.idl;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.im.db.ImDatabase;
import com.ss.android.im.db.task.ImTask;
import com.ss.android.im.client.login.LoginObserver;
import com.ss.android.im.client.login.LoginState;
import com.ss.android.im.client.ObserverRegistry;
import com.ss.android.im.client.callback.RequestCallback;
import com.ss.android.im.idl.base.IRequestService;
import com.ss.android.im.idl.base.IResponseHandler;
import com.ss.android.im.idl.base.Request;
import com.ss.android.im.idl.base.Response;
import com.ss.android.im.idl.base.SynchronousDataRequest;
import com.ss.android.im.queue.RequestQueue;
import com.ss.android.im.util.Logger2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestManager implements LoginObserver, IRequestService, IResponseHandler {

    private static final String TAG = "RequestManager";

    public static final long INVALID_TIME = -1;

    /**
     * Keyed by the request's synchronous id. It can hold a position that is newer than the
     * database value until the owning request succeeds.
     */
    private Map<String, Long> mSynchronousPositionMap = new ConcurrentHashMap<String, Long>();
    /**
     * Bound to the main looper, so response dispatch runs on the UI thread no matter which thread
     * delivered the result.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holder idiom: the instance is created on the first inst() call, and class initialization
     * guarantees there is only one.
     */
    private static final class Single {
        private static final RequestManager single = new RequestManager();
    }

    public static RequestManager inst() {
        return Single.single;
    }

    RequestManager() {
        // Registering in the constructor means the singleton gets logout notifications from the
        // moment it exists.
        ObserverRegistry.registerObserver(LoginObserver.class, this);
    }

    @Override
    public void addRequest(final Request request) {
        Logger2.v(TAG + "::addRequest: " + request.getClass().getName());
        RequestQueue.inst().addRequest(request);
    }

    @Override
    public boolean onRequestResponse(final Request request, final Response response) {
        // The dispatch is deferred, so this method returns before any handler runs. The returned
        // true therefore says nothing about the handler's outcome.
        mMainHandler.post(new Runnable() {
            @Override public void run() {
                ResponseHandlerManager.inst().onRequestResponse(request, response);
            }
        });
        return true;
    }

    @Override
    public boolean onRequestError(final Request request, final int errorCode, final Exception error) {
        mMainHandler.post(new Runnable() {
            @Override public void run() {
                ResponseHandlerManager.inst().onRequestError(request, errorCode, error);
            }
        });
        return true;
    }

    @Override
    public void onLogin(LoginState loginState, int retCode) {

    }

    @Override
    public void onLogout() {
        mSynchronousPositionMap.clear();
    }



    public long getSynchronousPosition(SynchronousDataRequest request) {
        String encryptId = request.getSynchronousId();
        // Only a positive cached value is returned. A missing, null, zero or negative entry falls
        // through to the DAO, so a cached 0 still reads the database.
        if (mSynchronousPositionMap.containsKey(encryptId)) {
            Long postion = mSynchronousPositionMap.get(encryptId);
            if (postion != null && postion > 0) {
                return postion;
            }
        }
        return ImDatabase.getSynchronousPositionDao().getSynchronousPosition(encryptId);
    }

    public void setSynchronousPosition(final SynchronousDataRequest request, final long synchronousPosition) {
        final String encryptId = request.getSynchronousId();
        // The cache is updated at once, so later reads see this position even if the request fails
        // and the value is never persisted.
        mSynchronousPositionMap.put(encryptId, synchronousPosition);
        // Persist the position only once the request has succeeded
        request.addCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                storeSynchronousPosition(request, synchronousPosition);
            }

            @Override
            public void onError(int errorCode, Exception error) {

            }
        });
    }

    /**
     * Hands the DAO write to ImTask.executeIM instead of writing on the thread that invoked the
     * success callback.
     */
    private void storeSynchronousPosition(SynchronousDataRequest request, final long minTime) {
        final String outter = request.getSynchronousId();
        ImTask task = new ImTask() {
            public void run() {
                ImDatabase.getSynchronousPositionDao().updateSynchronousPosition(outter, minTime);
            }
        };
        ImTask.executeIM(task);
    }



}
