package com.pelvero.engine.core.theme;

/**
 * A theme item named by its element (attribute) name.
 */
public class ThemeElement {
	public String elementName;
}
