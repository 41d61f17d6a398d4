/*
 * Gives Gson a new insertion-ordered map on each construct(), so deserialised keys keep the order
 * they had in the JSON.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import java.util.LinkedHashMap;

/**
 * Construct using the {@link java.util.LinkedHashMap} zero-args constructor.
 */
public class LinkedHashMapConstructor implements ObjectConstructor
{
    public LinkedHashMapConstructor(ConstructorContext constructorContext)
    {
    }
    @Override
    public Object construct()
    {
        return new LinkedHashMap<Object, Object>();
    }

}
