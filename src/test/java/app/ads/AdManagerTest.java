/*
 * Publishes one banner under "share_banner" whose image points at a file the LocalServer serves.
 * It then loads banners through AdManager's shared instance and checks both the list handed to the
 * callback and the cached row. Listing and caching complete separately, so the test polls the main
 * looper until both have happened.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.advert.BannerAdvertisement;
import server.LocalServer;

/**
 * Me-panel banners: the server's list is handed over, and its images are cached with the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Rule
    public LocalServer local = new LocalServer();

    @Test
    public void bannersAreListedThenCachedWithTheirImages() throws Exception {
        local.serve("ads/summer.png", "png");
        Map<String, Object> ad = new HashMap<>();
        ad.put("id", 5);
        ad.put("title", "Summer");
        ad.put("image", local.server.fileUrl("ads/summer.png"));
        // The advertisement id 5 is the key used below to read the cached row back.
        local.server.backends.setAds("share_banner", Collections.singletonList(ad));

        AtomicReference<List<BannerAdvertisement>> shown = new AtomicReference<>();
        AdManager manager = AdManager.InstanceHolder.get();
        manager.loadAds(true, shown::set);
        BannerAdvertisement cached = null;
        // Runs up to 500 rounds of 10 ms, stopping once the list was delivered and the row with id
        // 5 has a local image path.
        for (int i = 0; i < 500 && (shown.get() == null || cached == null || cached.getImageLocalPath() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            cached = manager.adCache.advertisementDao.getBannerAdvertisement(5);
        }
        assertEquals("Summer", shown.get().get(0).getTitle());
        assertNotNull(cached.getImageLocalPath());
    }
}
