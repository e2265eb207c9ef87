/*
 * Gives each RecyclePolicy constant a fixed case number, indexed by its ordinal, so that a switch
 * can branch on these numbers.
 */
package unnamed;

import com.fenvero.microearn.cache.bitmapcache.BitmapLruCache.RecyclePolicy;

/**
 * Maps each recycle policy to its case index for switch statements.
 */
public class RecyclePolicyMapping {

	/**
	 * Indexed by ordinal: PRE_HONEYCOMB_ONLY maps to 1, DISABLED to 2 and ALWAYS to 3, and any
	 * constant not listed keeps 0. Each store catches NoSuchFieldError, so a constant missing at
	 * runtime leaves its slot at 0 instead of failing class loading.
	 */
	public static final int[] $SwitchMap$com$hlkj$microearn$cache$bitmapcache$BitmapLruCache$RecyclePolicy = new int[RecyclePolicy.values().length];

	static {
		try {
			$SwitchMap$com$hlkj$microearn$cache$bitmapcache$BitmapLruCache$RecyclePolicy[RecyclePolicy.PRE_HONEYCOMB_ONLY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$hlkj$microearn$cache$bitmapcache$BitmapLruCache$RecyclePolicy[RecyclePolicy.DISABLED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$hlkj$microearn$cache$bitmapcache$BitmapLruCache$RecyclePolicy[RecyclePolicy.ALWAYS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
	}
}
