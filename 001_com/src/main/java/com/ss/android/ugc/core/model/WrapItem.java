/*
 * Wraps any object with an int type tag, with equality and hashing defined on both the tag and the
 * object.
 */
package com.ss.android.ugc.core.model;

public class WrapItem {

    private int type;
    private Object object;


    public Object getObject() {
        return object;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        int result = type;
        // Uses the usual 31-multiplier combine, so type 2 with a null object gives 62.
        result = 31 * result + (object != null ? object.hashCode() : 0);
        return result;
    }

    /**
     * hashCode depends on these mutable fields, so changing type or object while the instance is a
     * HashSet element or HashMap key makes it unfindable there.
     */
    public void setObject(Object object) {
        this.object = object;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Because getClass is compared, a subclass instance never equals a plain WrapItem.
        if (o == null || getClass() != o.getClass())
            return false;

        WrapItem wrapItem = (WrapItem) o;

        if (type != wrapItem.type)
            return false;
        return object != null ? object.equals(wrapItem.object)
                : wrapItem.object == null;
    }

    public WrapItem(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public WrapItem() {
    }
}
