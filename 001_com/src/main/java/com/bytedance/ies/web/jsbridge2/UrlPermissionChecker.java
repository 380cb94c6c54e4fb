/*
 * Decides whether a page URL may call a given bridge method. checkUrlPermission is the entry
 * point. It first screens by host, then by blocked method names, then by an optional external
 * validator. After that it falls through to the synchronized isPermitted or isPermittedLocally,
 * and both hand off to checkPermission and the PermissionConfig rules. Trusted hosts and blocked
 * names are private copies that can grow later, and listeners are forwarded to the shared holder
 * taken from JsBridgeHost.
 */
package com.bytedance.ies.web.jsbridge2;

import android.net.Uri;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

class UrlPermissionChecker {
    /**
     * Optional hook: when it is set and it claims a URL, its shouldIntercept answer replaces the
     * config-based check.
     */
    public IBridgePermissionConfigurator.PermissionValidator jsbPermissionValidator;
    /**
     * 权限配置
     */
    private final PermissionConfig config;
    /**
     * Read from JsBridgeHost when the checker is created, so it may be null, and the listener
     * methods then do nothing.
     */
    private final PermissionListenerHolder listener = JsBridgeHost.permissionListenerHolder;

    private final Set<String> trustedHosts;
    private final Set<String> blockedNames;

    void addTrustedHosts(Collection<String> hosts) {
        trustedHosts.addAll(hosts);
    }

    void addBlockedNames(Collection<String> names) {
        blockedNames.addAll(names);
    }

    void addListener(PermissionListenerHolder.PermissionEvent listener) {
        if (this.listener != null) {
            this.listener.addListener(listener);
        }
    }

    void removeListener(PermissionListenerHolder.PermissionEvent listener) {
        if (this.listener != null) {
            this.listener.removeListener(listener);
        }
    }

    final synchronized boolean isPermitted(String url, BridgeMethod method) throws PermissionConfig.IllegalRemoteConfigException {
        return checkPermission(url, method, true);
    }

    final synchronized boolean isPermittedLocally(String url, BridgeMethod method) {
        return checkPermission(url, method, false);
    }

    UrlPermissionChecker(PermissionConfig config,
            Set<String> trustedHosts, Set<String> blockedNames) {
        this.config = config;
        // Copies the given sets, so later add calls never change the caller's sets; insertion
        // order is kept.
        this.trustedHosts = new LinkedHashSet<>(trustedHosts);
        this.blockedNames = new LinkedHashSet<>(blockedNames);
    }

    /**
     * 根据权限配置检查URL权限
     */
    private boolean checkPermission(String url, BridgeMethod method, boolean isRemote) {
        // Local checks and a missing config both grant access, so isPermittedLocally always
        // returns true. Otherwise an explicit include beats an explicit exclude, and only then
        // does the group order decide.
        if (!isRemote || config == null) {
            return true;
        }
        PermissionConfig.PermissionRule rule = config.getRule(url, trustedHosts);
        if (rule.includedMethods.contains(method.getName())) {
            return true;
        }
        if (rule.excludedMethods.contains(method.getName())) {
            return false;
        }
        return rule.group.compareTo(method.getPermissionGroup()) < 0;
    }
    
    final synchronized boolean checkUrlPermission(boolean isRemote, String url, BridgeMethod method) throws PermissionConfig.IllegalRemoteConfigException {
        Uri uri = Uri.parse(url);
        String urlHost = uri.getHost();
        // javascript schema will return null hostname
        if (urlHost == null) {
            return true;
        }

        if (blockedNames.contains(method.getName())) {
            return false;
        }
        
        for (String trustedHost : trustedHosts) {
            String host = uri.getHost();
            if (!host.equals(trustedHost) && !urlHost.endsWith("." + trustedHost)) {
                continue;
            }
            return false;
        }

        if (jsbPermissionValidator != null && jsbPermissionValidator.shouldValidateUrl(url)) {
            return jsbPermissionValidator.shouldIntercept(url, method.getName());
        }

        return isRemote ? isPermitted(url, method) : isPermittedLocally(url, method);
    }
}
