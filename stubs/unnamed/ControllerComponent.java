// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import android.content.Context;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzo;
import java.util.Set;

public class ControllerComponent {
    public SdkComponent sdkComponent;
    public InjectionProvider<Context> appContextProvider;
    public InjectionProvider<Context> contextProvider;
    public InjectionProvider<DeviceInfo> deviceInfoProvider;
    public InjectionProvider<?> environmentProvider;
    public InjectionProvider<AdSpec> adSpecProvider;
    public InjectionProvider<?> metricsProvider;
    public InjectionProvider<?> appEventRelayProvider;
    public InjectionProvider<?> renderCoreProvider;
    public InjectionProvider<ListenerSource> listenerSourceProvider;
    public InjectionProvider<ListenerEntry<ImpressionListener>> impressionListenerProvider;
    public InjectionProvider<Set<ListenerEntry<ImpressionListener>>> impressionListenerSetProvider;
    public InjectionProvider<Set<ListenerEntry<ImpressionListener>>> extraImpressionListenerSetProvider;
    public InjectionProvider<ListenerEntry<AdStateListener>> adStateListenerProvider;
    public InjectionProvider<ListenerEntry<AdStateListener>> extraAdStateListenerProvider;
    public InjectionProvider<Set<ListenerEntry<AdStateListener>>> adStateListenerSetProvider;
    public InjectionProvider<Set<ListenerEntry<AdStateListener>>> extraAdStateListenerSetProvider;
    public InjectionProvider<ListenerEntry<CallbackListener>> callbackListenerProvider;
    public InjectionProvider<ListenerEntry<CallbackListener>> extraCallbackListenerProvider;
    public InjectionProvider<Set<ListenerEntry<CallbackListener>>> callbackListenerSetProvider;
    public InjectionProvider<Set<ListenerEntry<CallbackListener>>> extraCallbackListenerSetProvider;
    public InjectionProvider<Set<ListenerEntry<VisibilityListener>>> visibilityListenerSetProvider;
    public InjectionProvider<Set<ListenerEntry<LoadListener>>> loadListenerSetProvider;
    public InjectionProvider<Set<ListenerEntry<zzo>>> overlayListenerSetProvider;
    public InjectionProvider<Set<ListenerEntry<VideoController.VideoLifecycleCallbacks>>> videoCallbacksSetProvider;
    public InjectionProvider<ListenerEntry<AdEventListener>> eventListenerProvider;
    public InjectionProvider<ListenerEntry<AdEventListener>> extraEventListenerProvider;
    public InjectionProvider<ListenerEntry<AdEventListener>> additionalEventListenerProvider;
    public InjectionProvider<ListenerEntry<AdEventListener>> lateEventListenerProvider;
    public InjectionProvider<Set<ListenerEntry<SignalListener>>> signalListenerSetProvider;
    public InjectionProvider<Set<ListenerEntry<AppEventListener>>> appEventListenerSetProvider;
    public ListenerConfig listenerConfig;
    public Object deviceInfoModule;
    public Object adSpecModule;

    public static InjectionProvider<Set<ListenerEntry<TrackingListener>>> trackingListenerSets(
            ControllerComponent component) {
        return null;
    }

    public static InjectionProvider<Set<ListenerEntry<TrackingListener>>> extraTrackingListenerSets(
            ControllerComponent component) {
        return null;
    }

    public static InjectionProvider<Set<ListenerEntry<AdEventListener>>> eventListenerSets(
            ControllerComponent component) {
        return null;
    }

    public static InjectionProvider<Set<ListenerEntry<AdEventListener>>> extraEventListenerSets(
            ControllerComponent component) {
        return null;
    }

    public static InjectionProvider<Set<ListenerEntry<AdEventListener>>> additionalEventListenerSets(
            ControllerComponent component) {
        return null;
    }

    public static InjectionProvider<?> viewSettings(ControllerComponent component) {
        return null;
    }

    public static InjectionProvider<?> eventHubSettings(ControllerComponent component) {
        return null;
    }

    public static InjectionProvider<?> renderingSettings(ControllerComponent component) {
        return null;
    }
}
