// Stand-in for the statistic SDK's configuration (not served by any registry); holds the values it is given.
package com.ss.android.statistic;

import com.ss.android.common.applog.UrlConfig;

public class Configuration {
    public enum BuildType { DEBUG, RELEASE }

    public String gitBranch;
    public String gitCommit;
    public String channel;
    public BuildType buildType;
    public String userId;
    public String versionName;
    public int versionCode;
    public UrlConfig urlConfig;
    public int aid;

    public static class Builder {
        private final Configuration configuration = new Configuration();

        public Builder configureGitInfo(String branch, String commit) {
            configuration.gitBranch = branch;
            configuration.gitCommit = commit;
            return this;
        }

        public Builder setChannel(String channel) {
            configuration.channel = channel;
            return this;
        }

        public Builder setBuildType(BuildType buildType) {
            configuration.buildType = buildType;
            return this;
        }

        public Builder setUserId(String userId) {
            configuration.userId = userId;
            return this;
        }

        public Builder setVersionName(String versionName) {
            configuration.versionName = versionName;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            configuration.versionCode = versionCode;
            return this;
        }

        public Builder setUrlConfig(UrlConfig urlConfig) {
            configuration.urlConfig = urlConfig;
            return this;
        }

        public Builder setAid(int aid) {
            configuration.aid = aid;
            return this;
        }

        public Configuration build() {
            return configuration;
        }
    }
}
