/*
 * Declares an empty class with no fields, methods or annotations.
 */
package com.ss.android.ugc.live.wallet.model;

public class ReservedModelL {
}
