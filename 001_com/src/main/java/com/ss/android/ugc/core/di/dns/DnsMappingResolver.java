/*
 * Resolves host names for OkHttp. When NetworkUtils enables DNS mapping, it uses the API request
 * interceptor's mapping; otherwise, or when that mapping yields nothing, it uses the system
 * resolver.
 */
package com.ss.android.ugc.core.di.dns;

import com.ss.android.common.util.NetworkUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class DnsMappingResolver implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (!NetworkUtils.getUseDnsMapping()) {
            return Dns.SYSTEM.lookup(hostname);
        }
        List<InetAddress> resolve = null;
        // Any exception from the interceptor is swallowed, so a failing mapping falls through to
        // the system lookup below, which may itself throw UnknownHostException.
        try {
            NetworkUtils.ApiRequestInterceptor interceptor = NetworkUtils.getApiRequestInterceptor();
            if (interceptor != null) {
                resolve = interceptor.resolveInetAddresses(hostname);
            }
        } catch (Exception e) {
        }

        if (resolve == null || resolve.isEmpty()) {
            resolve = Dns.SYSTEM.lookup(hostname);
        }
        return resolve;
    }
}
