/*
 * Wraps Android SharedPreferences for storing single values and Gson-serialized lists. Single
 * values of type String, Integer, Float, Long or Boolean go to one private file. setData picks the
 * put method from the value's runtime type, and getData picks the get method from the default's
 * type. Lists go to a second file as JSON text, and getListData parses them back into the element
 * class passed by the caller.
 */
package com.dorvonia.gqcheck.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 偏好设置工具类
 */
public class PreferencesUtil {
    /**
     * Single values and lists are kept in separate files, so the same key name can be used in both
     * without clashing.
     */
    private static final String FILE_NAME = "account_data";

    private static final String LIST_NAME = "list_data";

    /**
     * 获取数据
     *
     * @param context       上下文环境
     * @param key           key
     * @param defaultObject defaultObject
     * @return obj
     */
    public static Object getData(Context context, String key, Object defaultObject) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // A null default, or a type outside these five such as Double, skips every branch and
        // returns null.
        if (defaultObject instanceof String) {
            return preferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Float) {
            return preferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return preferences.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultObject);
        }

        return null;
    }

    /**
     * 设置数据
     *
     * @param context 上下文
     * @param key     key
     * @param object  val
     */
    public static void setData(Context context, String key, Object object) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // A null value or an unmatched type skips every put, so the commit writes nothing and the
        // old value stays.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }

        // commit() writes to disk synchronously, so the value is saved before this method returns.
        editor.commit();
    }

    public static <T> void setListDta(Context mContext, String key, List<T> objcts) {

        SharedPreferences sp = mContext.getSharedPreferences(LIST_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();

        if (objcts != null && objcts.size() > 0) {//转换成json数据，再保存
            String strJson = new Gson().toJson(objcts);
            editor.putString(key, strJson);
        } else {//空列表：删掉旧的
            editor.remove(key);
        }
        editor.commit();
    }

    public static <T> List<T> getListData(Context mContext, String key, Class<T> clazz) {

        SharedPreferences sp = mContext.getSharedPreferences(LIST_NAME, Context.MODE_PRIVATE);

        List<T> datasList = new ArrayList<>();

        // A null default marks a missing key, which is different from any stored JSON.
        String strJson = sp.getString(key, null);

        // When the key is missing, the method returns an empty ArrayList instead of null.
        if (strJson == null) {
            return datasList;
        }

        //转换成list数据，并返回
        datasList = new Gson().fromJson(strJson, TypeToken.getParameterized(List.class, clazz).getType());
        // Building List<clazz> with TypeToken.getParameterized makes Gson create clazz elements
        // instead of generic maps. For example, getAdv gets a List<String>.
        return datasList;
    }


}
