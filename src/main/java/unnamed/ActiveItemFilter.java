/*
 * Matcher that accepts a spec entry only when isActive() is true.
 */
package unnamed;

final class ActiveItemFilter implements
ObjectMatcher<CommoditySpescInfo> {

	@Override
	public boolean matches(final CommoditySpescInfo item) {
		return item.isActive();
	}

}
