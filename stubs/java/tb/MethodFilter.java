// Stand-in for json-smart's method filter (json-smart is not served): tells the bean writer which getters to skip.
package tb;

import java.lang.reflect.Method;

public interface MethodFilter {
    boolean shouldSkip(Method method);
}
