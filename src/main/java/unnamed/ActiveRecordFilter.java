/*
 * Matcher that accepts an agent record only when isActive() is true.
 */
package unnamed;

final class ActiveRecordFilter implements
ObjectMatcher<AgentInfo> {

	@Override
	public boolean matches(final AgentInfo record) {
		return record.isActive();
	}

}
