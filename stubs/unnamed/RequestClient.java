// Stand-in for the Play services ads client behind RequestService.client, which RequestTask calls; nothing runs it.
package unnamed;

import java.util.concurrent.Future;

public interface RequestClient {
    Future<?> execute(Request request, RequestOptions options);
}
