// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import android.content.Context;

public abstract class ClickConfigFactory implements InjectionProvider<ClickConfig> {
    public static ClickConfigFactory create(ClickConfigModule module,
            InjectionProvider<Context> contextProvider,
            InjectionProvider<VersionInfo> versionInfoProvider,
            InjectionProvider<RequestOptions> requestOptionsProvider,
            InjectionProvider<?> signalConfigProvider) {
        return null;
    }
}
