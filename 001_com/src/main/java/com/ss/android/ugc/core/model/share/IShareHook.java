/*
 * Empty marker interface with no members; implementing it adds no behaviour.
 */
package com.ss.android.ugc.core.model.share;

public interface IShareHook {
}
