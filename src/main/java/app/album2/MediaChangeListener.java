/*
 * Receives media change events: an item added or removed, an album changed, or a path inside an
 * album changed.
 */
package app.album2;

import androidx.annotation.NonNull;

import com.dorratec.mediaprovider.data.MediaBean;

public interface MediaChangeListener extends MediaIntentHost {
    void onMediaChanged(@NonNull MediaBean entity, boolean isAdd);

    void onAlbumChanged(long albumId, boolean isAll);

    void onPathChanged(long albumId, String path, boolean isAll);
}
