/*
 * Supplies an image as a stream read from the disk cache entry stored under a key. The disk cache
 * is fetched from the BitmapLruCache on each call, and a missing entry or a read failure gives
 * null instead of an exception.
 */
package unnamed;

import android.util.Log;

import com.fenvero.microearn.cache.bitmapcache.BitmapLruCache;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image source that reads an entry from the disk cache.
 */
public final class CacheImageSource implements ImageSource {

	/** The cache. */
	final BitmapLruCache cache;
	
	/** The key. */
	final String key;
	
	/**
	 * Instantiates a new cache image source.
	 *
	 * @param cache the cache
	 * @param key the key
	 */
	public CacheImageSource(BitmapLruCache cache, String key) {
		this.cache = cache;
		this.key = key;
	}

	@Override
	public InputStream openStream() {
		DiskLruCache.Snapshot snapshot;

		try {
			snapshot = BitmapLruCache.getDiskCache(cache).get(key);
			// Index 0 is the only value per entry, because DiskCacheOpenTask opens the cache with
			// one value per key.
			if (snapshot != null) return snapshot.getInputStream(0);
		} catch (IOException e) {
			Log.e(LogConfig.tag, "Could open disk cache for url: " + key, e);
		}
		return null;
	}
}
