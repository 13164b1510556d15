/*
 * Supplies the field filter used when json-smart reflects over beans. Members marked with
 * JsonIgnore whose value is true are excluded, and everything else is kept.
 */
package app.json;

import java.lang.reflect.Method;

import net.minidev.asm.FieldFilter;
import net.minidev.json.annotate.JsonIgnore;

public final class JsonReflection {
    /**
     * The filter has no state, so one shared instance serves every bean class.
     */
    public static final AnnotationExclusionStrategy exclusionStrategy = new AnnotationExclusionStrategy();

    public static final class AnnotationExclusionStrategy implements FieldFilter {
        @Override
        public final boolean canUse(java.lang.reflect.Field field, Method method) {
            JsonIgnore annotation = method.getAnnotation(JsonIgnore.class);
            return annotation == null || !annotation.value();
        }

        @Override
        public final boolean canUse(java.lang.reflect.Field field) {
            JsonIgnore annotation = field.getAnnotation(JsonIgnore.class);
            return annotation == null || !annotation.value();
        }

        @Override
        public final boolean canRead(java.lang.reflect.Field field) {
            return true;
        }

        @Override
        public final boolean canWrite(java.lang.reflect.Field field) {
            return true;
        }
    }

}
