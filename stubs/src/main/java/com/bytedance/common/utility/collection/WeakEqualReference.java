// Stand-in for the common utility library's weak reference that compares by referent (not served by any registry).
package com.bytedance.common.utility.collection;

import java.lang.ref.WeakReference;

public class WeakEqualReference<T> extends WeakReference<T> {
    public WeakEqualReference(T referent) {
        super(referent);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeakReference)) {
            return false;
        }
        Object mine = get();
        return mine != null && mine == ((WeakReference<?>) o).get();
    }

    @Override
    public int hashCode() {
        T t = get();
        return t == null ? 0 : t.hashCode();
    }
}
