/*
 * Names the keys used by DataUtil's CONFIG-file helpers, each constant carrying the string
 * actually stored. That string can differ from the constant's name, as with HAS_INSTALLED_APP,
 * which stores "is_first_install_app". Renaming a constant keeps saved data readable, but changing
 * its string orphans values saved under the old one.
 */
package com.tv.wellavex.utils.dataUtil;

/**
 * 持久化管理，sp
 */

public enum SpKey {

    LOCATION_START_TIME("location_start_time"),
    CITY_CODE("city_code"),
    HAS_INSTALLED_APP("is_first_install_app"),
    HOME_DATA_UPDAT("home_data_updat"),
    LIVE_DATA_UPDAT("live_data_updat"),
    FILM_DATA_UPDAT("film_data_updat"),
    VARIETY_DATA_UPDAT("variety_data_updat"),
    TELEPLAY_DATA_UPDAT("teleplay_data_updat"),
    HOME_DATA_UPDATE_TIME("update_time"),// 首页数据更新时间
    USER_ID("user_id"),
    USER_NAME("user_name"),
    USER_HEADER("user_header"),
    IS_LOGIN("is_login"),
    RECOMMEND_NOT_REMIND("recommend_not_remind"),
    NEARBY_IMG_URL("nearby_img_url"),//附近的图片url
    UPDATE_DATE("gengxin_Date"),//应用更新时间
    HISTORY_IMG_URL("history_img_url"),
    IS_POPPED_DUTY_DIALOG("is_popped_duty_dialog"),
    GET_START_APP_TIME("start_app_time"),//应用启动时间
    IS_INPUT_METHOD("is_input_method"),
    PRE_VERSION_CODE("pre_version_code"),//上一次的版本号
    USER_SELECT_LOCAL_ID("user_select_local_id"),//用户样式线路
    SP_KEY_SWITCH_SHORT_SID("SP_KEY_SWITCH_SHORT_SID"),
    INSTALL_SILENCE("install_silence"),//静默安装
    SP_KEY_MAIN_SHORT_REMINDED("sp_key_main_short_reminded"),//是否提醒用户开启短视频
    SP_KEY_MAIN_SHORT_DATA("sp_key_main_short_data"),//推荐页数据
    SP_KEY_PLAY_MODE_IS_DXVA("sp_key_play_mode_is_DXVA"), // 是否播放模式为 DXVA
    SP_KEY_HOME_SHORTRE_RANDOM("sp_key_home_shortre_random"); // 首页短视频请求参数 random


    /**
     * The stored preference name; DataUtil reads and writes by this string, not by the constant's
     * name.
     */
    public String key;

    SpKey(String key) {
        this.key = key;
    }
}
