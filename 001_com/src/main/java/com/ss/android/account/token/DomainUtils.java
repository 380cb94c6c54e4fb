/*
 * Derives a short domain from a URL's host and checks a host against a domain set, both through
 * java.net.URI. Parse errors are swallowed, so callers get null or false instead of an exception.
 */
package com.ss.android.account.token;

import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DomainUtils {

    /**
     * 将url的顶级域名取出来 .com/.net等, 然后再加上domain的名字
     * <p>
     * 例如 http://www.youtube.com/this/that.jog 返回youtube.com
     * <p>
     * 如果异常或者不能区分地址，返回null
     */
    public static String getTopDomain(String url) {
        String tmpHost = "";
        try {
            // With no host, getHost returns null and toLowerCase throws; tmpHost stays empty, so
            // the fallback below is skipped and null is returned.
            URI u = new URI(url);
            String host = u.getHost();
            tmpHost = host.toLowerCase();
            Pattern cntry_pattern = Pattern.compile("[^\\.]+(\\.com\\.cn|\\.net\\.cn|\\.org\\.cn|\\.gov\\.cn|\\.com|\\.net|\\.cn|\\.org|\\.cc|\\.me|\\.tel|\\.mobi|\\.asia|\\.biz|\\.info|\\.name|\\.tv|\\.hk|\\.app|\\.公司|\\.中国|\\.网络|\\.ly)$");
            Matcher matcher = cntry_pattern.matcher(tmpHost);
            // find picks the label just before a listed suffix: for a.b.com.cn the longer .com.cn
            // alternative is tried first, giving b.com.cn.
            if (matcher.find()) {
                return matcher.group();
            }
        } catch (URISyntaxException e) {
        } catch (Exception e) {
        }
        try {
            if (!TextUtils.isEmpty(tmpHost)) {
                // Fallback for hosts with no listed suffix: foo.example.xyz yields example.xyz,
                // while a one-label host like localhost splits into one element and ends in null.
                String[] hosts = tmpHost.split("\\.");
                if (hosts != null && hosts.length > 1) {
                    String realHost = hosts[hosts.length - 2] + "." + hosts[hosts.length - 1];
                    return realHost;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 判断 url 是否是给定域名列表中的一个
     * 注意，现在是匹配结尾，所以如果给匹配列表有.com，则所有.com的url都返回true
     */
    public static boolean isInDomainList(String url,
                                         Set<String> domainList) {
        if (TextUtils.isEmpty(url) || domainList == null || domainList.isEmpty()) {
            return false;
        }
        try {
            URI u = new URI(url);
            String host = u.getHost();
            if (!TextUtils.isEmpty(host)) {
                host = host.toLowerCase();
                for (String d : domainList) {
                    if (TextUtils.isEmpty(d)) {
                        continue;
                    }
                    // A leading-dot entry such as .com is a pure suffix test; a bare entry like
                    // example.com matches itself or a subdomain (a.example.com) but not
                    // badexample.com. Only the host is lower-cased, so entries must already be
                    // lower case to match.
                    if (d.startsWith(".")) {
                        if (host.endsWith(d)) {
                            return true;
                        }
                    } else if (host.equals(d) || host.endsWith("." + d)) {
                        return true;
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
