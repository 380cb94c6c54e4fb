/*
 * Coarse categories of effect failure: download, storage space, or anything else.
 */
package com.ss.android.ugc.effectmanager.model;

public enum EffectError {
    DOWNLOAD_ERROR,
    NO_SPACE_ERROR,
    COMMON_ERROR
}
