/*
 * Lists the two bridge kinds, TYPE_H5 and TYPE_MICRO_APP, as plain constants with no fields.
 */
package com.ss.android.ugc.core.bridge;

public enum BridgeType {
    TYPE_H5,
    TYPE_MICRO_APP
}
