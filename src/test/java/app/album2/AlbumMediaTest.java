/*
 * Loads the album through AlbumViewModel over FakeMediaStore, installed as the "media" provider
 * with five videos. Each test builds fresh view models, and load waits until the posted list stops
 * changing. The tests check which item a like puts into favourites and which details are read from
 * a file's metadata.
 */
package app.album2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.dorratec.camplus.ui.album.main.AlbumViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.album.model.MediaItem;
import storage.PathMapper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumMediaTest {
    private Application app;
    private FakeMediaStore store;
    private File root;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        store = FakeMediaStore.install();
        root = app.getFilesDir();
        String folder = PathMapper.getAlbumFolderName();
        // Four videos go into the album folder and one into "Other"; date_added is in seconds and
        // the last argument is the duration.
        store.addVideo(root, folder, "old.mp4", 1_000, 5_000);
        store.addVideo(root, folder, "new.mp4", 3_000, 5_000);
        store.addVideo(root, folder, "mid.mp4", 2_000, 5_000);
        // This is the newest file in the album folder by date_added, but its duration is 0.
        store.addVideo(root, folder, "broken.mp4", 4_000, 0);
        store.addVideo(root, "Other", "elsewhere.mp4", 5_000, 5_000);
    }

    private List<MediaItem> load(AlbumViewModel.AlbumCategory category) throws InterruptedException {
        AlbumViewModel vm = new AlbumViewModel(app);
        vm.loadCategory(category);
        // Partial lists are posted while loading; the load is over once the list stops changing.
        List<MediaItem> last = null;
        // The loop stops when the same list object has been seen 50 times in a row, about half a
        // second, or after 600 rounds. A newly posted list object resets the count.
        for (int i = 0, same = 0; i < 600 && (last == null || same < 50); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            List<MediaItem> now = vm.getAlbumList().getValue();
            same = now == last ? same + 1 : 0;
            last = now;
        }
        // If the list never settles, the last value seen is returned anyway.
        return last;
    }

    private static List<String> names(List<MediaItem> items) {
        List<String> names = new ArrayList<>();
        for (MediaItem item : items) names.add(item.displayName);
        return names;
    }

    @Test
    public void likePersistsIntoFavourites() throws Exception {
        List<MediaItem> all = load(AlbumViewModel.AlbumCategory.AlbumCategory_ALL);
        // The favourite list must then hold only mid.mp4, so index 1 of the full list is that
        // item.
        new AlbumViewModel(app).toggleLike(all.get(1));
        assertEquals(List.of("mid.mp4"), names(load(AlbumViewModel.AlbumCategory.AlbumCategory_FAVORITE)));
    }

    @Test
    public void detailsShowTheFieldsRead() throws Exception {
        AlbumViewModel vm = new AlbumViewModel(app);
        MediaItem item = load(AlbumViewModel.AlbumCategory.AlbumCategory_ALL).get(0);
        // Metadata is registered for the item's path, so the retriever returns these values for
        // that file.
        ShadowMediaMetadataRetriever.addMetadata(item.path, MediaMetadataRetriever.METADATA_KEY_BITRATE, "50000000");
        ShadowMediaMetadataRetriever.addMetadata(item.path, MediaMetadataRetriever.METADATA_KEY_BITS_PER_SAMPLE, "10");
        ShadowMediaMetadataRetriever.addMetadata(item.path, MediaMetadataRetriever.METADATA_KEY_SAMPLERATE, "48000");
        // The item is set as current before readMediaInfo, whose results are asserted straight
        // after the call.
        vm.setCurrentItem(item);
        vm.readMediaInfo();
        assertEquals("50000000", item.bitRate);
        assertEquals("10", item.getAlbumVideoData().bitDepth);
        // No colour space was given, so "-" is shown; a sample rate of 48000 is shown as "48.0
        // kHz".
        assertEquals("-", item.getAlbumVideoData().colorSpace);
        assertEquals("48.0 kHz", item.getAlbumAudioData().sampleRate);
    }
}
