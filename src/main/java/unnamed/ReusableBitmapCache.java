/*
 * LRU cache of drawables keyed by their getKey and weighted by getSize against maxSize. When the
 * recycle policy allows inBitmap, entries that leave while reusable and mutable go into a
 * soft-referenced pool. findReusable hands out a bitmap of exact matching size from that pool.
 * setInCache tracks whether each drawable is currently stored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.fenvero.microearn.cache.bitmapcache.BitmapLruCache.RecyclePolicy;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ReusableBitmapCache extends LruCache<String, CachedBitmapDrawable> {

	private final RecyclePolicy recyclePolicy;
	private final Set<SoftReference<CachedBitmapDrawable>> reusableSet;

	ReusableBitmapCache(int maxSize, RecyclePolicy recyclePolicy) {
		super(maxSize);
		this.recyclePolicy = recyclePolicy;
		// The pool exists only when canInBitmap holds; otherwise it stays null and findReusable
		// always returns null.
		this.reusableSet = recyclePolicy.canInBitmap() ? Collections.synchronizedSet(new HashSet<SoftReference<CachedBitmapDrawable>>()) : null;
	}

	@Override
	protected int sizeOf(String key, CachedBitmapDrawable value) {
		return value.getSize();
	}

	/**
	 * Prunes pool entries that were garbage collected, are no longer reusable, or are immutable.
	 * It then removes and returns the first entry with exactly matching dimensions, so each bitmap
	 * is given out once. For example, a request for 200x100 skips a 100x200 bitmap.
	 */
	public Bitmap findReusable(int width, int height) {
		if (reusableSet != null) {
			// Iterating a synchronized set must be done while holding the set's own lock.
			synchronized (reusableSet) {
				Iterator<SoftReference<CachedBitmapDrawable>> iterator = reusableSet.iterator();
				while (iterator.hasNext()) {
					CachedBitmapDrawable drawable = iterator.next().get();
					if (drawable == null || !drawable.isReusable() || !drawable.isMutable()) {
						iterator.remove();
						continue;
					}
					if (drawable.getIntrinsicWidth() == width && drawable.getIntrinsicHeight() == height) {
						iterator.remove();
						return drawable.getBitmap();
					}
				}
			}
		}
		return null;
	}

	public RecyclePolicy getRecyclePolicy() {
		return recyclePolicy;
	}

	/**
	 * Flags the drawable as in the cache and returns the value it replaced under the same key. A
	 * null input stores nothing and returns null.
	 */
	public CachedBitmapDrawable putBitmap(CachedBitmapDrawable bitmapDrawable) {
		if (bitmapDrawable != null) {
			bitmapDrawable.setInCache(true);
			return put(bitmapDrawable.getKey(), bitmapDrawable);
		}
		return null;
	}

	/**
	 * Runs on both eviction and replacement, because evicted is not checked, so any drawable
	 * leaving the cache may enter the pool.
	 */
	@Override
	protected void entryRemoved(boolean evicted, String key, CachedBitmapDrawable oldValue, CachedBitmapDrawable newValue) {
		oldValue.setInCache(false);

		if (reusableSet != null && oldValue.isReusable() && oldValue.isMutable()) {
			synchronized (reusableSet) {
				reusableSet.add(new SoftReference<CachedBitmapDrawable>(oldValue));
			}
		}
	}
}
