/*
 * Factory that builds a new AppSettingsRepository on every get() call, from the AppSettings the
 * injected provider supplies.
 */
package unnamed;

public final class DependencyProvider implements Factory<AppSettingsRepository> {
  public final InjectionProvider<AppSettings> provider;

  public DependencyProvider(InjectionProvider<AppSettings> provider) {
    this.provider = provider;
  }

  @Override
  public final  AppSettingsRepository get() {
    return new AppSettingsRepository(provider.get());
  }
}
