/*
 * Single-object response whose extra part is the plain Extra type.
 */
package com.ss.android.ugc.core.model;

public class Response<T> extends BaseResponse<T, Extra> {
}
