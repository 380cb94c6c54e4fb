/*
 * Hands a response's status code and request URL to verifySms.
 */
package com.ss.android.ugc.core.depend;

public interface ILoginRiskManager {
    void verifySms(int statusCode, String reqUrl);
}
