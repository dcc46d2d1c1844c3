// Stand-in for the platform SDK's nullness-migration marker androidx.annotation.RecentlyNonNull, which the compile-time android.jar holds and the served android-all does not: location/internal puts it on fields, methods and parameters; it carries no members.
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface RecentlyNonNull {
}
