package com.bytedance.ies.web.jsbridge2;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Permission rules by host. A URL on a host with a rule (or a subdomain of it) gets that rule; a
 * URL on a trusted host gets the PRIVATE group; any other the PUBLIC group with no listed methods.
 */
class PermissionConfig {

    static class PermissionRule {
        final PermissionGroup group;
        final Set<String> includedMethods;
        final Set<String> excludedMethods;

        PermissionRule(PermissionGroup group, Set<String> includedMethods, Set<String> excludedMethods) {
            this.group = group;
            this.includedMethods = includedMethods;
            this.excludedMethods = excludedMethods;
        }
    }

    /** The rules fetched for the app could not be read. */
    static class IllegalRemoteConfigException extends Exception {
        IllegalRemoteConfigException(String message) {
            super(message);
        }
    }

    private final Map<String, PermissionRule> rules = new HashMap<>();

    PermissionConfig(Map<String, PermissionRule> rules) {
        if (rules != null) {
            this.rules.putAll(rules);
        }
    }

    PermissionRule getRule(String url, Set<String> trustedHosts) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host != null) {
            for (Map.Entry<String, PermissionRule> entry : rules.entrySet()) {
                if (matches(host, entry.getKey())) {
                    return entry.getValue();
                }
            }
            for (String trustedHost : trustedHosts) {
                if (matches(host, trustedHost)) {
                    return new PermissionRule(PermissionGroup.PRIVATE,
                            Collections.<String>emptySet(), Collections.<String>emptySet());
                }
            }
        }
        return new PermissionRule(PermissionGroup.PUBLIC,
                Collections.<String>emptySet(), Collections.<String>emptySet());
    }

    private static boolean matches(String host, String domain) {
        return host.equals(domain) || host.endsWith("." + domain);
    }
}
