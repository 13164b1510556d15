// Stand-in for json-smart's JsonIgnore annotation (json-smart is not served): marks a getter the JSON writer skips.
package vb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface JsonIgnore {
    boolean value() default true;
}
