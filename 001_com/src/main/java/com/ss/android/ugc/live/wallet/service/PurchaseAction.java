/*
 * Common shape for purchases: execute returns the server status code, and getType returns a fixed
 * kind code.
 */
package com.ss.android.ugc.live.wallet.service;

public interface PurchaseAction {

    int execute() throws Exception;

    int getType();
}
