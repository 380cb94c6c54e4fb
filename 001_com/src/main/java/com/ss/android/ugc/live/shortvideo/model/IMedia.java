/*
 * Declares no members; LocalImage in this package implements it.
 */
package com.ss.android.ugc.live.shortvideo.model;

public interface IMedia {
}
