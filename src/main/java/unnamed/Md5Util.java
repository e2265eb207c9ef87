/*
 * Produces the lowercase hexadecimal MD5 digest of a string, 32 characters long.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 * 
 */
public class Md5Util {
	/**
	 * MD5加密，返回十六进制字符串，算法不可用时返回""
	 */
	public static String md5(final String str) {
		String rs;
		try {
			MessageDigest alga = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// across devices. A null str throws.
			alga.update(str.getBytes());
			byte[] digesta = alga.digest();
			// 二进制转字符串
			StringBuffer sb = new StringBuffer("");
			String temp = "";
			for (int n = 0; n < digesta.length; n++) {
				// The & 0xFF masking treats the byte as unsigned. A single digit is zero-padded,
				// e.g. 0x0A gives "a" and then "0a".
				temp = (java.lang.Integer.toHexString(digesta[n] & 0xFF));
				if (temp.length() == 1) {
					sb.append("0");
				}
				sb.append(temp);
			}
			rs = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			rs = "";
		}
		return rs;
	}
}
