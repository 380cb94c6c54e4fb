// Stand-in for the live-stream SDK's login request.
package com.bytedance.android.livesdk.user;

public class LoginRequest {
    private final String msg;
    private final String source;
    private final String actionType;
    private final String enterFrom;
    private final int fromType;

    private LoginRequest(Builder builder) {
        this.msg = builder.msg;
        this.source = builder.source;
        this.actionType = builder.actionType;
        this.enterFrom = builder.enterFrom;
        this.fromType = builder.fromType;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getMsg() {
        return msg;
    }

    public String getSource() {
        return source;
    }

    public String getActionType() {
        return actionType;
    }

    public String getEnterFrom() {
        return enterFrom;
    }

    public int getFromType() {
        return fromType;
    }

    public static final class Builder {
        private String msg;
        private String source;
        private String actionType;
        private String enterFrom;
        private int fromType;

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setActionType(String actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder setEnterFrom(String enterFrom) {
            this.enterFrom = enterFrom;
            return this;
        }

        public Builder setFromType(int fromType) {
            this.fromType = fromType;
            return this;
        }

        public LoginRequest build() {
            return new LoginRequest(this);
        }
    }
}
