package unnamed;

public interface ObjectFactory {

  /**
   * Create a new binding for a given set of context and injection point
   */
  <T> ProviderResult<T> createBinding(final BindingContext context, final TypeToken<T> key);

}
