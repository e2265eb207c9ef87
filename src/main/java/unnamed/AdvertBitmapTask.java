/*
 * Loads the wallpaper image of one advert on a worker thread and passes it, together with the
 * advert, to an AdvertLoadCallback on the UI thread. doInBackground takes the first advert, reads
 * its wallpaper address and calls the cache's a method with that URL. If that returns null, it
 * opens an HTTP connection and passes the stream to a second a overload. The outcome travels as a
 * raw Map keyed by "CacheableBitmapDrawable" and "RandomAdvertEntity". onPostExecute forwards that
 * map to the callback only when both entries are present.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.fenvero.microearn.cache.bitmapcache.BitmapLruCache;
import com.fenvero.microearn.entity.RandomAdvertEntity;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：获取广告图片的AsyncTask，并执行回调方法
 * <p>
 */
public class AdvertBitmapTask extends
        AsyncTask<RandomAdvertEntity, Integer, Map> {

    /**
     * The a method is called with the URL first and, only on a null result, again with the
     * downloaded stream.
     */
    private final BitmapLruCache cache;
    /**
     * Decode options passed unchanged to both a calls.
     */
    private final BitmapFactory.Options options;
    /**
     * May be null, in which case a finished load is only logged and no callback runs.
     */
    private final AdvertLoadCallback callback;

    public AdvertBitmapTask(final BitmapLruCache cache,
            final BitmapFactory.Options options, final AdvertLoadCallback callback) {
        this.cache = cache;
        this.options = options;
        this.callback = callback;
    }

    /**
     * Only randomAdverts[0] is used. An empty array, a null wallpaper or any I/O failure ends in
     * one of the catch blocks, and the method returns null.
     */
    protected Map loadAdvertBitmap(final RandomAdvertEntity... randomAdverts) {
        try {
            final RandomAdvertEntity randomAdvert = randomAdverts[0];
            final String url = randomAdvert.getWallpaper()
                    .getWallpaperAddress();
            
            Map result = new HashMap();
            CachedBitmapDrawable value = cache.a(url,
                    options);
            // A null value from the two-argument call is the only case that opens a network
            // connection; otherwise the returned value is used as is.
            if (value == null) {
                AppLogger.debug("AsyncImageDownloadAndCacheTask",
                        "Downloading: " + url);
                final URL aURL = new URL(url);
                final HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
                final BufferedInputStream is = new BufferedInputStream(
                        conn.getInputStream());
                // The return value of the stream overload replaces the null value and is what the
                // map carries.
                value = cache.a(url, is, options);
                AppLogger.debug("AsyncImageDownloadAndCacheTask",
                        "Do Cache: " + url);
            } else {
                AppLogger.debug("AsyncImageDownloadAndCacheTask",
                        "Got from Cache: " + url);
            }

            // deliverResult checks these exact keys, so renaming one here stops every callback.
            result.put("CacheableBitmapDrawable", value);
            result.put("RandomAdvertEntity", randomAdvert);
            return result;
        } catch (final MalformedURLException e) {
            AppLogger.error("AsyncImageDownloadAndCacheTask", e.toString());
        } catch (final IOException e) {
            AppLogger.error("AsyncImageDownloadAndCacheTask", e.toString());
        } catch (final Exception e) {
            AppLogger.error("AsyncImageDownloadAndCacheTask", e.toString());
        }
        return null;
    }

    /**
     * Calls the base onPostExecute first. It then requires a non-null map, non-null values under
     * both keys and a non-null callback. A null image therefore suppresses the callback even when
     * the advert entry is present.
     */
    protected void deliverResult(final Map result) {
        super.onPostExecute(result);
        
        if (result != null && result.get("CacheableBitmapDrawable") != null && result.get("RandomAdvertEntity") != null
                && callback != null){
            // 执行回调方法，传入加载好的图片和广告信息
            callback.onAdvertLoaded(result);
        }
        else
            AppLogger.debug("AsyncImageDownloadAndCacheTask", "数据返回不完整，没有回调图片加载成功方法");
    }

    @Override
    protected Map doInBackground(final RandomAdvertEntity... arg0) {
        // Returns the map, or null on failure, which onPostExecute then receives.
        return loadAdvertBitmap(arg0);
    }

    @Override
    protected void onPostExecute(final Map result) {
        deliverResult(result);
    }

}
