/*
 * Opens the DiskLruCache off the main thread and passes it to the BitmapLruCache once done.
 * doInBackground calls openCache with the directory and size limit from CacheConfig, and
 * onPostExecute then runs setCache on the main thread. An open failure is printed and leaves the
 * result null, and that null is still handed to setDiskCache.
 */
package unnamed;

import android.os.AsyncTask;

import com.fenvero.microearn.cache.bitmapcache.BitmapLruCache;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;

/**
 * Opens the disk cache in the background and hands it to the bitmap cache.
 */
class DiskCacheOpenTask extends AsyncTask<Void, Void, DiskLruCache> {

	final CacheConfig owner;
	/** The cache. */
	final BitmapLruCache cache;

	/**
	 * Instantiates a new disk cache open task.
	 *
	 * @param owner the owner
	 * @param cache the cache
	 */
	DiskCacheOpenTask(CacheConfig owner, BitmapLruCache cache) {
		this.owner = owner;
		this.cache = cache;
	}

	/**
	 * Open cache.
	 *
	 * @param params the params
	 * @return the disk lru cache
	 */
	protected DiskLruCache openCache(Void... params) {
		DiskLruCache diskCache = null;

		try {
			// Opens with version 0 and one value per entry. DiskLruCache discards stored entries
			// when these differ from what the cache on disk was written with, and CacheImageSource
			// relies on the single value at index 0.
			diskCache = DiskLruCache.open(owner.directory, 0, 1, owner.maxSize);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return diskCache;
	}

	/**
	 * Sets the cache.
	 *
	 * @param diskCache the new cache
	 */
	protected void setCache(DiskLruCache diskCache) {
		cache.setDiskCache(diskCache);
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected DiskLruCache doInBackground(Void... params) {
		return openCache(params);
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(DiskLruCache result) {
		setCache(result);
	}
}
