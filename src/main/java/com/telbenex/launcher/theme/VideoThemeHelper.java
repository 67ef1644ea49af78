/*
 * Helper for video themes: no preview images, the loading overlay after the detail is filled, and
 * prepareMedia, which points the host at a raw "video" resource.
 */
package com.telbenex.launcher.theme;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

class VideoThemeHelper extends BaseThemeHelper {
    VideoThemeHelper(ThemeDetailActivity host) {
        super(host);
    }

    @Override
    public void populateDetail() {
        super.populateDetail();
        if (detail != null) {
            showLoadingOverlay();
        }
    }

    @Override
    public List<Drawable> loadPreviewDrawables() {
        return new ArrayList<Drawable>();
    }

    @Override
    public void prepareMedia() {
        int id = host.getResources().getIdentifier("video", "raw", host.getPackageName());
        // getIdentifier returns 0 when no raw "video" exists, and the host's URI is then left
        // unchanged.
        if (id > 0) {
            host.previewVideoUri = Uri.parse("android.resource://" + host.getPackageName() + "/" + id);
        }
    }
}
