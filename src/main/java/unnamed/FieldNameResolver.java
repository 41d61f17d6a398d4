package unnamed;

import java.lang.reflect.Field;

/**
 * Retrieves the name that should be used for fields.
 */
public interface FieldNameResolver {

    /**
     * Retrieves the name that should be used for the given field.
     * @param field The field for which the name should be retrieved.
     * @return The name of the given field.
     */
    String resolveName( Field field );

}
