// Stand-in for the router library's route request (not served by any registry).
package com.bytedance.router;

import android.content.Intent;
import android.net.Uri;

public class RouteIntent {
    private final String originUrl;
    private String url;
    private Uri uri;
    private final Intent extra;

    RouteIntent(String url, Intent extra) {
        this.originUrl = url;
        this.extra = extra != null ? extra : new Intent();
        setUrl(url);
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        this.uri = url == null ? null : Uri.parse(url);
    }

    public Uri getUri() {
        return uri;
    }

    public String getScheme() {
        return uri == null ? null : uri.getScheme();
    }

    public String getHost() {
        return uri == null ? null : uri.getHost();
    }

    public String getPath() {
        return uri == null ? null : uri.getPath();
    }

    public Intent getExtra() {
        return extra;
    }

    public static class Builder {
        private String url;
        private final Intent extra = new Intent();

        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder addFlags(int flags) {
            extra.addFlags(flags);
            return this;
        }

        public RouteIntent build() {
            return new RouteIntent(url, extra);
        }
    }
}
