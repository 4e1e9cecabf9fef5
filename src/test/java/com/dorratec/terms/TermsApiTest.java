package com.dorratec.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class TermsApiTest {

    @Rule
    public LocalServer local = new LocalServer();

    @Test
    public void termsMd5IsComputedFromTheServedDocuments() throws Exception {
        byte[] html = "<p>privacy</p>".getBytes(StandardCharsets.UTF_8);
        local.serve("app/privacyPolicy/en.html", "<p>privacy</p>");
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(html)) {
            md5.append(String.format("%02x", b));
        }
        ServiceTermsInfo info = TermsApi.INSTANCE.fetchTermsInfo("https://contracts.vendor.example/app/md5.json").execute().body();
        assertEquals(md5.toString(), info.privacyPolicy.en.md5);
        assertEquals(local.server.fileUrl("app/privacyPolicy/en.html"), info.privacyPolicy.en.viewUrl);
        assertNull(info.privacyPolicy.zhCN);
    }
}
