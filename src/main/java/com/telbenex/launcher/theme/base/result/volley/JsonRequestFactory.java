/*
 * Builds a Volley JsonObjectRequest whose JSON response is turned into a typed result by a
 * caller-supplied JsonParser and then reported through a ResultListener.
 */
package com.telbenex.launcher.theme.base.result.volley;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telbenex.launcher.theme.base.result.callback.listener.ResultListener;

import org.json.JSONObject;

/**
 * 生成json格式的请求
 *
 */

public class JsonRequestFactory {

    /**
     * Maps a successful JSON response body to the caller's result type; returning null marks the
     * body as unusable.
     */
    public interface JsonParser<K> {
        public K parse(JSONObject realData);
    }

    /**
     * Volley's JsonObjectRequest picks GET when jsonRequest is null and POST otherwise; neither
     * listener nor parser is checked here.
     */
    public static <T> JsonObjectRequest create(String url,
                                                     final JSONObject jsonRequest, final ResultListener<T> listener, final JsonParser<T> parser) {
        return new JsonObjectRequest(url, jsonRequest,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject realData) {
                        try {
                            // A parser that returns null and a parser that throws both end in the
                            // same failure call with code 2, so the listener cannot tell them
                            // apart.
                            final T result = parser.parse(realData);
                            if (result == null) {
                                // 2: the response could not be parsed
                                listener.onFailure(null, 2, null);
                            } else {
                                listener.onSuccess(null, result);
                            }

                        } catch (Exception exception) {
                            listener.onFailure(null, 2, null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // 0: the request itself failed
                        listener.onFailure(null, 0, null);
                    }
                });

    }


}
