package mirevel.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the method that a module runs once it is configured.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AfterConfig {
}
