package unnamed;

import java.lang.reflect.Array;

public class ArrayUtils {

	/**
	 * Copies the specified range of the specified array into a new array
	 * of the same component type.
	 */
	public static Object[] copyOfRange(Object[] original, int start, int end) {
		int originalLength = original.length;
		if (start > end) throw new IllegalArgumentException();
		// end may pass the length: e.g. length 3, range 1..5 gives 4 slots, 2 copied, the rest
		// null.
		if (start < 0 || start > originalLength) throw new ArrayIndexOutOfBoundsException();
		int resultLength = end - start;
		int copyLength = Math.min(resultLength, originalLength - start);
		// Same component type, so callers can cast the result to their own array type.
		Object[] result = (Object[]) Array.newInstance(original.getClass()
				.getComponentType(), resultLength);
		System.arraycopy(original, start, result, 0, copyLength);
		return result;
	}
}
