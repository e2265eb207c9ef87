/*
 * Groups a value, a Class and a Context in one mutable holder.
 */
package unnamed;

import android.content.Context;

class ContextHolder {
    Object value;
    Class clazz;
    Context context;
}
