/*
 * Collects the page and logging context for a follow request: source page, module, ids, log data,
 * extra query pairs and an auto-moc flag. It is a mutable object that only its nested Builder can
 * create. Builder setters write straight into one instance and return the builder for chaining;
 * build or autoMoc ends the chain by returning that same instance. The fields are public, so code
 * can still change them after building.
 */
package com.ss.android.ugc.core.depend.follow.refactor;

import com.ss.android.ugc.core.setting.CoreSettingKeys;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 页面参数，通过 {@link Builder} 构建
 */
public class PageParams {

    // 事件来源页面
    public String eventPage;

    public String logPb;

    // 事件发生模块
    public String eventModule;

    // 来源
    public String source;

    public long vid;

    // 用户uid
    public long uid;

    // 关注来源
    public String followSource;

    public String requestId;

    // query参数的map
    public Map<String, String> queryMap = new HashMap<>();

    // 进入来源
    public String enterfrom;

    // 是否要强制moc
    public boolean autoMoc;

    public String getEnterfrom() {
        return enterfrom;
    }

    public String getEventModule() {
        return eventModule;
    }

    public String getEventPage() {
        return eventPage;
    }

    public String getFollowSource() {
        return followSource;
    }

    public String getLogPb() {
        return logPb;
    }

    public Map<String, String> getQueryMap() {
        return queryMap;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSource() {
        return source;
    }

    public long getUid() {
        return uid;
    }

    public long getVid() {
        return vid;
    }

    public boolean isAutoMoc() {
        return autoMoc;
    }

    private PageParams() {
    }


    public static class Builder {
        private PageParams params;

        public Builder() {
            params = new PageParams();
        }

        /**
         * Wraps the given instance rather than copying it, so every setter below also changes the
         * caller's object.
         */
        public Builder(PageParams params) {
            this.params = params;
        }

        public Builder enterfrom(String enterfrom) {
            params.enterfrom = enterfrom;
            return this;
        }

        public Builder eventPage(String page) {
            params.eventPage = page;
            return this;
        }

        public Builder followSource(String followSource) {
            params.followSource = followSource;
            return this;
        }

        public Builder module(String module) {
            params.eventModule = module;
            return this;
        }

        public Builder source(String source) {
            params.source = source;
            return this;
        }

        public Builder uid(long uid) {
            params.uid = uid;
            return this;
        }

        public Builder vid(long vid) {
            params.vid = vid;
            return this;
        }

        /**
         * A null label is ignored and leaves any earlier from_label entry in place.
         */
        public Builder queryLabel(String label) {
            if (label != null) {
                params.queryMap.put("from_label", label);
            }
            return this;
        }

        /**
         * Stored as decimal text, so 42 becomes obj_id=42.
         */
        public Builder queryObj(long value) {
            params.queryMap.put("obj_id", String.valueOf(value));
            return this;
        }

        /**
         * A pair with a null key or a null value is dropped without notice.
         */
        public Builder query(String key, String value) {
            if (key != null && value != null) {
                params.queryMap.put(key, value);
            }
            return this;
        }

        public Builder requestIdlogPb(String requestId, String log) {
            params.requestId = requestId;
            params.logPb = log;
            return this;
        }

        /**
         * Returns the builder's own instance, so later calls on this builder keep modifying the
         * returned object.
         */
        public PageParams build() {
            return params;
        }

        /**
         * Ends the chain like build, but first sets autoMoc only when the FOLLOW_AUTO_MOC setting
         * is 1. Any other value leaves the flag as it was, which is false for a new instance.
         */
        public PageParams autoMoc() {
            if (CoreSettingKeys.FOLLOW_AUTO_MOC.getValue().intValue() == 1) {
                params.autoMoc = true;
            }
            return params;
        }
    }
}
