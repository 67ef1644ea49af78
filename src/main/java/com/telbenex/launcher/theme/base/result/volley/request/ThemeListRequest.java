/*
 * Builds parameter sets for theme list, recommendation and detail requests, with the endpoint path
 * fixed when the object is constructed. Callers create it with one of the path constants and then
 * call configureList or configureDetail. Both add fixed pid, detail, version, theme-version and
 * count values, the caller's pos and offset, and the device's vga value. configureDetail also adds
 * the app's package name. The base URL comes from UrlUtils, and the endpoint is the path string
 * itself, which already ends in '?'.
 */
package com.telbenex.launcher.theme.base.result.volley.request;

import com.telbenex.base.util.UrlUtils;
import com.telbenex.launcher.cmbase.utils.DeviceUtils;
import com.telbenex.launcher.cmbase.utils.ThemeUtils;

public class ThemeListRequest extends EngineParams {

    /**
     * Each path constant is meant for the constructor and is returned unchanged by getEndpoint.
     */
    public static final String TLIST_PATH = "tlist?";
    public static final String RECOM_PATH = "recom?";
    public static final String DETAIL_PATH = "detail?";

    public static final String CODE_100 = "100";

    public static final String CODE_101 = "101";

    public static final String CODE_01 = "01";

    public static final String CODE_120 = "120";

    public static final String CODE_102 = "102";
    public static final String CODE_190 = "190";

    private static final String CODE_21 = "21";

    private static final String CODE_31 = "31";

    private static final String EMPTY_VALUE = "";

    /**
     * Defaults to the list path, but the only constructor always overwrites it, so a null path
     * passed in becomes the endpoint.
     */
    private String listType = TLIST_PATH;

    public ThemeListRequest(final String path) {
        this.listType = path;
    }

    @Override
    public HttpConnection getConnection() {
        return null;
    }

    protected void setPid(final String pid) {
        addParam("pid", pid);
    }

    protected void setDisplay(final String display) {
        addParam("display", display);
    }

    protected void setPos(final String pos) {
        addParam("pos", pos);
    }

    protected void setChild(final String child) {
        addParam("child", child);
    }

    protected void setAction(final String action) {
        addParam("action", action);
    }

    protected void setOffset(final String offset) {
        addParam("offset", offset);
    }

    protected void setDetail(final String detail) {
        addParam("detail", detail);
    }

    public void setPkgName(String value) {
        addParam("pkgname", value);
    }

    protected void setChildCount(final String childCount) {
        addParam("child_count", childCount);
    }

    protected void setCount(final String count) {
        addParam("count", count);
    }

    protected void setAlbumId(String albumId) {
        addParam("album_id", albumId);
    }

    public void setThemeId(String themeId) {
        addParam("theme_id", themeId);
    }

    protected void setThemeVersion(final String themeVersion) {
        addParam("themev", themeVersion);
    }

    /**
     * The vga value is read from DeviceUtils each time this is called.
     */
    protected void addVgaParam() {
        addParam("vga", DeviceUtils.getVga());
    }

    @Override
    protected String getBaseUrl() {
        return UrlUtils.getServerUrl(EMPTY_VALUE);
    }

    @Override
    protected String getEndpoint() {
        return listType;
    }

    /**
     * Asks for 21 items starting at offset, with pid, detail, version and themev pinned to fixed
     * strings.
     */
    public void configureList(final String pos, final String offset) {
        setPid("1");
        setPos(pos);
        setDetail("1");
        setOffset(offset);
        setVersion("3");
        setThemeVersion("5.0");
        setCount("21");
        addVgaParam();
    }

    /**
     * Differs from configureList only in asking for 10 items and in adding the package name taken
     * from ThemeUtils' shared context.
     */
    public void configureDetail(final String pos, final String offset) {
        setPid("1");
        setPos(pos);
        setDetail("1");
        setOffset(offset);
        setVersion("3");
        setThemeVersion("5.0");
        setCount("10");
        addVgaParam();
        setPkgName(ThemeUtils.getContext().getPackageName());
    }
}
