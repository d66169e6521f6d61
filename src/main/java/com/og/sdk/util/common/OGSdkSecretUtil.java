/*
 * Produces the hex MD5 digests and the DES-then-Base64 text used to sign pay-server requests. md5
 * passes UTF-8 bytes to getMD5. DESEncrypt takes its key from AppInfo's app id, so AppInfo must be
 * set before it runs.
 */
package com.og.sdk.util.common;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import dravovan.AppInfo;

/**
 * Digests and encryption used to sign requests to the pay server.
 */
public class OGSdkSecretUtil {

	/** Lower-case hex MD5 of the bytes. */
	public static String getMD5(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff keeps a negative byte to two hex digits, so byte -1 prints as
				// ff, and the 16 digest bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Every failure returns an empty string instead of throwing, so callers must treat an
			// empty result as failure.
			return "";
		}
	}

	/** Lower-case hex MD5 of the string's UTF-8 bytes. */
	public static String md5(String text) {
		try {
			return getMD5(text.getBytes("UTF-8"));
		} catch (Exception e) {
			return "";
		}
	}

	/** DES (ECB, PKCS5) with the app id as key, Base64 encoded. Returns "" when it fails. */
	public static String DESEncrypt(String text) {
		try {
			// The eight padding characters guarantee the eight bytes DESKeySpec reads. It uses
			// only the first eight, so an app id of eight or more characters decides the key
			// alone.
			byte[] key = (AppInfo.getInstance().getAppId() + "00000000").getBytes("UTF-8");
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
			return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
