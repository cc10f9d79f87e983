/*
 * Parses text into a given Type, using a fresh Gson for each call.
 */
package com.dorvonia.gqcheck.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson工具类
 */
public class GsonUtils {

    /**
     * 解析服务端的应答：空的或不是JSON的应答返回null
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
