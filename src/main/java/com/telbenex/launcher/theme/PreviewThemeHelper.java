/*
 * Helper for image-preview themes. After the base fills the detail once, it refreshes the detail
 * and shows the loading overlay, and its previews are the launcher_preview1 and launcher_preview2
 * drawables in that order.
 */
package com.telbenex.launcher.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

class PreviewThemeHelper extends BaseThemeHelper {
    private final Context themeContext;

    PreviewThemeHelper(ThemeDetailActivity host) {
        super(host);
        themeContext = host;
    }

    @Override
    public void populateDetail() {
        super.populateDetail();
        // Skips the refresh and the overlay when the host returned no ThemeDetail.
        if (detail != null) {
            detail.refresh();
            showLoadingOverlay();
        }
    }

    @Override
    public List<Drawable> loadPreviewDrawables() {
        List<Drawable> drawables = new ArrayList<Drawable>();
        int id1 = host.getResources().getIdentifier("launcher_preview1", "drawable", host.getPackageName());
        int id2 = host.getResources().getIdentifier("launcher_preview2", "drawable", host.getPackageName());
        // A missing name yields id 0, and getDrawable(0) throws, so both previews must exist.
        drawables.add(themeContext.getResources().getDrawable(id1));
        drawables.add(themeContext.getResources().getDrawable(id2));
        return drawables;
    }
}
