/*
 * A Runnable that flushes a DiskLruCache on whatever thread runs it, lowering that thread's
 * priority first.
 */
package unnamed;

import android.os.Process;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;

/**
 * Flushes the disk cache.
 */
public final class FlushTask implements Runnable {

	/** The cache. */
	private final DiskLruCache cache;

	/**
	 * Instantiates a new flush task.
	 *
	 * @param cache the cache
	 */
	public FlushTask(DiskLruCache cache) {
		this.cache = cache;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		// Lowers the priority of the running thread itself, so the disk write does not compete
		// with the UI thread.
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		if (LogConfig.enabled) Log.d(LogConfig.tag, "Flushing Disk Cache");
		try {
			// A failed flush is only printed; nothing is rethrown to the caller.
			cache.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
