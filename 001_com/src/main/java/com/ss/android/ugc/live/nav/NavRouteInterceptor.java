/*
 * Rewrites route URIs that match a routeMap key to that key's mapped target. matchInterceptRules
 * picks a key whose authority and path equal the URI's and whose query pairs the URI contains, and
 * caches the pair in lastMatch. onInterceptRoute reuses that rule for the same URI, and rewriteUrl
 * swaps in the target's authority, path and query pairs.
 */
package com.ss.android.ugc.live.nav;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.router.RouteIntent;
import com.bytedance.router.interceptor.IInterceptor;
import com.ss.android.ugc.core.utils.ObjectUtils;

import java.util.HashMap;
import java.util.Map;

public class NavRouteInterceptor implements IInterceptor {
    /**
     * Keys are source routes and values are their targets, both written without a scheme. Every
     * query pair in a key must appear in a matching URI.
     */
    private static Map<String, String> routeMap = new HashMap<>();
    // Rule matched by the last matchInterceptRules call, reused in onInterceptRoute
    private Pair<Uri, String> lastMatch;

    static {
        routeMap.put("//ichatlist", "//notice?notice_tab_type=chat");
        routeMap.put("//notification", "//notice?notice_tab_type=notice");
        routeMap.put("//moment", "//main?switch_tab=main&feed_type=follow");
        routeMap.put("//main?feed_type=find", "//discover");
        routeMap.put("//mine", "//myprofile");
        routeMap.put("//main?switch_tab=mine", "//myprofile");
        routeMap.put("//search/activity/v2", "//new_discovery");
    }

    private static String toRouteUri(String rule) {
        // Adding a scheme makes Uri.parse read the leading // as an authority, so rules split
        // cleanly into authority, path and query.
        return "snssdkcom.ss.android.ugc.live:" + rule;
    }

    @Override
    public boolean matchInterceptRules(RouteIntent routeIntent) {
        Uri uri = routeIntent.getUri();
        String rule = findMatchingRule(uri);
        if (rule == null) {
            return false;
        }
        lastMatch = Pair.create(uri, rule);
        return true;
    }

    private static Map<String, String> getQueryParams(Uri uri) {
        Map<String, String> results = new HashMap<>();
        // getQueryParameter returns the first value for a repeated name, so duplicate parameters
        // collapse to one entry.
        for (String name : uri.getQueryParameterNames()) {
            results.put(name, uri.getQueryParameter(name));
        }
        return results;
    }

    private String findMatchingRule(Uri uri) {
        String authority = uri.getAuthority();
        String path = uri.getPath();
        Map<String, String> queryParams = getQueryParams(uri);
        // HashMap order is unspecified, so a URI that satisfies two keys may match either. An
        // example is //main carrying both switch_tab=mine and feed_type=find. The scheme is never
        // compared.
        for (String rule : routeMap.keySet()) {
            Uri ruleUri = Uri.parse(toRouteUri(rule));
            String ruleAuthority = ruleUri.getAuthority();
            String rulePath = ruleUri.getPath();
            if (TextUtils.equals(ruleAuthority, authority)
                    && TextUtils.equals(rulePath, path)) {
                Map<String, String> ruleParams = getQueryParams(ruleUri);
                if (containsAllParams(queryParams, ruleParams)) {
                    return rule;
                }
            }
        }
        return null;
    }

    private static boolean containsAllParams(Map<String, String> queryParams, Map<String, String> ruleParams) {
        for (String name : ruleParams.keySet()) {
            // A key without query pairs matches on authority and path alone, and extra incoming
            // parameters never block a match.
            if (!ObjectUtils.equals(queryParams.get(name), ruleParams.get(name))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptRoute(Context context, RouteIntent routeIntent) {
        Uri uri = routeIntent.getUri();
        String rule = lastMatch == null || !lastMatch.first.equals(uri) ?
                findMatchingRule(uri) : lastMatch.second;
        routeIntent.setUrl(rewriteUrl(rule, uri));
        return false;
    }

    private String rewriteUrl(String rule, Uri uri) {
        Uri ruleUri = Uri.parse(toRouteUri(rule));
        Uri mappedUri = Uri.parse(toRouteUri(routeMap.get(rule)));
        Uri.Builder builder = uri.buildUpon();
        // buildUpon keeps the scheme and fragment, and only authority, path and query are
        // replaced. Example: ://main?switch_tab=mine&from=x matches //main?switch_tab=mine.
        // switch_tab is removed and //myprofile adds no pairs, which gives ://myprofile?from=x.
        builder.authority(mappedUri.getAuthority()).path(mappedUri.getPath()).clearQuery();
        Map<String, String> resultParams = getQueryParams(uri);
        for (String name : getQueryParams(ruleUri).keySet()) {
            resultParams.remove(name);
        }
        resultParams.putAll(getQueryParams(mappedUri));
        // Parameters are appended in HashMap order, so their order in the result may differ from
        // the input.
        for (String name : resultParams.keySet()) {
            builder.appendQueryParameter(name, resultParams.get(name));
        }
        return builder.build().toString();
    }
}
