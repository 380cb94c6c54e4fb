/*
 * Declares no methods, so implementers share only this type.
 */
package com.ss.android.ugc.core.depend.im;

public interface IVcdCleanNotifyService {
}
