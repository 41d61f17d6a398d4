/*
 * Builds a new ContextWithClock on every get() call. The Context and the TimeSource are read from
 * their providers at that moment, not at construction.
 */
package unnamed;

import android.content.Context;

public final class ContextClockFactory implements ValueFactory {

    public ContextClockFactory(InjectionProvider<Context> context, InjectionProvider<TimeSource> clock) {
        this.contextProvider = context;
        this.clockProvider = clock;
    }

    public final InjectionProvider<Context> contextProvider;
    public final InjectionProvider<TimeSource> clockProvider;


    @Override
    public final Object get() {
        return new ContextWithClock(contextProvider.get(), clockProvider.get());
    }

}
