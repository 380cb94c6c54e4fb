/*
 * Base for objects that can return their whole content as a JSON string.
 */
package cn.zenbedex.android.core.model;

public abstract class JsonSource {
    public abstract String toJsonString();
}
