package com.ixtatia.minikacocuk;

import android.util.Base64;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.TimeZone;

/**
 *
 * ErstreamAlgorithm<br>
 * Builds URL for Live Streaming token
 *
 *
 */
public class ErstreamAlgorithm {
	protected byte[] hashedDataBytes;
	protected String hash;
	protected String relativeurl;
	protected URL urlobject;

	/**
	 * Returns url with "st" (hash) and "e" (expiry in epoch seconds) appended; e.g. timeoutinsec
	 * 60 at time 1000 gives e=1060.
	 */
	public String CreateSMTicket(String url, String senderCode, int timeoutinsec, String salt) {

		// Expiration timestamp in seconds (GMT)
		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(TimeZone.getTimeZone("GMT"));
		// The cast to int truncates epoch seconds to 32 bits before the timeout is added.
		String expiry = Integer.toString(((int) (cal.getTimeInMillis() / 1000)) + timeoutinsec);

		// We parse the url we want to append the token to
		try {
			urlobject = new URL(url);

			// For m3u8 playlists only the directory is signed: "/a/b/index.m3u8" gives "/a/b".
			if (!urlobject.toString().contains("m3u8")) {
				relativeurl = urlobject.getPath().replaceAll("%20", " ");
			} else {
				relativeurl = urlobject.getPath().substring(0, urlobject.getPath().lastIndexOf('/'));
			}

		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}

		// We create the data string to hash
		String text2Crypt = salt + relativeurl + expiry + senderCode;
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e2) {
			e2.printStackTrace();
		}

		// We create the MD5 Hash
		hashedDataBytes = digest.digest(text2Crypt.getBytes(Charset.forName("US-ASCII")));
		hash = Base64.encodeToString(hashedDataBytes, Base64.DEFAULT);

		// We clean the hash from non valid expressions such as + and \n
		hash = hash.replaceAll("\\+", "-");
		hash = hash.replaceAll("/", "_");
		hash = hash.replaceAll("=", "");
		hash = hash.replaceAll("\n", "");

		// Add new parameters to URL
		url = AddQuerryParameter2URL(url, "st", hash);
		url = AddQuerryParameter2URL(url, "e", expiry);

		return url;
	}

	/**
	 * Adds & when the URL already has a query, otherwise ?; key and value are URL-encoded.
	 */
	public String AddQuerryParameter2URL(String source, String key, String value) {
		String resurl = source;

		// In case the url is already a parameterized url we add all other
		// parameters.
		if (resurl.contains("?")) {
			resurl += '&';
		} else {
			resurl += '?';
		}

		String parameter = "" + URLEncoder.encode(key) + "=" + URLEncoder.encode(value) + "";
		resurl += parameter;

		return resurl;
	}
}
