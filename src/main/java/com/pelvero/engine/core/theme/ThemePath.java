package com.pelvero.engine.core.theme;

/**
 * @Note 主题相关路径管理类
 */
public class ThemePath extends ThemeElement {

	/** 主题根目录 */
	public String basePath = null;

	/** 属性名 */
	public String themeName;

	/**
	 * 构造函数
	 *
	 * @param basePath 主题根目录
	 * @param element  属性/元素名
	 * @param name     属性名
	 */
	public ThemePath(String basePath, String element, String name) {
		this.basePath = basePath;
		elementName = element;
		this.themeName = name;
	}

	/**
	 * 获取主题资源路径
	 *
	 * @return 资源路径，属性名为空时返回null
	 */
	public String getThemePath() {
		// Example: basePath "/data/t" and themeName "wall" give "/data/t/theme/wall". The result
		// is null only when themeName is null.
		if (themeName != null) {
			return basePath + "/theme/" + themeName;

		}
		return null;
	}

}
