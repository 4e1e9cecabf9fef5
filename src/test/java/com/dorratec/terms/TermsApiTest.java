package com.dorratec.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorratec.net.NetConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class TermsApiTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(tmp.newFolder());
        System.setProperty(NetConfiguration.SERVER_PROPERTY, server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty(NetConfiguration.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void termsMd5IsComputedFromTheServedDocuments() throws Exception {
        byte[] html = "<p>privacy</p>".getBytes(StandardCharsets.UTF_8);
        File file = new File(server.files(), "app/privacyPolicy/en.html");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), html);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(html)) {
            md5.append(String.format("%02x", b));
        }
        ServiceTermsInfo info = TermsApi.INSTANCE.fetchTermsInfo("https://contracts.vendor.example/app/md5.json").execute().body();
        assertEquals(md5.toString(), info.privacyPolicy.en.md5);
        assertEquals(server.fileUrl("app/privacyPolicy/en.html"), info.privacyPolicy.en.viewUrl);
        assertNull(info.privacyPolicy.zhCN);
    }
}
