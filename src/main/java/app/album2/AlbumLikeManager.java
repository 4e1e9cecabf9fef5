/*
 * Keeps each album's "like" state in the album customization table through a DAO fetched once, at
 * construction, from the shared media database helper. A like inserts an "album_like" row and an
 * unlike deletes one. Media changes are routed into the album path using the media's own id. Path
 * changes store the path on the inserted row, and their deletes match on tag, album id and path
 * together.
 */
package app.album2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorratec.mediaprovider.data.MediaBean;
import com.dorratec.mediaprovider.data.local.MediaDatabaseCommHelp;
import com.dorratec.mediaprovider.data.local.dao.AlbumCustomizeDao;
import com.dorratec.mediaprovider.data.local.model.AlbumCustomizeData;

import java.lang.ref.WeakReference;

public class AlbumLikeManager implements MediaChangeListener {
    public final WeakReference<Context> contextRef;
    public final AlbumCustomizeDao dao;

    public AlbumLikeManager(Context context) {
        contextRef = new WeakReference<>(context);
        // The context is read back from the weak reference right away, while the caller still
        // holds it strongly, so the DAO is bound to a live context.
        dao = MediaDatabaseCommHelp.getInstance()
                .getDataBase(contextRef.get())
                .albumCustomizeDao();
    }

    public static AlbumLikeManager create(@NonNull Context context) {
        return new AlbumLikeManager(context);
    }

    @Override
    public void onMediaChanged(@NonNull MediaBean media, boolean isLike) {
        // The media's id, not a separate album id, is what gets stored as the album id.
        long playing = media.getId();
        onAlbumChanged(playing, isLike);
    }

    @Override
    public void onAlbumChanged(long albumId, boolean isLike) {
        //更新专辑Like数据库表
        if (isLike) {
            AlbumCustomizeData albumData = new AlbumCustomizeData("album_like", albumId, "");
            dao.insertAlbumCustomizeData(albumData);
        } else {
            // An unlike here matches on album id alone, whereas the path variant below also
            // matches on tag and path.
            dao.deleteAlbumLikeData(albumId);
        }
    }

    @Override
    public void onPathChanged(long albumId, String path, boolean isLike) {
        if (isLike) {
            AlbumCustomizeData albumData = new AlbumCustomizeData("album_like", albumId, path);
            dao.insertAlbumCustomizeData(albumData);
        } else {
            dao.deleteAlbumLikeData("album_like", albumId, path);
        }
    }
}
