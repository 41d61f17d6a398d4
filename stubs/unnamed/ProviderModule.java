// Stand-in for a Play services ads type that ContextProvider names; nothing runs it.
package unnamed;

public interface ProviderModule {
}
