/*
 * Draws a QR code for a text in two steps. create encodes the text into a 300 by 300 bit matrix,
 * and toBitmap paints each set bit black and each clear bit white.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 二维码生成：create(text) 编码为二维码矩阵，toBitmap() 画成黑白位图。
 */
public class QrCodeGenerator {
	private static final int SIZE = 300;
	private final BitMatrix matrix;

	private QrCodeGenerator(BitMatrix matrix) {
		this.matrix = matrix;
	}

	public static QrCodeGenerator create(String text) {
		try {
			// An encoding failure is rethrown as an unchecked IllegalArgumentException, so callers
			// need no checked catch.
			return new QrCodeGenerator(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE));
		} catch (WriterException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public Bitmap toBitmap() {
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// The pixels array is filled row by row: with width 300, the point x 5, y 2 lands
				// at 2 * 300 + 5 = 605.
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		// ARGB_8888 stores each pixel in four bytes, so the bitmap can hold the full opaque black
		// and white colours.
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
