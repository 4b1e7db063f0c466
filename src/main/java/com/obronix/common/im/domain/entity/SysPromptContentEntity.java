/*
 * System prompt content: holds the prompt text in content and reports type 21.
 */
package com.obronix.common.im.domain.entity;

/**
 * 系统提示消息
 */
public class SysPromptContentEntity extends ContentEntity {
    public String content;

    @Override
    public int getContentType() {
        return 21;
    }
}
