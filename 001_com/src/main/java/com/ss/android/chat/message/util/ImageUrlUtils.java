/*
 * Builds image URLs from an image uri and a secret key against a list of host domains. convert
 * prefers the domains in the settings list, padded with defaults up to three, and otherwise uses
 * the three defaults. The builder then yields either the first domain's URL or one URL per domain.
 */
package com.ss.android.chat.message.util;

import com.ss.android.chat.setting.IMSettingKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageUrlUtils {

    public static class ImageUrlBuilder {
        private String quality = "";//large,medium,thumb
        List<String> domains;
        String uri;
        String secretKey;

        public ImageUrlBuilder large(){
            quality = "large";
            return this;
        }

        public ImageUrlBuilder medium(){
            quality = "medium";
            return this;
        }

        public ImageUrlBuilder thumb(){
            quality = "thumb";
            return this;
        }

        private String buildPath() {
            // The uri and key are substituted into a fixed path template appended to each domain.
            return String.format("/img/%s~tplv-hs-get:.image%s%s", uri, "%%secretKey=", secretKey);
        }

        public String toUrl() {
            String path = buildPath();
            // Uses only the first domain; returns null when there are no domains.
            return (domains != null && domains.size() > 0) ? domains.get(0) + path : null;
        }

        /**
         * One URL per domain in list order; an empty list when there are no domains.
         */
        public List<String> toUrlList() {
            List<String> urls = new ArrayList<>();
            String path = buildPath();
            if (domains != null && domains.size() > 0) {
                for (int index = 0; index < domains.size(); index++) {
                    urls.add(domains.get(index)+ path);
                }
            }
            return urls;
        }

        private ImageUrlBuilder(List<String> domains, String uri, String secretKey) {
            this.domains = domains;
            this.uri = uri;
            this.secretKey = secretKey;
        }
    }

    private static final String[] DEFAULT_IMAGE_DOMAINS = {"http://p1.images.example", "http://p3.images.example", "http://p9.images.example"};

    public static ImageUrlBuilder convert(String uri, String key) {
        List<String> domains = IMSettingKeys.IM_IMAGE_DOMAINS_LIST.getValue();
        ImageUrlBuilder builder = null;
        if (domains != null && domains.size() > 0) {
            // For example, a settings list of one domain gives subCount 2, so the first two
            // defaults are added, giving three domains.
            if (domains.size() < 3) {
                int subCount = 3 - domains.size();
                int i = 0;
                while (i < DEFAULT_IMAGE_DOMAINS.length && i < subCount) {
                    domains.add(DEFAULT_IMAGE_DOMAINS[i]);
                    i++;
                }
            }
            builder = new ImageUrlBuilder(domains, uri, key);
        } else {
            // Arrays.asList returns a fixed-size view of the defaults array.
            builder = new ImageUrlBuilder(Arrays.asList(DEFAULT_IMAGE_DOMAINS), uri, key);
        }
        return builder;
    }
}
