/*
 * Lets callers pass a ticket string to whatever implements this interface.
 */
package com.ss.android.ugc.core.depend.web;

public interface IReverfyAccountService {
    void setTicket(String ticket);
}
