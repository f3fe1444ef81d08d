/*
 * Hashes bytes, or a string encoded as UTF-8, with the platform's MD5 and formats the digest; md5
 * passes its bytes to getMessageDigest.
 */
package com.GarreRen.Purchase;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lowercase hex digits.
 */
public class MD5 {
	public static String getMessageDigest(byte[] buffer){
		try{
			StringBuilder sb=new StringBuilder();
			for(byte b : MessageDigest.getInstance("MD5").digest(buffer)){
				// Masking gives a value from 0 to 255, so each byte becomes exactly two digits.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		}catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			// Callers receive null when MD5 is unavailable.
			return null;
		}
	}
	public static String md5(String str){
		return getMessageDigest(str.getBytes(StandardCharsets.UTF_8));
	}
}
