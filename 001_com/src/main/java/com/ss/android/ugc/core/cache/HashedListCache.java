/*
 * Keeps one synchronized list per key hash, so distinct keys whose hashes match share a list and
 * an event stream. Each mutator changes the list while holding the instance lock, then calls
 * notifyChange after releasing it. notifyChange posts a CacheEvent only if observe has already
 * created the subject for that hash. Only append runs the merge policy, and only the two put forms
 * and append run the discard policy. Entries in lists and subjects are made on first use and are
 * never removed, so clear leaves an empty list behind.
 */
package com.ss.android.ugc.core.cache;

import com.ss.android.ugc.core.cache.model.CacheChange;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists stored by the hash of their key, so keys that hash alike share one list. Appended pages
 * pass through the merge policy (key, stored items, operation, new items -> items to add), then
 * the whole list through the discard policy (key, items -> items to keep).
 */
public class HashedListCache<K, V> implements FeedItemCache<K, V> {

    /**
     * When this is null or throws, hashOf falls back to key.hashCode().
     */
    private final Function<K, Integer> hash;
    private final Function4<K, List<V>, Integer, List<V>, List<V>> mergePolicy;
    private final BiFunction<K, List<V>, List<V>> discardPolicy;
    /**
     * Guarded by the instance lock. Each value is a synchronizedList because get(K) hands the live
     * list to callers outside that lock.
     */
    private final Map<Integer, List<V>> lists = new HashMap<>();
    private final Map<Integer, Subject<CacheEvent<Object>>> subjects = new HashMap<>();

    public HashedListCache(Function<K, Integer> hash,
                           Function4<K, List<V>, Integer, List<V>, List<V>> mergePolicy,
                           BiFunction<K, List<V>, List<V>> discardPolicy) {
        this.hash = hash;
        this.mergePolicy = mergePolicy;
        this.discardPolicy = discardPolicy;
    }

    /**
     * With no policies, keys bucket by hashCode, appends are taken whole and nothing is trimmed.
     */
    public HashedListCache() {
        this(null, null, null);
    }

    private Integer hashOf(K key) {
        // A null key maps to 0, so it shares a list with any key whose hash is 0, such as
        // Integer.valueOf(0).
        if (key == null) {
            return 0;
        }
        if (hash == null) {
            return key.hashCode();
        }
        try {
            return hash.apply(key);
        } catch (Exception e) {
            return key.hashCode();
        }
    }

    /**
     * Creates and stores an empty list on first access, so even size or find leaves an entry.
     * Callers must hold the instance lock, since lists is a plain HashMap.
     */
    private List<V> listOf(K key) {
        Integer h = hashOf(key);
        List<V> list = lists.get(h);
        if (list == null) {
            list = Collections.synchronizedList(new ArrayList<V>());
            lists.put(h, list);
        }
        return list;
    }

    private List<V> merge(K key, List<V> stored, int op, List<V> items) {
        // Without a policy the caller's own list is returned, so append adds and returns exactly
        // what was passed.
        if (mergePolicy == null) {
            return items;
        }
        try {
            List<V> merged = mergePolicy.apply(key, stored, op, items);
            // A null result adds nothing. A thrown exception falls back to adding every item
            // unmerged.
            return merged == null ? new ArrayList<V>() : merged;
        } catch (Exception e) {
            return items;
        }
    }

    private void discard(K key, List<V> list) {
        if (discardPolicy == null) {
            return;
        }
        try {
            List<V> kept = discardPolicy.apply(key, list);
            // A result that is the same instance is taken as already applied. Any other result is
            // copied before the clear, because it may be a view of list, such as a subList, that
            // clear would wipe.
            if (kept != list) {
                List<V> copy = kept == null ? new ArrayList<V>() : new ArrayList<>(kept);
                list.clear();
                list.addAll(copy);
            }
        } catch (Exception ignored) {
        }
    }

    private void notifyChange(K key, int op, int position, List<V> items) {
        Subject<CacheEvent<Object>> subject;
        // Only the lookup is locked. onNext runs after the lock is released, so other threads'
        // cache calls do not wait on subscriber code.
        synchronized (this) {
            subject = subjects.get(hashOf(key));
        }
        if (subject != null) {
            // The event gets its own copy, so later edits to the cached or passed list do not
            // change what observers read.
            List<Object> changed = items == null ? new ArrayList<>() : new ArrayList<Object>(items);
            subject.onNext(new CacheEvent<>(op, position, changed));
        }
    }

    @Override
    public synchronized List<V> get(K key) {
        // Returns the live list: changes made through it skip the policies and emit no event.
        return listOf(key);
    }

    @Override
    public synchronized V get(K key, int index) {
        List<V> list = listOf(key);
        // An out-of-range index yields null, the same as a stored null item.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    @Override
    public void put(K key, List<V> items) {
        List<V> added;
        synchronized (this) {
            List<V> list = listOf(key);
            // Null means empty. The OP_PUT event carries this copy at position 0, even if discard
            // then drops some of it.
            added = items == null ? new ArrayList<V>() : new ArrayList<>(items);
            list.clear();
            list.addAll(added);
            discard(key, list);
        }
        notifyChange(key, CacheChange.OP_PUT, 0, added);
    }

    @Override
    public void put(K key, int index, V item) {
        synchronized (this) {
            List<V> list = listOf(key);
            // An index outside 0..size-1 is ignored silently with no event, so this never grows
            // the list.
            if (index < 0 || index >= list.size()) {
                return;
            }
            list.set(index, item);
        }
        notifyChange(key, CacheChange.OP_UPDATE, index, Collections.singletonList(item));
    }

    @Override
    public List<V> append(K key, List<V> items) {
        List<V> added;
        int position;
        synchronized (this) {
            List<V> list = listOf(key);
            // The event position is the old size. With 3 stored items and 2 merged items added,
            // the event reads position 3, count 2.
            position = list.size();
            // A null page adds nothing but still emits an OP_APPEND event with count 0. The merge
            // policy sees the live list before the new items are added.
            added = items == null ? new ArrayList<V>() : merge(key, list, CacheChange.OP_APPEND, items);
            list.addAll(added);
            discard(key, list);
        }
        // The event and the return value describe what was added, not what discard kept.
        notifyChange(key, CacheChange.OP_APPEND, position, added);
        return added;
    }

    @Override
    public void insert(K key, int index, V item) {
        insert(key, index, Collections.singletonList(item));
    }

    @Override
    public void insert(K key, int index, List<V> items) {
        // Null or empty input changes nothing and emits no event.
        if (items == null || items.isEmpty()) {
            return;
        }
        int position;
        synchronized (this) {
            List<V> list = listOf(key);
            // Clamps into 0..size. With 4 stored items, index 10 inserts at 4 (the end) and index
            // -2 inserts at 0.
            position = Math.max(0, Math.min(index, list.size()));
            list.addAll(position, items);
        }
        notifyChange(key, CacheChange.OP_INSERT, position, items);
    }

    @Override
    public boolean delete(K key, V item) {
        int index;
        synchronized (this) {
            List<V> list = listOf(key);
            // Matches by equals and removes only the first equal item; later duplicates stay.
            index = list.indexOf(item);
            if (index < 0) {
                return false;
            }
            list.remove(index);
        }
        notifyChange(key, CacheChange.OP_DELETE, index, Collections.singletonList(item));
        return true;
    }

    @Override
    public V delete(K key, int index) {
        V removed;
        synchronized (this) {
            List<V> list = listOf(key);
            if (index < 0 || index >= list.size()) {
                // Returns null with no event. A null return can also mean the removed item was
                // itself null.
                return null;
            }
            removed = list.remove(index);
        }
        notifyChange(key, CacheChange.OP_DELETE, index, Collections.singletonList(removed));
        return removed;
    }

    @Override
    public void clear(K key) {
        List<V> removed;
        synchronized (this) {
            List<V> list = listOf(key);
            // Copied before clearing so the event can list the removed items. An already empty
            // list still emits an event with count 0.
            removed = new ArrayList<>(list);
            list.clear();
        }
        notifyChange(key, CacheChange.OP_CLEAR, 0, removed);
    }

    @Override
    public synchronized int size(K key) {
        return listOf(key).size();
    }

    @Override
    public synchronized int indexOf(K key, V item) {
        return listOf(key).indexOf(item);
    }

    @Override
    public synchronized V find(K key, ItemMatcher<V> matcher) {
        // A null matcher finds nothing.
        if (matcher == null) {
            return null;
        }
        for (V item : listOf(key)) {
            if (matcher.test(item)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public synchronized Observable<CacheEvent<Object>> observe(K key) {
        Integer h = hashOf(key);
        Subject<CacheEvent<Object>> subject = subjects.get(h);
        if (subject == null) {
            // Serialized because notifyChange may call onNext from several threads at once. A
            // PublishSubject replays nothing, so a subscriber sees only changes made after it
            // subscribes.
            subject = PublishSubject.<CacheEvent<Object>>create().toSerialized();
            subjects.put(h, subject);
        }
        return subject;
    }
}
