/*
 * One key of the number keyboard, holding two strings read through getters; only key has a setter.
 */
package com.dorvonia.gqcheck.bean;

/**
 * 数字键盘的一个键。
 */
public class KeybordModel {
    private String key;
    private String keyEng;

    public String getKey() {
        return key;
    }

    public String getKeyEng() {
        return keyEng;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
