// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.concurrent.Executor;

public class SdkComponent {
    public InjectionProvider<?> requestConfigProvider;
    public InjectionProvider<VersionInfo> versionInfoProvider;
    public InjectionProvider<Executor> executorProvider;
    public InjectionProvider<?> trackingConfigProvider;
    public InjectionProvider<?> clockProvider;
    public InjectionProvider<?> signalConfigProvider;
    public Object versionInfoModule;
}
