/*
 * Serializable result: a message, untyped data and a success flag, defaulting to empty, null and
 * false.
 */
package cn.zenbedex.android.core.model;

import java.io.Serializable;

public final class ResultHolder implements Serializable {
    public String message = "";
    public Object data = null;
    public boolean success = false;
}
