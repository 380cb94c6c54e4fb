/*
 * List response whose extra part is the plain Extra type.
 */
package com.ss.android.ugc.core.model;

public class ListResponse<T> extends BaseListResponse<T, Extra> {
}
