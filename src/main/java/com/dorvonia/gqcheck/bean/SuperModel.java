/*
 * A generic answer wrapper whose result has the type T; SuperListModel fixes T to a list, and
 * Superinfo fixes it to a ShopResult.
 */
package com.dorvonia.gqcheck.bean;

/**
 * 接口的统一返回：success、message 和 result。
 */
public class SuperModel<T> {
    private boolean success;
    private String message;
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
