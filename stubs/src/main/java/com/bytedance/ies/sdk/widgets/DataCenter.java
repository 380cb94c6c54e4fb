// Stand-in for the ies widgets library's data center (not served by any registry).
package com.bytedance.ies.sdk.widgets;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the latest value of each key and tells the key's observers on put. observe() ends with
 * the owner's lifecycle; observeForever() lasts until removeObserver. Observers run on the main thread.
 */
public class DataCenter extends ViewModel {
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, List<Observer<KVData>>> observers = new HashMap<>();
    private final List<Observer<KVData>> ownerBound = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LifecycleOwner lifecycleOwner;

    public static DataCenter create(ViewModelProvider provider, LifecycleOwner owner) {
        DataCenter dataCenter = provider.get(DataCenter.class);
        dataCenter.setLifecycleOwner(owner);
        return dataCenter;
    }

    private void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == null || owner == lifecycleOwner) {
            return;
        }
        lifecycleOwner = owner;
        owner.getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    removeOwnerBound();
                }
            }
        });
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public <T> DataCenter observe(String key, Observer<KVData> observer) {
        return observe(key, observer, false);
    }

    public <T> DataCenter observe(String key, Observer<KVData> observer, boolean notifyCurrent) {
        addObserver(key, observer, notifyCurrent);
        synchronized (this) {
            if (!ownerBound.contains(observer)) {
                ownerBound.add(observer);
            }
        }
        return this;
    }

    public <T> DataCenter observeForever(String key, Observer<KVData> observer) {
        return observeForever(key, observer, false);
    }

    public <T> DataCenter observeForever(String key, Observer<KVData> observer, boolean notifyCurrent) {
        addObserver(key, observer, notifyCurrent);
        return this;
    }

    private void addObserver(String key, Observer<KVData> observer, boolean notifyCurrent) {
        if (key == null || observer == null) {
            return;
        }
        boolean hasValue;
        Object value;
        synchronized (this) {
            List<Observer<KVData>> list = observers.get(key);
            if (list == null) {
                list = new ArrayList<>();
                observers.put(key, list);
            }
            if (!list.contains(observer)) {
                list.add(observer);
            }
            hasValue = values.containsKey(key);
            value = values.get(key);
        }
        if (notifyCurrent && hasValue) {
            deliver(observer, new KVData(key, value));
        }
    }

    public DataCenter removeObserver(Observer<KVData> observer) {
        synchronized (this) {
            for (List<Observer<KVData>> list : observers.values()) {
                list.remove(observer);
            }
            ownerBound.remove(observer);
        }
        return this;
    }

    public DataCenter removeObserver(String key, Observer<KVData> observer) {
        synchronized (this) {
            List<Observer<KVData>> list = observers.get(key);
            if (list != null) {
                list.remove(observer);
            }
        }
        return this;
    }

    private synchronized void removeOwnerBound() {
        for (Observer<KVData> observer : ownerBound) {
            for (Iterator<List<Observer<KVData>>> it = observers.values().iterator(); it.hasNext(); ) {
                it.next().remove(observer);
            }
        }
        ownerBound.clear();
    }

    public <T> DataCenter put(String key, T value) {
        if (key == null) {
            return this;
        }
        List<Observer<KVData>> targets;
        synchronized (this) {
            values.put(key, value);
            List<Observer<KVData>> list = observers.get(key);
            targets = list == null ? null : new ArrayList<>(list);
        }
        if (targets != null) {
            KVData data = new KVData(key, value);
            for (Observer<KVData> observer : targets) {
                deliver(observer, data);
            }
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key) {
        return (T) values.get(key);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key, T defaultValue) {
        if (!values.containsKey(key)) {
            return defaultValue;
        }
        Object value = values.get(key);
        return value == null ? defaultValue : (T) value;
    }

    public synchronized boolean has(String key) {
        return values.containsKey(key);
    }

    private void deliver(final Observer<KVData> observer, final KVData data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observer.onChanged(data);
        } else {
            mainHandler.post(() -> observer.onChanged(data));
        }
    }

    @Override
    protected void onCleared() {
        synchronized (this) {
            values.clear();
            observers.clear();
            ownerBound.clear();
        }
        mainHandler.removeCallbacksAndMessages(null);
    }
}
