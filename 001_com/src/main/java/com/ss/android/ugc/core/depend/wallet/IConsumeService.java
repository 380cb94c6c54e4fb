/*
 * Declares no methods and serves only as a type.
 */
package com.ss.android.ugc.core.depend.wallet;

public interface IConsumeService {
}
