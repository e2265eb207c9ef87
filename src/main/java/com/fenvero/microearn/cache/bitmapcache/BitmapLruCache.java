/*
 * Two-level bitmap cache: a ReusableBitmapCache in memory and a DiskLruCache on disk whose key is
 * the MD5 of the url. The two a(...) methods are the entry points: one looks in memory and then on
 * disk, the other takes a fresh stream, spools it to a temp file, decodes it and stores it at both
 * levels. Both decode through decode(), which wraps the bitmap in a CachedBitmapDrawable with the
 * memory cache's recycle policy. The disk cache may be attached later through setDiskCache; until
 * then only memory is used.
 */
package com.fenvero.microearn.cache.bitmapcache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.CacheImageSource;
import unnamed.CachedBitmapDrawable;
import unnamed.FileImageSource;
import unnamed.FlushTask;
import unnamed.ImageSource;
import unnamed.IoUtils;
import unnamed.Md5Util;
import unnamed.ReusableBitmapCache;

/**
 * 壁纸图片缓存：内存（ReusableBitmapCache）加磁盘（DiskLruCache，键为url的md5）。由CacheConfig创建。
 */
public class BitmapLruCache {

	/**
	 * canInBitmap is true only for DISABLED and PRE_HONEYCOMB_ONLY, and only on Honeycomb or
	 * later; ALWAYS never allows it.
	 */
	public enum RecyclePolicy {
		PRE_HONEYCOMB_ONLY, DISABLED, ALWAYS;

		/** Bitmaps that are never recycled by hand may be decoded into again. */
		public boolean canInBitmap() {
			return this != ALWAYS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
		}
	}

	private final Resources resources;
	private final ReusableBitmapCache memoryCache;
	private final File tempDir;
	/**
	 * May stay null; the stream path reads it once into a local, so one value is used for the
	 * whole write.
	 */
	private DiskLruCache diskCache;

	public BitmapLruCache(Context context, ReusableBitmapCache memoryCache) {
		this.resources = context.getResources();
		this.memoryCache = memoryCache;
		this.tempDir = context.getCacheDir();
	}

	public static DiskLruCache getDiskCache(BitmapLruCache cache) {
		return cache.diskCache;
	}

	public synchronized void setDiskCache(DiskLruCache diskCache) {
		this.diskCache = diskCache;
	}

	/** 只查内存缓存 */
	public CachedBitmapDrawable get(String url) {
		// Never touches disk, and returns null when there is no memory cache.
		return memoryCache == null ? null : memoryCache.get(url);
	}

	/** 先查内存，再查磁盘；磁盘命中时放入内存 */
	public CachedBitmapDrawable a(String url, BitmapFactory.Options options) {
		CachedBitmapDrawable result = get(url);
		if (result == null && diskCache != null) {
			// Uses md5(url), the same key the stream path writes under, so what is stored there
			// can be found here.
			result = decode(url, new CacheImageSource(this, Md5Util.md5(url)), options);
			if (result != null && memoryCache != null) {
				memoryCache.putBitmap(result);
			}
		}
		return result;
	}

	/** 读取流（先存为临时文件），解码后放入内存和磁盘缓存 */
	public CachedBitmapDrawable a(String url, InputStream inputStream, BitmapFactory.Options options) {
		File tmp = null;
		try {
			// The stream is spooled to a file first because its bytes are needed twice, once to
			// decode and once to copy into the disk entry.
			tmp = File.createTempFile("bitmapcache_", null, tempDir);
			IoUtils.copy(inputStream, tmp);
			CachedBitmapDrawable result = decode(url, new FileImageSource(tmp), options);
			if (result == null) {
				return null;
			}
			if (memoryCache != null) {
				memoryCache.putBitmap(result);
			}
			DiskLruCache disk = diskCache;
			if (disk != null) {
				// edit gives null while the entry is already being edited; the disk write is then
				// skipped but the decoded drawable is still returned.
				DiskLruCache.Editor editor = disk.edit(Md5Util.md5(url));
				if (editor != null) {
					OutputStream out = editor.newOutputStream(0);
					IoUtils.copy(tmp, out);
					editor.commit();
					// FlushTask runs on its own thread, so this call returns without waiting for
					// it.
					new Thread(new FlushTask(disk)).start();
				}
			}
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (tmp != null) {
				tmp.delete();
			}
		}
	}

	private CachedBitmapDrawable decode(String url, ImageSource source, BitmapFactory.Options options) {
		// A source with no stream yields null rather than an exception.
		InputStream in = source.openStream();
		if (in == null) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		IoUtils.closeQuietly(in);
		if (bitmap == null) {
			return null;
		}
		// Without a memory cache the policy falls back to PRE_HONEYCOMB_ONLY.
		return new CachedBitmapDrawable(url, resources, bitmap,
				memoryCache == null ? RecyclePolicy.PRE_HONEYCOMB_ONLY : memoryCache.getRecyclePolicy());
	}
}
