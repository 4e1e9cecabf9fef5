package com.dorratec.mediaprovider.data.local.model;

/**
 * A row of the album customize table: a type such as "album_like", the album (media) id, and the
 * path, empty for album-level rows.
 */
public class AlbumCustomizeData {
    public final String type;
    public final long albumId;
    public final String path;

    public AlbumCustomizeData(String type, long albumId, String path) {
        this.type = type;
        this.albumId = albumId;
        this.path = path;
    }
}
