package com.ss.android.ugc.core.nav;

/**
 * As {@link RedPointManager}.
 */
public interface IRedPointManager extends RedPointManager {
}
