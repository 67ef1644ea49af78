/*
 * Pairs a theme element name with a resource reference and turns references containing
 * "@drawable/" or "@raw/" into PNG paths under res/, returning null for anything else.
 */
package com.pelvero.engine.core.theme;

/**
 * @Note 主题资源引用
 *
 */
public class DrawableRef extends ThemeElement {

	public String resourceId;
	
	/**
	 * 构造函数
	 * 
	 * @param element 属性/元素名
	 * @param resId  资源引用
	 */
	public DrawableRef(String element, String resId) {
		elementName = element;
		this.resourceId = resId;
	}
	
	public String getDrawablePath() {
		if (resourceId != null && resourceId.indexOf("@drawable/") != -1) {
			// For example, "@drawable/icon" becomes "res/drawable-xhdpi/icon.png".
			return "res/drawable-xhdpi/" +resourceId.substring("@drawable/".length()) + ".png";
		}
		
		return null;
	}
	
	public String getRawPath() {
		if (resourceId != null && resourceId.indexOf("@raw/") != -1) {
			return "res/" +resourceId.substring(1)+ ".png";
		}
		return null;
	}
}
