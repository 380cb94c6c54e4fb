/*
 * Holds a block tree's shared data in two concurrent maps, one keyed by string and one by runtime
 * class, each paired with RxJava PublishSubjects so callers can observe changes. putData,
 * removeData, putBundle and putAndNotify update a map and then push the new value, or
 * NULL_SENTINEL when it is gone, to the matching subjects. putByClass and putDataWithoutNotify
 * write without notifying. Class lookups match by assignability, so asking for a supertype finds a
 * stored subtype instance.
 */
package com.ss.android.lightblock;

import android.content.Intent;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class BlockDataStore {
    private Map<String, Object> dataByKey = new ConcurrentHashMap<>();
    private Map<String, Subject> subjectsByKey = new ConcurrentHashMap<>();
    private Map<Class, Object> dataByClass = new ConcurrentHashMap<>();
    private Map<Class, Subject> subjectsByClass = new ConcurrentHashMap<>();


    /**
     * Emitted in place of null, since RxJava subjects do not accept null values; observers receive
     * this object when a key or class has been cleared.
     */
    static Object NULL_SENTINEL = new Object();

    Object getData(String key) {
        return dataByKey.get(key);
    }

    void putIntent(Intent intent) {
        if (intent != null) {
            // Only the extras are stored, each through putData, so every extra notifies its key's
            // observers.
            putBundle(intent.getExtras());
        }
    }

    <T> void putByClass(T t) {
        if (t != null) {
            dataByClass.put(t.getClass(), t);
        }
    }

    void removeData(String key) {
        dataByKey.remove(key);
        notifyObservers(key);
    }

    void putBundle(Bundle bundle) {
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                putData(key, bundle.get(key));
            }
        }
    }

    <T> Observable<T> observeData(String key) {
        Observable<T> observable;
        // The subject is created lazily on first observation and reused afterwards, so all
        // observers of one key share it.
        if (subjectsByKey.containsKey(key)) {
            observable = subjectsByKey.get(key);
        } else {
            Subject<T> subject = PublishSubject.create();
            observable = subject;
            subjectsByKey.put(key, subject);
        }
        // A PublishSubject replays nothing, so the current value, if any, is prepended; an absent
        // key yields only later changes.
        return getData(key) != null ? observable.startWith((T) getData(key)) : observable;
    }

    <T> Observable<T> observeClass(Class<T> tClass) {
        Observable<T> observable;
        if (subjectsByClass.containsKey(tClass)) {
            observable = subjectsByClass.get(tClass);
        } else {
            Subject<T> subject = PublishSubject.create();
            observable = subject;
            subjectsByClass.put(tClass, subject);
        }
        return getByClass(tClass) != null ? observable.startWith(getByClass(tClass)) : observable;
    }

    void removeClass(Class tClass) {
        // Every entry whose class is tClass or a subclass is removed; for example,
        // removeClass(Object.class) empties the map.
        for (Class aClass : dataByClass.keySet()) {
            if (tClass.isAssignableFrom(aClass)) {
                dataByClass.remove(aClass);
            }
        }
        notifyClassObservers(tClass);
    }

    void notifyClassObservers(Class tClass) {
        Object data = getByClass(tClass);
        for (Class aClass : subjectsByClass.keySet()) {
            // Subjects registered for tClass or any of its supertypes get the value, so an
            // observer of a base type also hears about subtype updates.
            if (aClass.isAssignableFrom(tClass)) {
                subjectsByClass.get(aClass).onNext(data == null ? NULL_SENTINEL : data);
            }
        }
    }

    <T> T getByClass(Class<T> tClass) {
        // Returns whichever assignable entry the map iterates to first; with two stored subtypes
        // of tClass, this code does not fix which one wins.
        for (Class aClass : dataByClass.keySet()) {
            if (tClass.isAssignableFrom(aClass)) {
                return (T) dataByClass.get(aClass);
            }
        }
        return null;
    }

    void notifyObservers(String key) {
        if (subjectsByKey.containsKey(key)) {
            subjectsByKey.get(key).onNext(getData(key) == null ? NULL_SENTINEL : getData(key));
        }
    }

    <T> void putAndNotify(T data) {
        if (data != null) {
            dataByClass.put(data.getClass(), data);
            notifyClassObservers(data.getClass());
        }
    }

    /**
     * Unlike putData, observers are not told; a null value removes the key.
     */
    public void putDataWithoutNotify(String key, Object data) {
        if (data == null) {
            dataByKey.remove(key);
        } else {
            dataByKey.put(key, data);
        }
    }

    void putData(String key, Object data) {
        if (data == null) {
            removeData(key);
        } else {
            dataByKey.put(key, data);
            notifyObservers(key);
        }
    }
}
