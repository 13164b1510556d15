package app.json;

import java.lang.reflect.Method;

import tb.MethodFilter;
import vb.JsonIgnore;

public final class JsonReflection {
    public static final AnnotationExclusionStrategy exclusionStrategy = new AnnotationExclusionStrategy();

    public static final class AnnotationExclusionStrategy implements MethodFilter {
        @Override
        public final boolean shouldSkip(Method method) {
            JsonIgnore annotation = method.getAnnotation(JsonIgnore.class);
            return annotation == null || !annotation.value();
        }
    }

}
