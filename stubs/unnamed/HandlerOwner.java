// Stand-in for a Play services common type that ResultHandler names; nothing runs it.
package unnamed;

import android.os.Handler;

public class HandlerOwner {
    public Handler messageHandler;
}
