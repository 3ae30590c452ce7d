package unnamed;

import java.lang.reflect.Method;

/**
 * Stand-in for the reflection helper that IoUtils calls: invokes the public static method of the
 * named class that has the given name and number of parameters, and returns its result, or null
 * when there is no such method or the call fails.
 */
public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    public static Object invokeStaticMethod(String className, String methodName, Object[] args) {
        try {
            for (Method method : Class.forName(className).getMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                    return method.invoke(null, args);
                }
            }
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return null;
        }
        return null;
    }
}
