/*
 * An abstract class with no members; it holds no state and cannot be instantiated.
 */
package com.ss.android.ugc.live.at.di;

public abstract class AtFriendScope {
}
