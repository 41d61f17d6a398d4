/*
 * Converts a binder into a ClearcutService.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/* ClearcutService Implementation */
public abstract class ClearcutServiceStub extends BinderBase implements ClearcutService
{

    protected ClearcutServiceStub()
    {
        super(null);
    }

    public static ClearcutService asInterface(IBinder binder)
    {
        // A null binder yields null instead of a proxy.
        if (binder == null)
        {
            return null;
        }

        IInterface localInterface =
                binder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");

        // In the same process the local object is returned directly, so no IPC happens; otherwise
        // calls go through a ClearcutServiceProxy around the binder.
        if (localInterface instanceof ClearcutService)
        {
            return (ClearcutService) localInterface;
        }
        return new ClearcutServiceProxy(binder);
    }

}
