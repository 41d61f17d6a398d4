// Stand-in for a Play services ads type that ClearcutServiceStub names; nothing runs it.
package unnamed;

import android.os.IBinder;

public class ClearcutServiceProxy implements ClearcutService {
    public ClearcutServiceProxy(IBinder remote) {
    }
}
