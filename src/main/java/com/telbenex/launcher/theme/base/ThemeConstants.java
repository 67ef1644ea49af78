/*
 * Groups the string and int keys used across the theme code into nested interfaces. They cover
 * desktop menu actions, result kinds, quick-switch types, theme resource names, weather
 * backgrounds, wallpaper options, pager scroll states and the DIY config keys, plus three
 * top-level intent extra names. Interface fields are implicitly public static final, so every
 * value here is a compile-time constant shared by all users without an instance. Callers compare
 * against these strings, so changing a value changes the key that matching code looks for.
 */
package com.telbenex.launcher.theme.base;

public class ThemeConstants {

    /**
     * Action ids for desktop menu entries, one per trailing comment. The values are the
     * lower-case, underscore form of each constant's name.
     */
    public static interface DesktopAction {

        String SYS_SETTING = "sys_setting";                // 系统设置
        String SCORE = "score";                            // 给我们好评
        String FEEDBACK = "feedback";                      // 意见反馈
        String DESKTOP_SETTING = "desktop_setting";        // 桌面设置
        String SET_WALLPAPER = "set_wallpaper";            // 设置壁纸
        String ADD_WIDGET = "add_widget";                  // 添加插件
        String NEW_FOLDER = "new_folder";                  // 新建文件夹

    }

    /**
     * Two int codes, 1 and 2, that distinguish a first and a second kind of result.
     */
    public static interface ResultKind {
        int KIND_FIRST = 1;
        int KIND_SECOND = 2;
    }

    /**
     * Type ids for quick switches. TYPE_MORE and TYPE_ALL sit beside the three concrete switches
     * torch, wifi and data.
     */
    public static interface QuickSwitchType {

        String TYPE_TORCH = "torch";
        String TYPE_WIFI = "wifi";
        String TYPE_DATA = "data";
        String TYPE_MORE = "more";
        String TYPE_ALL = "all";
    }

    /**
     * String names of theme resources. All are lower-case except THEME_VERSION_KEY, which is
     * upper-case with underscores. The folder keys cover the folder icon layers, its background
     * and the two layout attributes below.
     */
    public static interface ThemeResource {

        String WALLPAPER = "wallpaper";

        String ICON_BG = "iconbg";
        String ICON_MASK = "iconmask";
        String ICON_HIGHLIGHT = "iconhighlight";
        String FOLDER = "folder";
        String FOLDER_MIDDLE = "folder_middle";
        String FOLDER_SECOND_TOP = "folder_secondtop";
        String FOLDER_BG = "folder_bg";

        String SHORTCUT_BAR = "shortcutbar";
        String MENU = "menu";
        String PAGE_INDICATOR = "pageindicator";
        String SINGLE_BG = "single_bg";
        String THEME_VERSION_KEY = "CMLAUNCHER_THEME_VERSION";
        String ICON_CROP_PADDING = "icon_crop_padding"; // 图标裁剪边距
        String ICON_BG_LIST = "iconbg_list";            // 主题数组形式引用iconbg
        String WEATHER = "weather";          // 天气插件DIY
        String CHANGEWP_BG = "changewp_bg";  // 切换随机壁纸背景色
        String CHANGEWP_COLOR = "changewp_color"; // 切换随机壁纸字体色
        String CLEAN_BG = "clean_bg";        // 一键加速背景色
        String CLEAN_SCALE = "clean_scale";  // 一键加速进度环缩放
        String CHANGEWP_ARROW = "changewp_arrow"; // 切换随机壁纸进度箭头

        // 文件夹属性
        String FOLDER_PADDING = "folder_padding";
        String FOLDER_OFFSET_Y = "folder_offsety";
    }

    /**
     * Background keys for weather states. Most end in _upgrade, and the night variants put _night
     * before that suffix. BACKGROUND and JUFENG carry neither form.
     */
    public static interface WeatherBackground {
        String BACKGROUND = "background";
        String QING_UPGRADE = "qing_upgrade";
        String DUOYUN_UPGRADE = "duoyun_upgrade";
        String DUOYUN_NIGHT_UPGRADE = "duoyun_night_upgrade";
        String QING_NIGHT_UPGRADE = "qing_night_upgrade";
        String YIN_UPGRADE = "yin_upgrade";
        String YU_UPGRADE = "yu_upgrade";
        String LEIYU_UPGRADE = "leiyu_upgrade";
        String XUE_UPGRADE = "xue_upgrade";
        String YUJIAXUE_UPGRADE = "yujiaxue_upgrade";
        String WU_UPGRADE = "wu_upgrade";
        String WU_NIGHT_UPGRADE = "wu_night_upgrade";
        String FENG_UPGRADE = "feng_upgrade";
        String JUFENG = "jufeng";
    }

    /**
     * Each of default, current and add has an _inverse form. Add also has black and white forms.
     */
    public static interface WallpaperOption {
        final String DEFAULT = "default";
        final String CURRENT = "current";
        final String ADD = "add";
        final String ADD_BLACK = "add_black";
        final String ADD_WHITE = "add_white";
        final String ADD_INVERSE = "add_inverse";
        final String CURRENT_INVERSE = "current_inverse";
        final String DEFAULT_INVERSE = "default_inverse";
    }

    /**
     * The pager states that ThemeDetailView checks: 0 idle, 1 dragging, 2 settling.
     */
    public static interface ScrollState {
        int STATE_IDLE = 0;
        int STATE_DRAGGING = 1;
        int STATE_SETTLING = 2;
    }

    /**
     * CONFIG_FILE names the store, and the two KEY_ constants are boolean-style entry names inside
     * it.
     */
    public static interface DiyConfigKeys {
        String CONFIG_FILE = "diy.config";
        String KEY_IS_LOCAL_DIY = "isLocalDiy";
        String KEY_IS_USING_ONLINE_WALLPAPER = "isUsingOnLineWallpaper";
    }

    /**
     * Intent extra names. They are upper-case and distinct from the camel-case DiyConfigKeys
     * entries, even where the meaning overlaps.
     */
    public static final String EXTRA_ONLINE_WALLPAPER = "IS_USING_ONLINE_WALLPAPER";

    public static final String EXTRA_NO_ICON_GROUP = "NO_ICON_GROUP";

    public static final String EXTRA_PACKAGE_NAME = "PACKAGE_NAME";
}
