package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public interface ObjectFactory {

  /**
   * Create a new binding for a given set of context and injection point
   */
  <T> TypeAdapter<T> createBinding(final Gson context, final TypeToken<T> key);

}
