package com.telbenex.base.util;

public class UrlUtils {

    /**
     * The theme server's base URL is the system property theme.server.url, by default a server on
     * this machine.
     */
    public static String getServerUrl(String path) {
        return System.getProperty("theme.server.url", "http://127.0.0.1:8080/") + path;
    }
}
