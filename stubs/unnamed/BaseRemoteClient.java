// Stand-in for a Play services common type that SignInCallbackTask names; nothing runs it.
package unnamed;

import com.google.android.gms.common.api.Scope;
import java.util.Set;

public interface BaseRemoteClient {
    void getRemoteService(Object accountAccessor, Set<Scope> scopes);
}
