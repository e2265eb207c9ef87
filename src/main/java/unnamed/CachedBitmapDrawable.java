/*
 * Bitmap drawable that tracks two flags under its own lock: whether a view shows it and whether
 * the cache holds it. Every change to either flag re-checks the state. While either flag holds,
 * reusable is cleared. Once both are false and the recycle policy allows inBitmap, a
 * RecycleMarkTask is posted to the main thread.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import com.fenvero.microearn.cache.bitmapcache.BitmapLruCache.RecyclePolicy;

/**
 * A cached bitmap that knows its url, whether a view shows it and whether the cache holds it. Once
 * neither is true it is marked reusable (for inBitmap) when the policy allows.
 */
public class CachedBitmapDrawable extends BitmapDrawable {

	/**
	 * One main-looper handler for all instances, so the mark task runs on the UI thread after the
	 * current flag change has returned.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	private final String key;
	private final RecyclePolicy recyclePolicy;
	private boolean inUse;
	private boolean inCache;
	private boolean reusable;

	public CachedBitmapDrawable(String key, Resources resources, Bitmap bitmap, RecyclePolicy recyclePolicy) {
		super(resources, bitmap);
		this.key = key;
		this.recyclePolicy = recyclePolicy;
	}

	public String getKey() {
		return key;
	}

	public int getSize() {
		Bitmap bitmap = getBitmap();
		// Bytes held equal the row bytes times the height; 400 rows of 1600 bytes give 640000. It
		// is 0 when there is no bitmap.
		return bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
	}

	public boolean isMutable() {
		Bitmap bitmap = getBitmap();
		return bitmap != null && bitmap.isMutable();
	}

	public synchronized boolean isReusable() {
		return reusable;
	}

	public synchronized void setReusable(boolean reusable) {
		this.reusable = reusable;
	}

	public synchronized void setInUse(boolean inUse) {
		this.inUse = inUse;
		checkState();
	}

	public synchronized void setInCache(boolean inCache) {
		this.inCache = inCache;
		checkState();
	}

	/**
	 * Called only from the synchronized setters, so it always runs under this object's lock.
	 */
	private void checkState() {
		if (inUse || inCache) {
			reusable = false;
		} else if (recyclePolicy.canInBitmap()) {
			handler.post(new RecycleMarkTask(this));
		}
	}
}
