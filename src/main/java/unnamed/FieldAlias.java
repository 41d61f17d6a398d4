package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Gives the annotated field or method a name other than its own, plus optional alternate names.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface FieldAlias {

	/**
	 * The primary name of the field.
	 * 
	 * @return String containing the primary name of the field
	 */
	String value();

	/**
	 * The alternate names of this field.
	 * 
	 * @return String array containing the alternative names of the field
	 */
	String[] alternate() default {};

}
