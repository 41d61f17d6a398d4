/*
 * Gson object constructor that returns a new empty ArrayList on each call and ignores the
 * ConstructorContext it receives.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.util.ArrayList;

public class ListProvider implements ObjectConstructor {

    public ListProvider(ConstructorContext constructorContext){

    }

    @Override
    public Object construct() {
        return new ArrayList();
    }
}
