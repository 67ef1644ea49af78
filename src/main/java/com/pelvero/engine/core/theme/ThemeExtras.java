/*
 * Holds string and int constants for themes: extra keys, diy config keys, and key names for button
 * images, quick toggles, theme modes, menu items, weather and alert widget images, theme resources
 * and textures. Nothing here computes or stores state. Each nested interface only groups related
 * constants under one name, so callers write ThemeExtras.ResourceKeys.WALLPAPER and similar.
 * Because every field is a compile-time constant, its value is copied into the code that uses it.
 * Changing a value therefore takes effect in a caller only once that caller is recompiled.
 */
package com.pelvero.engine.core.theme;

/**
 * The fields here are explicitly public static final strings. The constants in the nested
 * interfaces are implicitly public static final, so none of them can be reassigned at run time.
 */
public class ThemeExtras {
	public final static String THEME_BASE_PACKAGE = "com.telbenex.launcher.theme.base";
	/**
	 * The extra names below are plain string keys. Changing the text of one changes the key that
	 * is written or looked up, while renaming the Java constant does not.
	 */
	public final static String EXTRA_EXIT_AFTER_APPLY = "EXIT_AFTER_APPLY_THEME";

	public final static String EXTRA_NO_ICON_GROUP = "NO_ICON_GROUP";
	public final static String EXTRA_DONT_SHOW_LAUNCHER = "DONOT_SHOW_LAUNCHER";

	public final static String EXTRA_FROM_DIY_THEME = "FROM_DIY_THEME";
	public final static String EXTRA_ONLINE_WALLPAPER = "IS_USING_ONLINE_WALLPAPER";
	public final static String EXTRA_PACKAGE_NAME = "PACKAGE_NAME";

	// diy config
	public interface DiyConfigKeys {
		/**
		 * Names a configuration file. The two constants after it are key names inside that kind of
		 * config, not file names.
		 */
		String DIY_CONFIG_FILE = "diy.config";
		String IS_LOCAL_DIY = "isLocalDiy";
		String IS_USING_ONLINE_WALLPAPER = "isUsingOnLineWallpaper";
	}

	// button image key
	public interface ButtonImageKeys {
		String BACKGROUND = "background";
		String BUTTON = "button";
		String BALLOON_BACKGROUND = "balloon_background";
	}

	// quick toggle key
	public interface QuickToggleKeys {
		String ALL = "all";
		String TORCH = "torch";
		String WIFI = "wifi";
		String DATA = "data";
		String MORE = "more";
	}

	// theme mode
	public interface ThemeModeKeys {
		String DEFAULT = "default";
		String DEFAULT_INVERSE = "default_inverse";
		String ADD_WHITE = "add_white";
		String CURRENT_INVERSE = "current_inverse";
		String ADD_BLACK = "add_black";
		String ADD_INVERSE = "add_inverse";
		String CURRENT = "current";
		String ADD = "add";
	}

	// menu item
	public interface MenuItemKeys {
		String SET_WALLPAPER = "set_wallpaper";
		String ADD_WIDGET = "add_widget";
		String SCORE = "score";
		String DESKTOP_SETTING = "desktop_setting";
		String FEEDBACK = "feedback";
		String NEW_FOLDER = "new_folder";
		String SYS_SETTING = "sys_setting";
	}

	/**
	 * Keys for weather images. Apart from JUFENG and BACKGROUND, every key here ends in
	 * "_upgrade", and the string value is the key itself.
	 */
	public interface WeatherImageKeys {
		String QING_UPGRADE = "qing_upgrade";
		String QING_NIGHT_UPGRADE = "qing_night_upgrade";
		String FENG_UPGRADE = "feng_upgrade";
		String WU_UPGRADE = "wu_upgrade";
		String YUJIAXUE_UPGRADE = "yujiaxue_upgrade";
		String JUFENG = "jufeng";
		String DUOYUN_NIGHT_UPGRADE = "duoyun_night_upgrade";
		String LEIYU_UPGRADE = "leiyu_upgrade";
		String XUE_UPGRADE = "xue_upgrade";
		String BACKGROUND = "background";
		String YIN_UPGRADE = "yin_upgrade";
		String DUOYUN_UPGRADE = "duoyun_upgrade";
		String YU_UPGRADE = "yu_upgrade";
		String WU_NIGHT_UPGRADE = "wu_night_upgrade";
	}

	// alert widget image keys
	public interface AlertWidgetKeys {
		/**
		 * Every value in this group starts with the same "alert_clock_widget_" prefix, which is
		 * followed by the item name.
		 */
		String WATER_0 = "alert_clock_widget_water_0";
		String WATER_1 = "alert_clock_widget_water_1";
		String LIGHTHOUSE_DAY = "alert_clock_widget_lighthouse_day";
		String SHIP = "alert_clock_widget_ship";
		String WATER_2 = "alert_clock_widget_water_2";
		String LIGHTHOUSE_NIGHT = "alert_clock_widget_lighthouse_night";
	}

	// theme resource items

	public interface ResourceKeys {
		/**
		 * Keys for the resource items a theme can carry. The values do not follow one naming
		 * scheme: some have a "_new" suffix and one is upper case. Match each value exactly as
		 * written rather than deriving it from the constant name.
		 */
		String TEXTURE_CHARTLET = "texture_chartlet_new";
		String SINGLE_BG = "single_bg";
		String SOUNDS_3D = "3DSounds";
		String WIDGET_SKIN = "widgetskin";
		String SEARCH = "search";
		String SCREEN_EFFECT = "screen_effect";
		String THEME_VERSION = "CMLAUNCHER_THEME_VERSION";
		String WALLPAPER = "wallpaper";
		String ICON_BG = "iconbg";
		String ICONBG_LIST = "iconbg_list";
		String SOUNDS = "sounds";
		String CHANGEWP_ARROW = "changewp_arrow";
		String CLEAN_BG = "clean_bg";
		String CLEAN_SCALE = "clean_scale";
		String FOLDER_MIDDLE = "folder_middle";
		String ALERT_WIDGET_WEATHER = "alert_widget_weather";
		String CHANGEWP_BG = "changewp_bg";
		String ICON_HIGHLIGHT = "iconhighlight";
		String FOLDER = "folder";
		String CHANGEWP_COLOR = "changewp_color";
		String SHORTCUT_BAR = "shortcutbar";
		String PAGE_INDICATOR = "pageindicator";
		String FOLDER_PADDING = "folder_padding";
		String FOLDER_OFFSET_Y = "folder_offsety";
		String OVERLAY_COLOR = "overlay_color_new";
		String FOLDER_BG = "folder_bg";
		String WEATHER = "weather";
		String FOLDER_SECOND_TOP = "folder_secondtop";
		String ICON_MASK = "iconmask";
		String ICON_CROP_PADDING = "icon_crop_padding";
		String SINGLE_WALLPAPER = "single_wallpaper";
		String MODEL_3D = "3d_model";
		String LIVE_IMAGES = "live_images";
		String MENU = "menu";
	}

	/**
	 * The first seven keys end in "_texture". They are followed by three "model_" keys and then
	 * two more texture keys.
	 */
	public interface TextureKeys {
		String WALL_TEXTURE = "wall_texture";
		String INNER_TEXTURE = "inner_texture";
		String LIGHT_TAIL_TEXTURE = "light_tail_texture";
		String DOCK_TEXTURE = "dock_texture";
		String LIGHT_BG_TEXTURE = "light_bg_texture";
		String DOCK_BOTTOM_TEXTURE = "dock_bottom_texture";
		String LIGHT_RAY_TEXTURE = "light_ray_texture";

		String MODEL_WALL = "model_wall";
		String MODEL_DOCK = "model_dock";
		String MODEL_LIGHT_RAY = "model_light_ray";

		String EARTH_TEXTURE = "earth_texture";
		String OUTER_BALL_TEXTURE = "outer_ball_texture";
	}

	/**
	 * Plain int codes 0, 1 and 2. The code shown gives them no further meaning, so compare them
	 * only by value.
	 */
	public interface StateCodes {
		int STATE_0 = 0;
		int STATE_1 = 1;
		int STATE_2 = 2;
	}

	/**
	 * Plain int codes from 1 through 5. Note that this group starts at 1, while StateCodes starts
	 * at 0.
	 */
	public interface FlagCodes {
		int FLAG_1 = 1;
		int FLAG_2 = 2;
		int FLAG_3 = 3;
		int FLAG_4 = 4;
		int FLAG_5 = 5;
	}
}
