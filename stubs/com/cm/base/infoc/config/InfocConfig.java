/*
 * Stand-in for the analytics SDK's configuration (com.cm.base.infoc.config.InfocConfig): it keeps
 * the channel that reports are tagged with.
 */
package com.cm.base.infoc.config;

import android.content.Context;

public class InfocConfig {
    private String channel;

    public InfocConfig(Context context) {
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
