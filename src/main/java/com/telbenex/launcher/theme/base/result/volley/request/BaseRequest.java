package com.telbenex.launcher.theme.base.result.volley.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The path is the base URL, the endpoint and the parameters as a URL-encoded query, in the order
 * they were added.
 */
public abstract class BaseRequest implements RequestTarget {
    private final StringBuilder query = new StringBuilder();

    protected abstract String getBaseUrl();

    protected abstract String getEndpoint();

    protected void addParam(String key, String value) {
        if (query.length() > 0) {
            query.append('&');
        }
        query.append(encode(key)).append('=').append(encode(value));
    }

    @Override
    public String getPath() {
        return getBaseUrl() + getEndpoint() + query;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
