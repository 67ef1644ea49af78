/*
 * Describes a connection that takes a string payload and reports its security and connection
 * state.
 */
package com.telbenex.launcher.theme.base.result.volley.request;

public interface HttpConnection {

    public void setPayload(final String value);

    public boolean isSecure();

    public boolean isConnected();
}
