/*
 * Adds nothing to BaseProviderFactory; only passes the ContextHolder to its constructor.
 */
package unnamed;

public final class RequestWrapper extends BaseProviderFactory {
   public RequestWrapper(ContextHolder contextHolder) {
    super(contextHolder);
  }
}
