package com.ss.android.ugc.core.cache.model;

/**
 * What changed in the list cached under one key.
 */
public class CacheChange {

    public static final int OP_PUT = 0;
    public static final int OP_APPEND = 1;
    public static final int OP_INSERT = 2;
    public static final int OP_UPDATE = 3;
    public static final int OP_DELETE = 4;
    public static final int OP_CLEAR = 5;

    private final int op;
    private final int position;
    private final int count;

    public CacheChange(int op, int position, int count) {
        this.op = op;
        this.position = position;
        this.count = count;
    }

    public int getOp() {
        return op;
    }

    /** The first index that changed. */
    public int getPosition() {
        return position;
    }

    /** How many items changed from {@link #getPosition()} on. */
    public int getCount() {
        return count;
    }
}
