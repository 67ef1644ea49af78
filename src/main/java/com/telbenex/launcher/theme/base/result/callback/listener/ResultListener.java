package com.telbenex.launcher.theme.base.result.callback.listener;

import com.telbenex.launcher.theme.base.result.volley.request.RequestTarget;

/**
 * Receives a request's result; code 0 means the request failed, 2 that its reply did not parse.
 */
public interface ResultListener<T> {
    void onSuccess(RequestTarget target, T result);

    void onFailure(RequestTarget target, int code, Throwable error);
}
