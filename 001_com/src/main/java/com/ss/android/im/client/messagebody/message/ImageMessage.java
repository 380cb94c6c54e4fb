/*
 * Holds an image message body; fastjson maps its fields to the uri, url_list and text keys.
 */
package com.ss.android.im.client.messagebody.message;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ImageMessage {
    @JSONField(name = "uri")
    public String uri;
    @JSONField(name = "url_list")
    public List<String> urlList;
    @JSONField(name = "text")
    public String text;
}
