/*
 * Abstract base type with no members of its own.
 */
package com.ss.android.ugc.live.at.di;

public abstract class AtFriendBaseModule {
}
