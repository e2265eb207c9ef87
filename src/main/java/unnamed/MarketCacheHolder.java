/*
 * Lazily created singleton holding one MarketCache under the fixed key "market". getMarketCache
 * creates and stores a cache through MarketCache.create whenever the entry is missing. The key is
 * a string constant kept strongly reachable by a static field.
 */
package unnamed;

import java.util.WeakHashMap;

public class MarketCacheHolder {
	private static MarketCacheHolder instance;
	private static String marketKey = "market";
	private MarketCacheHolder() {
		synchronized (this) {
			cache = new WeakHashMap<>(1);
		}
	}
	public static MarketCacheHolder getInstance() {
		if (instance == null)
			instance = new MarketCacheHolder();
		return instance;
	}
	
	private WeakHashMap cache;
	
	public MarketCache getMarketCache(){
		// If the entry has been cleared, a new cache is created here, so callers always receive a
		// non-null cache.
		MarketCache marketCache = (MarketCache) cache.get(marketKey);
		if (marketCache == null){
			marketCache = MarketCache.create("");
			cache.put(marketKey, marketCache);
		}
		return marketCache;
	}
}
