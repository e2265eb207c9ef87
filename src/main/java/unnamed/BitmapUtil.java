package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap的工具类
 * 
 */
public class BitmapUtil {

    /**
     * 把bitmap采用JAVA原生的方法保存到文件，并返回文件的路径
     * @param   bitmap  要保存的bitmap对象
     * @param   path 要保存的目标图片路径(注：路径中要包括文件后缀名)
     * @param   sizeLimit   bitmap的大小上限，单位是KB
     * @return  目标文件的路径
     * @throws java.io.IOException
     */
    public static String saveBitmapToFile(final Bitmap bitmap,
            final String path, int sizeLimit) throws IOException {
        // JPEG压缩质量
        int ratio = 100;
        double compressRatio = 0.1;
        //采用JAVA原生的方法进行压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first attempt uses quality 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // Size is in whole KB by integer division, so 2047 bytes counts as 1. Quality steps go
        // 100, 90, 80 until the size is at or below sizeLimit.
        while (baos.toByteArray().length / 1024 > sizeLimit) {
            baos.reset(); // 重置baos即清空baos
            ratio -= compressRatio * 100;// 每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, ratio, baos);// 这里压缩ratio%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream inStream = new ByteArrayInputStream(
                baos.toByteArray());

        File file = new File(path);
        if (!file.exists()) {
            file.createNewFile();
        }
        final FileOutputStream fos = new FileOutputStream(file);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        byte[] buf = new byte[1024];

        int len = -1;
        while ((len = inStream.read(buf)) != -1) {
            for (int i = 0; i < len; i++) {
                bos.write(buf[i]);
            }
        }
        inStream.close();
        // Closing the buffered stream flushes it and closes the file stream.
        bos.close();

        return path;
    }

    /**
     * 缩放图片的工具方法，并保存到指定路径
     * @param filePath  原路径
     * @param newPath   压缩后保存的新路径
     * @return  缩放的新图路径
     */
    public static String compressImage(String filePath, String newPath) {
        // Defaults: height limit 800, width limit 480, size limit 200 KB.
        return scaleAndSaveSafely(filePath, newPath, 800f, 480f, 200);
    }

    /**
     * 缩放图片，并保存到指定路径
     * 
     * @param   filePath    原路径
     * @param   newPath     缩放后保存的新图路径
     * @param   h   压缩后的高度
     * @param   w   压缩后的宽度
     * @param   sizeLimit   大小限制，单位Kb
     * @return  缩放的新图路径
     * @throws  java.io.IOException
     */
    public static String scaleAndSave(String filePath, String newPath, float h,
            float w, int sizeLimit) throws IOException {        
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 数字越大读出的图片占用的heap越小 不然总是溢出
        
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了            
        newOpts.inJustDecodeBounds = true;
        // A bounds-only decode returns no bitmap. It only fills outWidth and outHeight.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, newOpts);
        newOpts.inJustDecodeBounds = false;            
        int newWidth = newOpts.outWidth;
        int newHeight = newOpts.outHeight;
        // Square images are scaled by width, like landscape ones.
        int inSampleSize = 1;
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可                            
        if (newWidth >= newHeight && newWidth > w) {
            // Truncated ratio, e.g. width 2000 with w 480 gives 4, decoding about 500 wide.
            inSampleSize = (int) (newOpts.outWidth / w);
        } else if (newWidth < newHeight && newHeight > h) {
            inSampleSize = (int) (newOpts.outHeight / h);            
        }

        // A ratio below 1 falls back to 1, meaning full size.
        newOpts.inSampleSize = inSampleSize > 0 ? inSampleSize : 1;
        bitmap = BitmapFactory.decodeFile(filePath, newOpts);
        return saveBitmapToFile(bitmap, newPath, sizeLimit);
    }

    /**
     * 为了处理异常
     * @param   filePath    原路径
     * @param   newPath     缩放后保存的新路径
     * @param   h   压缩后的高度
     * @param   w   压缩后的宽度
     * @param   sizeLimit   大小限制，单位Kb
     * @return  缩放的新图路径，可能存在为""的情况
     */
    public static String scaleAndSaveSafely(String filePath, String newPath,
            float h, float w, int sizeLimit) {
        // Returns "" on any failure, so callers must check for an empty path.
        String destination = "";
        try {
            destination = scaleAndSave(filePath, newPath, h, w, sizeLimit);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return destination;
    }
}
