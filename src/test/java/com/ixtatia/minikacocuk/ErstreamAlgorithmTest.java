/*
 * Checks how ErstreamAlgorithm.CreateSMTicket signs a stream URL by appending st, an unpadded
 * URL-safe Base64 MD5 hash, and e, an expiry in Unix seconds. The hashed text is the secret, then
 * the path, then e, then the device argument. For an index.m3u8 playlist only its folder path is
 * signed. For other files the whole decoded path is signed, and an existing query is kept, with st
 * joined by an ampersand.
 */
package com.ixtatia.minikacocuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class ErstreamAlgorithmTest {

    private static String hash(String text) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(md5);
    }

    @Test
    public void ticketSignsThePlaylistFolderWithExpiry() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        String url = "https://stream.media-service.example/live/minikacocuk/phone/index.m3u8";
        Uri signed = Uri.parse(new ErstreamAlgorithm().CreateSMTicket(url, "android", 60, "tuz"));

        long e = Long.parseLong(signed.getQueryParameter("e"));
        // now is floored to whole seconds before the call, so with 60 seconds of lifetime e must
        // fall from now+60 to now+62; the extra two seconds cover a slow run.
        assertTrue(e >= now + 60 && e <= now + 62);
        assertEquals(hash("tuz/live/minikacocuk/phone" + e + "android"), signed.getQueryParameter("st"));
        assertTrue(signed.toString().startsWith(url + "?st="));
    }

    @Test
    public void ticketSignsTheWholePathOfOtherFilesAndKeepsTheQuery() throws Exception {
        String url = "https://stream.media-service.example/vod/a%20b.mp4?q=1";
        Uri signed = Uri.parse(new ErstreamAlgorithm().CreateSMTicket(url, "s", 0, "x"));
        assertEquals(hash("x/vod/a b.mp4" + signed.getQueryParameter("e") + "s"), signed.getQueryParameter("st"));
        assertTrue(signed.toString().startsWith(url + "&st="));
        // The space becomes a plus sign and the ampersand is percent-encoded, so a value cannot
        // break the query apart.
        assertEquals("https://h.example/p?k=a+b%26c", new ErstreamAlgorithm().AddQuerryParameter2URL("https://h.example/p", "k", "a b&c"));
    }
}
