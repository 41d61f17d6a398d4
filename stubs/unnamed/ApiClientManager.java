// Stand-in for a Play services common type that SignInCallbackTask names; nothing runs it.
package unnamed;

import com.google.android.gms.common.api.Scope;
import java.util.Map;
import java.util.Set;

public class ApiClientManager {
    public Map<Object, ClientEntry> clientsByKey;

    public static class ClientHolder {
        public ApiClientManager outer;
        public Object key;
        public boolean ready;
        public ApiCallRequest.Client client;
        public Object accountAccessor;
        public Set<Scope> scopes;
    }

    public interface ClientEntry {
        void handleFailure(ConnectionStatus result);
    }
}
