/*
 * Matcher that accepts a commodity detail holder only when its isActive() returns true.
 */
package unnamed;

//用于筛选出isActive()为true的实体
final class ActiveEntityFilter implements
ObjectMatcher<CommodityDetailHolder> {

	@Override
	public boolean matches(final CommodityDetailHolder entity) {
		return entity.isActive();
	}

}
