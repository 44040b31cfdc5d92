/*
 * Annotation kept at runtime that carries a required string value and an encoded flag, which
 * defaults to false.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodedParam {
   boolean encoded() default false;

   String value();
}
