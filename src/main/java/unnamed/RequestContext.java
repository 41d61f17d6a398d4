/*
 * A ContextWrapper over the application context that carries shared request configuration: array
 * pool, component registry, connection factory, per-class transcoders, default callbacks, options
 * and logging settings. Everything except the request settings is fixed at construction. The
 * settings are built once, on the first getRequestSettings call, by the OptionsFactory, then
 * locked and cached. Every later caller receives that same locked instance.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;
import java.util.Map;

public class RequestContext extends ContextWrapper {

	/**
	 * A fallback transcoder held as a shared constant.
	 */
	public static final Transcoder<?, ?> DEFAULT_TRANSCODER = new DefaultTranscoder<>();

    public final Map<Class<?>, Transcoder<?, ?>> transcoders;
    public final List<RequestCallback<Object>> callbacks;
    public final ConnectionFactory connectionFactory;
    public final Glide.OptionsFactory settingsFactory;
    public final int logLevel;
    public final BufferArrayPool arrayPool;
    public final ComponentRegistry registry;
    public final boolean logRequestOrigins;
    public final DefaultOptions options;
    public RequestSettings requestSettings;


    public RequestContext(Context context,
                          BufferArrayPool arrayPool,
                          ComponentRegistry registry,
                          ConnectionFactory connectionFactory,
                          Glide.OptionsFactory settingsFactory,
                          Map<Class<?>, Transcoder<?, ?>> transcoders,
                          List<RequestCallback<Object>> callbacks,
                          DefaultOptions options,
                          boolean logRequestOrigins,
                          int logLevel) {
        // The base is the application context, not the context passed in, which may be an
        // Activity.
        super(context.getApplicationContext());
        this.arrayPool = arrayPool;
        this.registry = registry;
        this.connectionFactory = connectionFactory;
        this.settingsFactory = settingsFactory;
        this.callbacks = callbacks;
        this.transcoders = transcoders;
        this.options = options;
        this.logRequestOrigins = logRequestOrigins;
        this.logLevel = logLevel;
    }

    /**
     * Synchronized on this, so concurrent first calls build the settings only once.
     */
    public RequestSettings getRequestSettings() {
        synchronized (this) {
            if (requestSettings == null) {
                requestSettings = settingsFactory.build();
                // Locked before it is published, so callers share it and cannot change it.
                requestSettings.locked = true;
            }
            return requestSettings;
        }
    }
}
