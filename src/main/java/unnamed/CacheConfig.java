/*
 * Collects memory and disk settings and then builds a BitmapLruCache from them. build wraps an
 * optional ReusableBitmapCache in the cache. When the disk cache is enabled and a directory is
 * set, build passes this config and the new cache to a DiskCacheOpenTask that runs in the
 * background, so the cache can be returned before its disk part is open. Setters return this, so
 * calls can be chained before build.
 */
package unnamed;

import android.content.Context;

import com.fenvero.microearn.cache.bitmapcache.BitmapLruCache;

import java.io.File;

/**
 * Builder of the BitmapLruCache: memory cache size, disk cache place and size.
 */
public class CacheConfig {

	File directory;
	/**
	 * Disk cache limit in bytes: 10 * 1024 * 1024 = 10485760, that is 10 MiB.
	 */
	long maxSize = 10 * 1024 * 1024;

	private final Context context;
	private boolean memoryCacheEnabled;
	private boolean diskCacheEnabled;
	private int memoryCacheSize;

	public CacheConfig(Context context) {
		// Uses the application context when there is one, so the cache does not hold a short-lived
		// context, and falls back to the given context when it is null.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public CacheConfig setMemoryCacheEnabled(boolean enabled) {
		this.memoryCacheEnabled = enabled;
		return this;
	}

	/** An eighth of the heap. */
	public CacheConfig useDefaultMemoryCacheSize() {
		// With a 64 MiB heap limit this gives 8 MiB, 8388608 bytes; maxMemory is a long and is
		// cast to int.
		this.memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		return this;
	}

	public CacheConfig setDiskCacheEnabled(boolean enabled) {
		this.diskCacheEnabled = enabled;
		return this;
	}

	public CacheConfig setDiskCacheLocation(File location) {
		this.directory = location;
		return this;
	}

	public BitmapLruCache build() {
		ReusableBitmapCache memoryCache = null;
		// memoryCacheSize stays 0 unless useDefaultMemoryCacheSize was called, so enabling the
		// memory cache alone still builds no memory cache.
		if (memoryCacheEnabled && memoryCacheSize > 0) {
			memoryCache = new ReusableBitmapCache(memoryCacheSize, BitmapLruCache.RecyclePolicy.PRE_HONEYCOMB_ONLY);
		}
		BitmapLruCache cache = new BitmapLruCache(context, memoryCache);
		if (diskCacheEnabled && directory != null) {
			new DiskCacheOpenTask(this, cache).execute();
		}
		return cache;
	}
}
