/*
 * Keeps a static registry that maps integer event ids to containers of Callback2 listeners and
 * dispatches events to them on the main thread. Callers register with addCallback and unregister
 * with removeCallback. notifyCallback validates the parameters, checks the thread and then invokes
 * each listener for the id in turn. A listener may call abortDispatch to stop the rest of the
 * current dispatch. All state is static and shared across the process.
 */
package com.ss.android.ugc.live.callback;

import android.os.Looper;
import android.support.v4.util.SparseArrayCompat;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakContainer;

import java.util.Iterator;

public class CallbackHub {
    /**
     * Keyed by EventType.mId, so separate EventType objects with equal ids share one listener
     * container.
     */
    private static SparseArrayCompat<WeakContainer<Callback2>> callbacks = new SparseArrayCompat<>();
    /**
     * Reset at the start of each non-empty dispatch and checked before every listener, so a call
     * made outside a dispatch is overwritten by the next one.
     */
    private static boolean dispatchAborted = false;

    public CallbackHub() {
    }

    public static void abortDispatch() {
        dispatchAborted = true;
    }

    /**
     * A null type or callback is ignored, and an id with no container is a no-op.
     */
    public static void removeCallback(CallbackHub.EventType type, Callback2 callback) {
        if(type != null && callback != null) {
            WeakContainer<Callback2> container = callbacks.get(type.mId);
            if(container != null) {
                container.remove(callback);
            }

        }
    }

    public static void addCallback(CallbackHub.EventType type, Callback2 callback) {
        if(type != null && callback != null) {
            WeakContainer<Callback2> container = callbacks.get(type.mId);
            // The container is created on the first registration for an id and is not removed
            // here, even after it empties.
            if(container == null) {
                container = new WeakContainer<>();
                callbacks.put(type.mId, container);
            }

            container.add(callback);
        }
    }

    public static void notifyCallback(CallbackHub.EventType type, Object ... params) {
        if(type != null) {
            // Invalid parameters or a call off the main thread are logged, and the event then
            // reaches no listener.
            if(!type.checkParams(params)) {
                Logger.alertErrorInfo("type:" + type.mId + "; params is not valid:" + params);
            } else if(Looper.myLooper() != Looper.getMainLooper()) {
                Logger.alertErrorInfo("must be in the main thread !");
            } else {
                WeakContainer<Callback2> container = callbacks.get(type.mId);
                if(container != null && container.size() != 0) {
                    dispatchAborted = false;
                    Iterator<Callback2> iterator = container.iterator();

                    while(iterator.hasNext()) {
                        Callback2 callback = iterator.next();
                        // The flag is tested after next() has already advanced, so the callback
                        // fetched in this step is skipped as well.
                        if(dispatchAborted) {
                            break;
                        }

                        if(callback != null) {
                            try {
                                callback.onCallback(params);
                            } catch (Exception e) {
                                if(Logger.debug()) {
                                    Logger.throwException(e);
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Compared only by mId: equals requires the exact same class, and hashCode is the id itself,
     * so two new EventType(1) objects are equal.
     */
    public static class EventType {
        public final int mId;

        public EventType(int id) {
            this.mId = id;
        }

        public boolean equals(Object other) {
            if(this == other) {
                return true;
            } else if(other != null && this.getClass() == other.getClass()) {
                CallbackHub.EventType otherType = (CallbackHub.EventType)other;
                return this.mId == otherType.mId;
            } else {
                return false;
            }
        }

        public int hashCode() {
            return this.mId;
        }

        /**
         * The default accepts any parameters; notifyCallback drops the event whenever this returns
         * false.
         */
        public boolean checkParams(Object ... params) {
            return true;
        }
    }
}
