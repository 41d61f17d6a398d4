package unnamed;

/**
 * Callback for the result of loading an ad.
 * @param <AdT> The type of the loaded ad.
 */
public interface  AdLoadCallback<AdT> {

  /**
   * Called with the loaded ad.
   */
  public void onSuccess(AdT ad);

  /**
   * Called if loading the ad failed.
   */
  public void onFailure();
}
