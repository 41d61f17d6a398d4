package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * A {@link Runnable} that executes a request with a timeout and hands the outcome to a
 * {@link ResultCallback}.
 */
public final class RequestTask implements Runnable {

    /**
     * Supplies the client that executes the request and both executors used by run.
     */
    public final RequestService service;
    public final Request request;
    public final RequestOptions options;

    /**
     * Constructs a new request task.
     *
     * @param service the associated {@link RequestService} instance
     * @param request the request to execute
     * @param options options that configure the execution of the request
     */
    public RequestTask(final RequestService service, final Request request, final RequestOptions options) {
        this.service = service;
        this.request = request;
        this.options = options;
    }

    /**
     * The timeout is scheduled on service.timeoutExecutor, while the ResultCallback is handed
     * service.callbackExecutor; options.timeout is always read in seconds.
     */
    @Override
    public final void run() {
        final RequestService service = this.service;
        final Request request = this.request;
        final RequestOptions options = this.options;

        // Bound the request by its timeout (in seconds), then deliver the result, whether
        // successful or not, to a ResultCallback.
        AdLogger.addCallback(
            AdLogger.withTimeout(
                service.client.execute(request, options),
                options.timeout, TimeUnit.SECONDS, service.timeoutExecutor
            ),
            new ResultCallback(service), service.callbackExecutor
        );
    }
}
