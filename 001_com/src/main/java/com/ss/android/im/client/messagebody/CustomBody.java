/*
 * Message body of the custom kind: it adds a c_type string alongside the inherited type and
 * content. Both constructors set type to CUSTOM_MSG. setContent then re-derives the type from the
 * content class.
 */
package com.ss.android.im.client.messagebody;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 自定义消息类型
 */
public class CustomBody extends MessageBody {
    public static ChangeQuickRedirect changeQuickRedirect;

    @JSONField(name = "c_type")
    private String customType;

    public CustomBody() {
        super();
        setType(MessageBody.CUSTOM_MSG);
    }

    public CustomBody(String customType, Object content) {
        super();
        setType(MessageBody.CUSTOM_MSG);
        this.customType = customType;
        setContent(content);
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }
}
