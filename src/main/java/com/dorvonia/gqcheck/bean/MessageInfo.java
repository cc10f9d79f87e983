/*
 * A merchant message with an id, a title, content and a read flag. It has getters only, so nothing
 * in this class sets its fields.
 */
package com.dorvonia.gqcheck.bean;

/**
 * 商户消息，read 为是否已读。
 */
public class MessageInfo {
    private String id;
    private String messageTitle;
    private String messageContent;
    private boolean read;

    public String getId() {
        return id;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public boolean isRead() {
        return read;
    }
}
