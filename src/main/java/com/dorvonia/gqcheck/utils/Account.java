/*
 * Static helpers that keep login state, shop data and device settings across app restarts by
 * reading and writing through PreferencesUtil. Single values go to one preferences file, and the
 * ad list goes to a separate list file. Each getter passes a default whose runtime type picks the
 * matching SharedPreferences getter, and then casts the result back. So the default's type must
 * match the type the setter stored. Shop objects are stored as Gson JSON strings and are rebuilt
 * on read, and a getter returns null when nothing was stored.
 */
package com.dorvonia.gqcheck.utils;

import android.content.Context;

import com.chi.hiramlibrary.utils.XL;
import com.google.gson.Gson;
import com.dorvonia.gqcheck.bean.ShopInfo;
import com.dorvonia.gqcheck.bean.SuperShopinfo;

import java.util.List;

public class Account {
    public static final String TOKEN = "token";
    /**
     * 保存token
     * @param context context
     * @param token token
     */
    public static void saveToken(Context context, String token) {
        PreferencesUtil.setData(context, TOKEN, token);
    }


    /**
     * 获取token
     */
    public static String getToken(Context context) {
        // The String default sends getData to getString, so the cast holds, and a token that was
        // never saved reads as "".
        return (String) PreferencesUtil.getData(context, TOKEN, "");
    }


    public static final String ACCOUNT = "Account";
    /**
     * 保存账户名称
     * @param context context
     * @param account account
     */
    public static void saveAccount(Context context, String account) {
        PreferencesUtil.setData(context, ACCOUNT, account);
    }


    /**
     * 获取账户
     */
    public static String getAccount(Context context) {
        return (String) PreferencesUtil.getData(context, ACCOUNT, "");
    }


    /**
     * Stored values are looked up by this exact string, so changing it would leave passwords saved
     * earlier unreadable.
     */
    public static final String PASSS_WORD = "passs_word";
    /**
     * 保存密码
     * @param context context
     * @param password password
     */
    public static void savePassWord(Context context, String password) {
        PreferencesUtil.setData(context, PASSS_WORD, password);
    }


    /**
     * 获取密码
     */
    public static String getPassword(Context context) {
        return (String) PreferencesUtil.getData(context, PASSS_WORD, "");
    }



    public static final String NAME = "config_name";
    /**
     * 保存景区名称
     * @param context context
     * @param name name
     */
    public static void saveName(Context context, String name) {
        PreferencesUtil.setData(context, NAME, name);
    }


    /**
     * 获取景区名称
     */
    public static String getName(Context context) {
        return (String) PreferencesUtil.getData(context, NAME, "");
    }



    public static final String CODE = "config_code";
    /**
     * 保存景区唯一标识
     * @param context context
     * @param code code
     */
    public static void saveCode(Context context, String code) {
        PreferencesUtil.setData(context, CODE, code);
    }


    /**
     * 获取景区唯一标识
     */
    public static String getCode(Context context) {
        return (String) PreferencesUtil.getData(context, CODE, "");
    }



    public static final String ADV = "adv";

    /**
     * 保存广告
     *
     * @param context
     * @param advList
     */
    public static void saveAdv(Context context, List<String> advList) {
        // This writes to the list file, not the account file. A null or empty list removes the key
        // instead of storing "[]".
        PreferencesUtil.setListDta(context, ADV, advList);
    }

    /**
     * 获取广告
     *
     * @param context
     */
    public static List<String> getAdv(Context context) {
        // A missing key gives a new empty list rather than null. An empty list saved earlier was
        // removed, so it also comes back empty.
        return PreferencesUtil.getListData(context, ADV, String.class);
    }


    public static final String ENTRANCE = "config_entrance";
    /**
     * 保存景区入口
     * @param context
     * @param entrance
     */
    public static void saveEntrance(Context context, String entrance) {
        PreferencesUtil.setData(context, ENTRANCE, entrance);
    }

    public static String getEntrance(Context context) {
        return (String) PreferencesUtil.getData(context, ENTRANCE, "");
    }


    public static final String GATE_TIME = "gate_time";
    /**
     * 保存门口核销设置的时长
     * @param context
     */
    public static void saveGateTime(Context context, String gatetime) {
        PreferencesUtil.setData(context, GATE_TIME, gatetime);
    }



    public static String getGateTime(Context context) {
        // The value is kept as a String, so callers must parse it. With no saved value it reads as
        // "300".
        return (String) PreferencesUtil.getData(context, GATE_TIME, "300");
    }

    public static final String IS_LOGIN = "is_login";
    /**
     * 获取登录状态
     *
     * @param context
     * @return
     */
    public static boolean isLogin(Context context) {
        // Boolean.FALSE as the default routes getData to getBoolean. If some other type were
        // stored under this key, SharedPreferences would throw a ClassCastException.
        return (boolean) PreferencesUtil.getData(context, IS_LOGIN, false);
    }



    /**
     * 设置登录状态
     * @param context
     */
    public static void setIsLogin(Context context, boolean isLogin) {
        PreferencesUtil.setData(context, IS_LOGIN, isLogin);
    }

    public static final String IS_CHECKED = "is_checked";
    /**
     * 获取是否绑定了设备
     *
     * @param context
     * @return
     */
    public static boolean isChecked(Context context) {
        return (boolean) PreferencesUtil.getData(context, IS_CHECKED, false);
    }



    /**
     * 设置是否绑定了设备
     * @param context
     */
    public static void setIsChecked(Context context, boolean isChecked) {
        PreferencesUtil.setData(context, IS_CHECKED, isChecked);
    }


    /**
     * 以下保存登录必须要设置的
     */
    public static final String USER_INFO = "user_info";

    public static void saveUserInfo(Context context, ShopInfo shopInfo) {
        // The whole object is saved as one JSON string under USER_INFO. Any field Gson cannot
        // serialize is lost on the way back.
        PreferencesUtil.setData(context, USER_INFO, new Gson().toJson(shopInfo));
    }

    public static ShopInfo getUserInfo(Context context) {
        String info = (String) PreferencesUtil.getData(context, USER_INFO, "");
        // Only a stored string that XL.isEmpty rejects is parsed. Otherwise the method returns
        // null, so callers must handle a missing shop.
        if (!XL.isEmpty(info)) {
            return new Gson().fromJson(info, ShopInfo.class);
        }
        return null;
    }

    public static final String USER_RESULT = "user_result";

    public static void saveShopResult(Context context, SuperShopinfo.ShopResult shopInfo) {
        // This stores the JSON in the same preferences file as ShopInfo but under its own key, so
        // the two objects are saved and cleared independently.
        PreferencesUtil.setData(context, USER_RESULT, new Gson().toJson(shopInfo));
    }

    public static SuperShopinfo.ShopResult getShopResult(Context context) {
        String info = (String) PreferencesUtil.getData(context, USER_RESULT, "");
        if (!XL.isEmpty(info)) {
            // The stored JSON is rebuilt as SuperShopinfo.ShopResult. If nothing was saved, the
            // method returns null instead.
            return new Gson().fromJson(info, SuperShopinfo.ShopResult.class);
        }
        return null;
    }

    public static final String USER_LOGIN_TIME = "user_login_time";

    public static void saveUserLoginTime(Context context, long loginTime) {
        // The long is autoboxed to Long, so setData takes the putLong branch.
        PreferencesUtil.setData(context, USER_LOGIN_TIME, loginTime);
}

    public static long getUserLoginTime(Context context) {
        // The default must be the Long 0L. With a plain 0 it would be an Integer, so getData would
        // call getInt, and casting the result to Long would fail.
        return (Long) PreferencesUtil.getData(context, USER_LOGIN_TIME, 0L);
    }

    public static final String CONFIG_IP = "config_two";

    /**
     * The value is stored under CONFIG_IP, whose stored key string is "config_two".
     */
    public static void saveConfig(Context context, String entrance) {
        PreferencesUtil.setData(context, CONFIG_IP, entrance);
}

    public static String getConfig(Context context) {
        return (String) PreferencesUtil.getData(context, CONFIG_IP, "");
    }


    public static final String SCALES_SHOW = "scales_show";
    public static boolean isScales(Context context) {
        // Like the other switch flags below, this reads false until the matching setter is called.
        return (boolean) PreferencesUtil.getData(context, SCALES_SHOW, false);
    }


    /**
     * 设置是否显示秤
     * @param context
     */
    public static void setScales(Context context, boolean isLogin) {
        PreferencesUtil.setData(context, SCALES_SHOW, isLogin);
    }

    /**
     * 保存皮肤类型
     * @param context context
     */
    public static final String SKIN_TYPE = "skin_type";
    public static void saveSkinType(Context context, int type) {
        // The int is boxed to Integer and saved with putInt. getSkinType's Integer default 0 reads
        // it back through getInt.
        PreferencesUtil.setData(context, SKIN_TYPE, type);
}

    public static int getSkinType(Context context) {
        return (int) PreferencesUtil.getData(context, SKIN_TYPE, 0);
    }


    /*************************** 以下保存门口核销的配置 *********************************/
    public static final String SELL_PRINT = "sell_print";
    /**
     * The print switches each live under their own key and default to false.
     */
    public static boolean isSellSwitch(Context context) {
        return (boolean) PreferencesUtil.getData(context, SELL_PRINT, false);
    }


    public static void setSellSwitch(Context context, boolean isChecked) {
        PreferencesUtil.setData(context, SELL_PRINT, isChecked);
    }

    public static final String CHANG_PRINT = "chang_print";
    public static boolean isChangSwitch(Context context) {
        return (boolean) PreferencesUtil.getData(context, CHANG_PRINT, false);
    }


    public static void setChangSwitch(Context context, boolean isChecked) {
        PreferencesUtil.setData(context, CHANG_PRINT, isChecked);
    }

    public static final String REFUND_PRINT = "refund_print";
    public static boolean isRefundSwitch(Context context) {
        return (boolean) PreferencesUtil.getData(context, REFUND_PRINT, false);
    }


    public static void setRefundSwitch(Context context, boolean isRefundSwitch) {
        PreferencesUtil.setData(context, REFUND_PRINT, isRefundSwitch);
    }

    public static final String PLAY_MONEY = "play_money";

    /**
     * 获取播报的设置
     * @param context
     * @return
     */
    public static boolean isPlaySwitch(Context context) {
        return (boolean) PreferencesUtil.getData(context, PLAY_MONEY, false);
    }



    /**
     * 设置语音播报
     * @param context
     */
    public static void setPlaySwitch(Context context, boolean isPlay) {
        PreferencesUtil.setData(context, PLAY_MONEY,isPlay);
    }
    public static final String SCAN_CODE = "scan_code";
    /**
     * 获取扫码的状态
     * @param context
     * @return
     */
    public static boolean isScanSwitch(Context context) {
        // With no saved value this reads false.
        return (boolean) PreferencesUtil.getData(context, SCAN_CODE, false);
    }



    /**
     * 设置是否扫码
     * @param context
     */
    public static void setScanSwitch(Context context, boolean isScan) {
        PreferencesUtil.setData(context, SCAN_CODE,isScan);
    }

    public static final String SHOW_STORE = "show_store";
    public static boolean isShowStore(Context context) {
        return (boolean) PreferencesUtil.getData(context, SHOW_STORE, false);
    }


    public static void setShowStore(Context context, boolean isShow) {
        PreferencesUtil.setData(context, SHOW_STORE, isShow);
    }


    public static final String SHOW_SCREEN = "show_screen";
    public static boolean isShowScreen(Context context) {
        // This defaults to false and is independent of SHOW_STORE.
        return (boolean) PreferencesUtil.getData(context, SHOW_SCREEN, false);
    }



    public static void setShowScreen(Context context, boolean isShow) {
        PreferencesUtil.setData(context, SHOW_SCREEN, isShow);
    }

}
