/*
 * Marker interface with no members, so it puts no demands on implementers.
 */
package com.ss.android.ugc.core;

public interface ISmartPhone {
}
