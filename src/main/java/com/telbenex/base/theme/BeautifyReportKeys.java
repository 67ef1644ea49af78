/*
 * Collects the string names used in event reports: event action names, parameter keys, and numeric
 * code values written as text. Each member is a public static final String set from a literal, so
 * it is a compile-time constant that other classes copy into their own bytecode; after changing a
 * value, every class that uses it must be recompiled or it keeps the old string.
 */
package com.telbenex.base.theme;

public class BeautifyReportKeys {

    // beautify report event action
    public static final String ACTION = "action";
    /**
     * Action names all carry the beautify_ prefix and put underscores between words, unlike the
     * parameter keys below.
     */
    public static final String BEAUTIFY_REFERRER = "beautify_referrer";
    public static final String BEAUTIFY_PRIVACY = "beautify_privacy";
    public static final String BEAUTIFY_PRIVACY_REQUEST = "beautify_privacyrequest";
    public static final String BEAUTIFY_THEME_SET = "beautify_theme_set";
    public static final String BEAUTIFY_THEME_OPEN = "beautify_theme_open";
    public static final String BEAUTIFY_THEME_SHOW_RESULT = "beautify_theme_showresult";
    public static final String BEAUTIFY_THEME_DETAIL = "beautify_theme_detail";
    public static final String BEAUTIFY_THEME_BACK_CLICK = "beautify_theme_back_click";
    public static final String BEAUTIFY_THEME_RESULT = "beautify_theme_result";
    public static final String BEAUTIFY_THEMEAPK_RESULT_POPUPS = "beautify_themeapk_result_popups";
    /**
     * The ad SDK actions mix upper and lower case, e.g. beautify_theme_adSDK_LoadAD, and
     * String.equals is case-sensitive, so a lower-cased copy such as beautify_theme_adsdk_loadad
     * would not match.
     */
    public static final String BEAUTIFY_THEME_AD_SDK_LOAD_AD = "beautify_theme_adSDK_LoadAD";
    public static final String BEAUTIFY_THEME_AD_SDK_SHOW_AD = "beautify_theme_adSDK_showAD";
    public static final String BEAUTIFY_THEME_AD_SDK_RETURN_AD = "beautify_theme_adSDK_ReturnAD";
    public static final String BEAUTIFY_THEME_AD_SDK_CLICK_AD = "beautify_theme_adSDK_clickAD";
    /**
     * BEAUTIFY_THEME_SOURCE and the SOURCE parameter key further down hold different strings,
     * beautify_theme_source versus source, so one cannot stand in for the other.
     */
    public static final String BEAUTIFY_THEME_SOURCE = "beautify_theme_source";
    public static final String BEAUTIFY_THEME_RESULT_LINE = "beautify_theme_result_line";

    // parameters
    public static final String CODE = "code";
    public static final String RESULT = "result";
    public static final String CLASS_NAME = "class";
    public static final String VALUE = "value";
    public static final String VALUE_KEY = "value";
    public static final String STATUS = "status";

    /**
     * Keys from here on run words together with no separator, so the string differs from the Java
     * name: IN_TIME is intime and THEME_ID is themeid.
     */
    public static final String URL = "url";
    public static final String CONTEXT = "context";
    public static final String PLACE = "place";
    public static final String IS_CLICK = "isclick";
    public static final String THEME_ID = "themeid";
    public static final String INLET = "inlet";
    public static final String IN_TIME = "intime";
    public static final String FIRST_CLICK = "firstclick";
    public static final String SECOND_CLICK = "secondclick";
    public static final String SHOW_CASE = "showcase";
    public static final String CLICK = "click";
    public static final String WINDOW_SHOW = "windowshow";
    public static final String IS_SHOW = "isshow";
    public static final String LOAD_TIME = "loadtime";
    /**
     * CLK_TIME is stored abbreviated as clktime, not clicktime.
     */
    public static final String CLK_TIME = "clktime";
    public static final String BIG_THEME = "bigtheme";
    public static final String HD_INSTALLED ="hdinstalled";
    public static final String LOCKER_INSTALLED = "lockerinstalled";
    public static final String CM_INSTALLED = "cminstalled";
    public static final String CML_INSTALLED = "cmlinstalled";
    public static final String SHOW_RESULT = "showresult";
    public static final String SHOW_LINE = "showline";
    public static final String SOURCE = "source";
    public static final String RETENTION_SHOW = "retentionshow";
    public static final String RETENTION_CLICK = "retentionclick";

    /**
     * Code values are decimal text, not ints: CODE_12 holds the two-character string 12, so
     * comparing it with a number needs String.valueOf(12) or Integer.parseInt first.
     */
    public static final String CODE_0 = "0";
    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";
    public static final String CODE_5 = "5";
    public static final String CODE_6 = "6";
    public static final String CODE_7 = "7";
    public static final String CODE_8 = "8";
    public static final String CODE_9 = "9";
    public static final String CODE_10 = "10";
    public static final String CODE_11 = "11";
    public static final String CODE_12 = "12";
    public static final String CODE_13 = "13";
    public static final String CODE_14 = "14";
    public static final String CODE_15 = "15";
    public static final String CODE_16 = "16";
    public static final String CODE_17 = "17";
    public static final String CODE_18 = "18";
    public static final String CODE_22 = "22";
    public static final String CODE_23 = "23";
    public static final String CODE_24 = "24";
    public static final String CODE_25 = "25";
    public static final String CODE_26 = "26";
    public static final String CODE_27 = "27";
    public static final String CODE_28 = "28";
    public static final String CODE_29 = "29";
    public static final String CODE_30 = "30";
    public static final String CODE_31 = "31";
    public static final String CODE_32 = "32";
    public static final String CODE_40 = "40";
}
