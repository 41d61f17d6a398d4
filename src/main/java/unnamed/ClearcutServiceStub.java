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

    /**
     * A null binder yields null.
     */
    public static ClearcutService asInterface(IBinder paramIBinder)
    {
        if (paramIBinder == null)
        {
            return null;
        }

        // An object in the same process is returned directly; otherwise calls go through a proxy
        // that wraps the remote binder.
        IInterface localIInterface =
                paramIBinder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");

        if ((localIInterface instanceof ClearcutService))
        {
            return (ClearcutService) localIInterface;
        }
        return new ClearcutServiceProxy(paramIBinder);
    }

}
