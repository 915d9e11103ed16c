/*
 * Carries the channel's login data string; the no-arg form, used for coded results, holds none.
 */
package com.eu.sdk.verify;

/**
 * 登录结果：渠道返回的登录数据，登录失败时为空
 */
public class UToken {
    private String extension;

    public UToken() {
    }

    public UToken(String extension) {
        this.extension = extension;
    }

    /**
     * The login data as the channel gave it, "" when there is none.
     */
    @Override
    public String toString() {
        // Maps the null of the no-arg form to "", so callers never see null.
        return extension == null ? "" : extension;
    }
}
