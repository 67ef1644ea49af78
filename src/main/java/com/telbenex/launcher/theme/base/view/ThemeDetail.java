/*
 * Builds the detail layout in code: a header row with the icon beside a column of name, version
 * and author, then the preview view filling the height below. init fills in those views and, when
 * given a video URI, appends a video view and starts playback. setLoaded and isDetailReady only
 * store and read back a flag that nothing else in the class consults.
 */
package com.telbenex.launcher.theme.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.telbenex.launcher.theme.base.ThemeDetailView;

import java.util.List;

/**
 * The detail screen's view: the theme's icon, name, version and author over its previews, and its
 * video when it has one.
 */
public class ThemeDetail extends LinearLayout {
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView versionView;
    private final TextView authorView;
    private final ThemeDetailView previewView;
    private boolean loaded;

    public ThemeDetail(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        header.addView(iconView);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        nameView = new TextView(context);
        versionView = new TextView(context);
        authorView = new TextView(context);
        texts.addView(nameView);
        texts.addView(versionView);
        texts.addView(authorView);
        header.addView(texts);
        addView(header);

        previewView = new ThemeDetailView(context);
        // A height of 0 with weight 1 makes the previews take all the height left below the
        // header.
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void init(int iconRes, String name, String version, String author, List<Drawable> previews,
                     Uri videoUri) {
        iconView.setImageResource(iconRes);
        nameView.setText(name);
        versionView.setText(version);
        authorView.setText(author);
        previewView.showBitmaps(0, previews);
        // The video view gets the same weight as the previews, so the two split the height below
        // the header equally.
        if (videoUri != null) {
            VideoView videoView = new VideoView(getContext());
            videoView.setVideoURI(videoUri);
            addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            videoView.start();
        }
    }

    /**
     * This only invalidates the view, asking for a redraw; none of the texts or previews are
     * re-read.
     */
    public void refresh() {
        invalidate();
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isDetailReady() {
        return loaded;
    }
}
