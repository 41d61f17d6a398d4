/*
 * Runs on request and reports a load failure with code 1 to the listener supplied by the owning
 * loader's provider.
 */
package unnamed;

public final class AdFailedRunnable implements Runnable
{
	public final AdLoader2 owner;

	@Override
	public final void run()
	{
		owner.listenerProvider.get().onAdFailedToLoad(1);
	}


	public AdFailedRunnable(AdLoader2 owner)
	{
		this.owner = owner;
	}

}
