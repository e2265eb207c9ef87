/*
 * Stateless GZIP helpers that compress and decompress whole byte arrays in memory. Each returns
 * null when an IOException occurs instead of throwing.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZip工具类
 * 
 */
public class GzipUtil {
	/**
	 * 对字节型数组进行GZIP压缩
	 */
	public static byte[] compress(final byte[] inputArray) {
		byte[] zipArray = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(baos);
			gzip.write(inputArray);
			// finish writes the GZIP trailer before the bytes are copied out. Without it the
			// output could not be decompressed.
			gzip.finish();
			gzip.close();
			zipArray = baos.toByteArray();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null only if an IOException was caught.
		return zipArray;
	}
	
	/**
	 * 对字节型数组进行GZIP解压缩
	 */
	public static byte[] decompress(final byte[] inputArray) {
		ByteArrayInputStream bais = new ByteArrayInputStream(inputArray);
		GZIPInputStream gzip;
		byte[] decompressArray = null;
		try {
			// Input that is not in GZIP format fails here with an IOException, so decompress
			// returns null.
			gzip = new GZIPInputStream(bais);
			byte[] buf = new byte[1024];
			int count;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Reads up to 1024 bytes per pass and appends exactly count bytes, so a short final
			// read adds no padding.
			while ((count = gzip.read(buf, 0, buf.length)) != -1) {
				baos.write(buf, 0, count);
			}
			decompressArray = baos.toByteArray();
			baos.flush();
			baos.close();
			gzip.close();
			bais.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return decompressArray;
	}
}
