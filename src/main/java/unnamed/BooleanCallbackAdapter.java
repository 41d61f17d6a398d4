/*
 * Ignores the reported boolean and re-applies the target ServiceBridge's current value to itself
 * on each result.
 */
package unnamed;

public final class BooleanCallbackAdapter implements VideoPlaybackListener {
  public final ServiceBridge target;

  public BooleanCallbackAdapter(ServiceBridge target) {
    this.target = target;
  }

  @Override
  public final void onResult(boolean statusCode) {
    ServiceBridge target = this.target;
    target.apply(target.value);
  }
}
