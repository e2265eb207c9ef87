/*
 * When run, marks a CachedBitmapDrawable as reusable if it still exists. Once evicted,
 * ReusableBitmapCache can then pool it for findReusable.
 */
package unnamed;

final class RecycleMarkTask extends WeakRunnable {

	public RecycleMarkTask(CachedBitmapDrawable referent) {
		super(referent);
	}

	@Override
	public void process(Object object) {
		markReusable((CachedBitmapDrawable) object);
	}

	public void markReusable(CachedBitmapDrawable drawable) {
		drawable.setReusable(true);
	}
}
