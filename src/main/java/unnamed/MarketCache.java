/*
 * A HashMap from string keys to any values, made only through create(name); the name is stored but
 * never read here.
 */
package unnamed;

import java.util.HashMap;

/**
 * A named in-memory map of market data, kept by MarketCacheHolder.
 */
public class MarketCache extends HashMap<String, Object> {

	private final String name;

	private MarketCache(String name) {
		this.name = name;
	}

	public static MarketCache create(String name) {
		return new MarketCache(name);
	}
}
