/*
 * Interface that declares no constants or methods.
 */
package com.ss.android.ugc.core.model.ad;

public interface SSAdConstant {
}
