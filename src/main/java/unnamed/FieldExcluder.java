/*
 * Decides by reflection which fields to drop. The only fields kept are primitive, boxed primitive
 * or CharSequence fields that are not static, transient or synthetic. Further checks on the
 * declared type also reject non-static inner member classes and anonymous or local classes.
 * wrapperOf maps a primitive class to its box, and DEFAULT is a shared instance whose settings no
 * shown code changes.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class FieldExcluder {
    public static final  FieldExcluder DEFAULT;
    static {
        DEFAULT = new FieldExcluder();
    }
    // transient | static
    private  int modifierMask = 136;
    private  boolean serializeInnerClasses = false;

    private  boolean isCharSequence(Class type) {
        return CharSequence.class.isAssignableFrom(type);
    }

    private  boolean isAnonymousOrLocal(Class type) {
        return !Enum.class.isAssignableFrom(type) &&(type.isAnonymousClass() || type.isLocalClass());
    }

    private  boolean isInnerMemberClass(Class type) {
        return type.isMemberClass() && !isStaticClass(type);
    }

    private  boolean isStaticClass(Class type) {
        return (type.getModifiers() & Modifier.STATIC) != 0;
    }
    public  boolean isPrimitiveOrWrapper(Class type) {
        return  Boolean.class.isAssignableFrom(type) || boolean.class.isAssignableFrom(type)
                || Byte.class.isAssignableFrom(type) || byte.class.isAssignableFrom(type)
                || Character.class.isAssignableFrom(type) || char.class.isAssignableFrom(type)
                || Double.class.isAssignableFrom(type) || double.class.isAssignableFrom(type)
                || Float.class.isAssignableFrom(type) || float.class.isAssignableFrom(type)
                || Integer.class.isAssignableFrom(type) || int.class.isAssignableFrom(type)
                || Long.class.isAssignableFrom(type) || long.class.isAssignableFrom(type)
                || Short.class.isAssignableFrom(type) || short.class.isAssignableFrom(type);
    }

    public  boolean shouldExcludeField(Field field) {
        // Example: a String field passes every check and is kept, while a List field fails only
        // the last one, being neither primitive, wrapper nor CharSequence, and is excluded.
        return ((modifierMask & field.getModifiers()) != 0 || field.isSynthetic()
                || (!serializeInnerClasses && isInnerMemberClass(field.getType()))
                || isAnonymousOrLocal(field.getType())
                || !(isPrimitiveOrWrapper(field.getType())||isCharSequence(field.getType())) );
    }

    public  Class wrapperOf(Class type) {
        // For primitive classes isAssignableFrom holds only for the same class, so each check is
        // an exact match; any other type, wrappers included, returns null.
        if(boolean.class.isAssignableFrom(type)) return Boolean.class;
        if(byte.class.isAssignableFrom(type)) return Byte.class;
        if(char.class.isAssignableFrom(type)) return Character.class;
        if(double.class.isAssignableFrom(type)) return Double.class;
        if(float.class.isAssignableFrom(type)) return Float.class;
        if(int.class.isAssignableFrom(type)) return Integer.class;
        if(long.class.isAssignableFrom(type)) return Long.class;
        if(short.class.isAssignableFrom(type)) return Short.class;
        return null;
    }
}
