/*
 * Names a server request target by its path and the connection used to reach it.
 */
package com.telbenex.launcher.theme.base.result.volley.request;

/**
 * 服务器请求目标
 *
 */

public interface RequestTarget {
    public String getPath();

    public HttpConnection getConnection();
}
