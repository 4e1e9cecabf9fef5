package com.dorratec.mediaprovider.data;

import android.net.Uri;

/**
 * One row of the MediaStore files table as the album reads it. Type 2 is a video (see VideoBean);
 * the tag carries the album customize type joined in for this id, e.g. "album_like".
 */
public class MediaBean {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private final long id;
    private final Uri uri;
    private final String path;
    private final String displayName;
    private final String mime;
    private final long size;
    /** Milliseconds since the epoch. */
    private final long dateAdded;
    private String tag;

    public MediaBean(long id, Uri uri, String path, String displayName, String mime, long size, long dateAdded) {
        this.id = id;
        this.uri = uri;
        this.path = path;
        this.displayName = displayName;
        this.mime = mime;
        this.size = size;
        this.dateAdded = dateAdded;
    }

    public int getType() {
        return TYPE_IMAGE;
    }

    public long getId() {
        return id;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMime() {
        return mime;
    }

    public long getSize() {
        return size;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
