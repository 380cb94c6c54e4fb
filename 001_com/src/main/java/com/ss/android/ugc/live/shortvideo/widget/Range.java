/*
 * An integer interval with helpers to snap a location to the nearer end and to compare or
 * overlap-test against another pair of ends.
 */
package com.ss.android.ugc.live.shortvideo.widget;

class Range {
    public int from;
    public int to;

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setTo(int to) {
        this.to = to;
    }

    /**
     * Ties go to `to`: for 0..10, location 5 returns 10 and location 4 returns 0.
     */
    public int getAnchorPosition(int location) {
        return (location - from) - (to - location) >= 0 ? to : from;
    }

    Range(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public boolean contains(int from, int to) {
        // True only when the ends match and `from` is at or after this range's start.
        return this.from <= from && this.to == to;
    }

    public boolean isEqual(int from, int to) {
        // Order-insensitive: (3,7) equals (7,3).
        return (this.from == from && this.to == to) || (this.from == to && this.to == from);
    }

    public boolean isWrappedBy(int min, int max) {
        // True when min or max lies strictly inside; for 0..10, the pair (-5,15) gives false.
        return (min > from && min < to) || (max > from && max < to);
    }
}
