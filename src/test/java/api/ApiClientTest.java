package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorratec.camplus.data.api.entity.AdvertisementEntity;
import com.dorratec.camplus.data.api.entity.LutListBean;
import com.dorratec.camplus.data.api.entity.VersionInfoEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.AppServer;
import server.LocalServer;

/**
 * Update, LUT catalogue, splash and ads requests against the servers stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Rule
    public LocalServer local = new LocalServer();

    private AppServer server;

    @Before
    public void setUp() {
        server = local.server;
        server.backends.addVersion("Android", "GooglePlay", "zyplaypro", "1.2.0", "release", true, server.fileUrl("a.apk"));
        server.backends.addVersion("Android", "GooglePlay", "zyplaypro", "1.3.0", "develop", false, server.fileUrl("b.apk"));
    }


    @Test
    public void checkVersionTellsAnOlderAppToUpdate() {
        VersionInfoEntity.Result result = ApiClient.service
                .checkVersion("Android", "GooglePlay", "1.1.25", "zyplaypro", "0").blockingFirst().result;
        assertFalse(result.isLatest);
        assertTrue(result.forceUpdate);
        assertEquals("1.2.0", result.version);
    }

    @Test
    public void queryVersionCountsDevelopVersionsOnlyWhenAsked() {
        assertEquals("1.2.0", ApiClient.service.queryVersion("Android", "GooglePlay", "zyplaypro", "0").blockingFirst().result.version);
        assertEquals("1.3.0", ApiClient.service.queryVersion("Android", "GooglePlay", "zyplaypro", "1").blockingFirst().result.version);
    }

    @Test
    public void lutCatalogueListsTheServedFilesInPages() throws Exception {
        local.serve("lut/Film/Warm.cube", "warm");
        local.serve("lut/Mono/Gray.cube", "gray");
        List<LutListBean.LutBean> all = ApiClient.INSTANCE.getAllLutList("en").execute().body().getList();
        assertEquals(2, all.size());
        assertEquals(server.fileUrl("lut/Mono/Gray.cube"), all.get(1).getRes().getUrl());
        assertEquals(2, ApiClient.INSTANCE.getLutTypeList().execute().body().getCount());
        Map<String, String> page = new HashMap<>();
        page.put("page", "2");
        page.put("pageSize", "1");
        assertEquals("Gray", ApiClient.INSTANCE.getLutList(page).execute().body().getList().get(0).getTitle());
    }

    @Test
    public void splashAndBannerAdsAreTheListsGiven() throws Exception {
        assertTrue(AdApi.service.getAdvertisement("share_banner", "en").blockingGet().getBannerAdvertisementList().isEmpty());
        Map<String, Object> ad = new HashMap<>();
        ad.put("id", 5);
        ad.put("title", "Summer");
        server.backends.setAds("share_banner", Collections.singletonList(ad));
        server.backends.setAds("splash_ad", Collections.singletonList(ad));
        AdvertisementEntity ads = AdApi.service.getAdvertisement("share_banner", "en").blockingGet();
        assertEquals("Summer", ads.getBannerAdvertisementList().get(0).getTitle());
        assertEquals(1, ApiClient.INSTANCE.getSplash("en").execute().body().splashAdList.size());
    }
}
