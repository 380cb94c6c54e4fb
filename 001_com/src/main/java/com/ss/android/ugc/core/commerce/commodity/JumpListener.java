/*
 * An empty interface with no methods; ICommercialService.show accepts it as a parameter type.
 */
package com.ss.android.ugc.core.commerce.commodity;

public interface JumpListener {
}
