/*
 * Extends MediaBean by passing the shared row fields to its constructor and keeping three
 * immutable video fields; getType is the only behaviour it changes.
 */
package com.dorratec.mediaprovider.data;

import android.net.Uri;

/**
 * A MediaStore video row: a MediaBean of type 2 with its duration (ms) and frame size.
 */
public class VideoBean extends MediaBean {
    private final long duration;
    private final int width;
    private final int height;

    public VideoBean(long id, Uri uri, String path, String displayName, String mime, long size, long dateAdded,
                     long duration, int width, int height) {
        super(id, uri, path, displayName, mime, size, dateAdded);
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getType() {
        // Returning TYPE_VIDEO instead of the base TYPE_IMAGE lets callers tell rows apart through
        // getType alone.
        return TYPE_VIDEO;
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
