/*
 * Predicate interface: matches reports whether one object of type T qualifies.
 */
package unnamed;

public interface ObjectMatcher<T> {
	boolean matches(T o);
}
