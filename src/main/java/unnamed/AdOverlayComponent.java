/*
 * Assembles the object graph behind one ad overlay. The constructor turns the parent
 * ControllerComponent's providers and three supplied modules into a chain of InjectionProvider
 * fields. The overridden getters then read finished emitters, configs and the overlay controller
 * out of that chain. For each event kind, listener providers from the parent and from this
 * component are merged into a multi-source set, and that set feeds an emitter provider. The
 * getters only call get() on those fields, so construction must finish before any getter runs.
 * buildEventListeners and getOverlayController redo part of the same wiring by hand and create
 * fresh objects on each call.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.internal.zzc;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class AdOverlayComponent extends BaseAdOverlayComponent {

    /**
     * Parent component whose providers, modules and listenerConfig are read during construction
     * and again by the getters, so it must stay usable for as long as this object is.
     */
    public final ControllerComponent controllerComponent;
    /**
     * Created during field initialization, which runs before the constructor body, so it is
     * already set when the constructor hands it to WebViewSessionListenerFactory.
     */
    public final WebViewSessionModule webViewSessionModule = new WebViewSessionModule();
    public final AdOverlayModule adOverlayModule;
    public final AdWebViewModule adWebViewModule;
    public final OverlayListenerModule overlayListenerModule;
    public final InternalHandlerModule internalHandlerModule;
    public final ClickConfigModule clickConfigModule;
    /**
     * Every provider field is assigned once, in the constructor, in dependency order. Some hold
     * plain factories and others hold factories wrapped by ScopedProviders.scoped. Which kind a
     * field gets is decided where it is assigned.
     */
    public InjectionProvider<RequestSession> requestSessionProvider;
    public InjectionProvider<RequestOptions> requestOptionsProvider;
    public InjectionProvider<JSONObject> requestJsonProvider;
    public InjectionProvider<AdPayload> adPayloadProvider;
    public InjectionProvider<PayloadLoader> payloadLoaderProvider;
    public InjectionProvider<PayloadProcessor> payloadProcessorProvider;
    public InjectionProvider<ViewTracker> viewTrackerProvider;
    public InjectionProvider<Set<ListenerEntry<TrackingListener>>> trackingListenerSetProvider;
    public InjectionProvider<AdWebView> adWebViewProvider;
    public InjectionProvider<WebViewSession> webViewSessionProvider;
    public InjectionProvider<ListenerEntry<TrackingListener>> webViewSessionListenerProvider;
    public InjectionProvider<Set<ListenerEntry<TrackingListener>>> trackingListenersProvider;
    public InjectionProvider<TrackingEmitter> trackingEmitterProvider;
    public InjectionProvider<AdConfiguration> adConfigurationProvider;
    public InjectionProvider<View> overlayViewProvider;
    public InjectionProvider<ViewabilityTracker> viewabilityTrackerProvider;
    public InjectionProvider<ListenerEntry<ImpressionListener>> impressionListenerProvider;
    public InjectionProvider<Set<ListenerEntry<ImpressionListener>>> impressionListenersProvider;
    public InjectionProvider<ImpressionEmitter> impressionEmitterProvider;
    public InjectionProvider<ListenerEntry<AdStateListener>> adStateListenerProvider;
    public InjectionProvider<Set<ListenerEntry<AdStateListener>>> adStateListenersProvider;
    public InjectionProvider<AdStateEmitter> adStateEmitterProvider;
    public InjectionProvider<WebViewMonitor> webViewMonitorProvider;
    public InjectionProvider<ListenerEntry<CallbackListener>> webViewCallbackListenerProvider;
    public InjectionProvider<ListenerEntry<CallbackListener>> viewabilityCallbackListenerProvider;
    public InjectionProvider<Set<ListenerEntry<CallbackListener>>> callbackListenerSetProvider;
    public InjectionProvider<Set<ListenerEntry<CallbackListener>>> callbackListenersProvider;
    public InjectionProvider<CallbackEmitter> callbackEmitterProvider;
    public InjectionProvider<VisibilityTracker> visibilityTrackerProvider;
    public InjectionProvider<ListenerEntry<VisibilityListener>> visibilityListenerProvider;
    public InjectionProvider<Set<ListenerEntry<VisibilityListener>>> visibilityListenersProvider;
    public InjectionProvider<VisibilityEmitter> visibilityEmitterProvider;
    public InjectionProvider<Set<ListenerEntry<LoadListener>>> loadListenersProvider;
    public InjectionProvider<LoadEmitter> loadEmitterProvider;
    public InjectionProvider<AdLifecycleMonitor> lifecycleMonitorProvider;
    public InjectionProvider<OverlayImpressionForwarder> overlayImpressionForwarderProvider;
    public InjectionProvider<ListenerEntry<zzo>> overlayListenerProvider;
    public InjectionProvider<Set<ListenerEntry<zzo>>> overlayListenersProvider;
    public InjectionProvider<OverlayEmitter> overlayEmitterProvider;
    public InjectionProvider<Set<ListenerEntry<VideoController.VideoLifecycleCallbacks>>> videoCallbacksProvider;
    public InjectionProvider<VideoEmitter> videoEmitterProvider;
    public InjectionProvider<Set<ListenerEntry<AdEventListener>>> lifecycleEventListenerSetProvider;
    public InjectionProvider<ListenerEntry<AdEventListener>> webViewEventListenerProvider;
    public InjectionProvider<ListenerEntry<AdEventListener>> requestEventListenerProvider;
    public InjectionProvider<ListenerEntry<AdEventListener>> viewabilityEventListenerProvider;
    public InjectionProvider<Set<ListenerEntry<AdEventListener>>> adEventListenersProvider;
    public InjectionProvider<AdEventEmitter> adEventEmitterProvider;
    public InjectionProvider<String> adUnitIdProvider;
    public InjectionProvider<AdUnitInfo> adUnitInfoProvider;
    public InjectionProvider<OverlayEventHub> overlayEventHubProvider;
    public InjectionProvider<OverlayOptions> overlayOptionsProvider;
    public InjectionProvider<OverlayCallbacks> overlayCallbacksProvider;
    public InjectionProvider<OverlayLauncher> overlayLauncherProvider;
    /**
     * Held as a raw InjectionProvider. It is typed only where it is used, as the default passed
     * into OverlayControllerFactory.
     */
    public InjectionProvider defaultOverlayControllerProvider;
    public InjectionProvider<OverlayController> overlayControllerProvider;
    public InjectionProvider<Set<ListenerEntry<SignalListener>>> lifecycleSignalListenerSetProvider;
    public InjectionProvider<SignalCollector> signalCollectorProvider;
    public InjectionProvider<SignalCollectorListener> signalCollectorListenerProvider;
    public InjectionProvider<ListenerEntry<SignalListener>> collectorSignalListenerProvider;
    public InjectionProvider<Set<ListenerEntry<SignalListener>>> signalListenerSetProvider;
    public InjectionProvider<Set<ListenerEntry<SignalListener>>> signalListenersProvider;
    public InjectionProvider<SignalEmitter> signalEmitterProvider;
    public InjectionProvider<ClickConfig> clickConfigProvider;
    public InjectionProvider<zzc> internalHandlerProvider;
    public InjectionProvider<ListenerEntry<AppEventListener>> appEventListenerProvider;
    public InjectionProvider<Set<ListenerEntry<AppEventListener>>> appEventListenersProvider;
    public InjectionProvider<AppEventEmitter> appEventEmitterProvider;
    public InjectionProvider<AdConfig> adConfigProvider;

    /**
     * Each factory captures the provider fields it receives at the moment it is built. A field
     * must therefore be assigned before any factory that takes it; moving a step earlier would
     * hand that factory a null. The only exception is overlayLauncherProvider, which starts as an
     * empty DelegateProvider and is filled later to close a cycle. Parent providers are reached
     * through controllerComponent and its sdkComponent.
     */
    public AdOverlayComponent(ControllerComponent controllerComponent, AdWebViewModule adWebViewModule, AdOverlayModule adOverlayModule, TestOverridesModule testOverridesModule) {
        this.controllerComponent = controllerComponent;
        this.adOverlayModule = adOverlayModule;
        this.adWebViewModule = adWebViewModule;
        this.overlayListenerModule = new OverlayListenerModule();
        this.internalHandlerModule = new InternalHandlerModule();
        this.clickConfigModule = new ClickConfigModule();

        // Starts the request chain. Request options feed the request JSON, and both feed the
        // payload. The payload feeds the loader and the processor, and the session, loader and
        // processor all feed the view tracker.
        this.requestSessionProvider = ScopedProviders.scoped(new RequestSessionFactory(controllerComponent.sdkComponent.requestConfigProvider));
        // Unlike its neighbours, this one is not wrapped in ScopedProviders.scoped. Many later
        // factories receive this same field.
        this.requestOptionsProvider = new RequestOptionsFactory(adWebViewModule);
        this.requestJsonProvider = ScopedProviders.scoped(new RequestJsonFactory(this.requestOptionsProvider));
        this.adPayloadProvider = ScopedProviders.scoped(new AdPayloadFactory(
                this.requestOptionsProvider,
                controllerComponent.sdkComponent.versionInfoProvider,
                this.requestJsonProvider,
                PayloadDefaultsFactory.INSTANCE));
        this.payloadLoaderProvider = ScopedProviders.scoped(new PayloadLoaderFactory(controllerComponent.appContextProvider, this.adPayloadProvider));
        // The INSTANCE singletons are cast to the raw InjectionProvider type to fit the factory's
        // parameter. The same cast recurs below for every use of TaskExecutorFactory.INSTANCE.
        this.payloadProcessorProvider = ScopedProviders.scoped(new PayloadProcessorFactory(
                this.adPayloadProvider,
                this.requestSessionProvider,
                (InjectionProvider) ProcessingExecutorFactory.INSTANCE));
        SdkComponent sdkComponent = controllerComponent.sdkComponent;
        this.viewTrackerProvider = ScopedProviders.scoped(ViewTrackerFactory.create(
                this.requestSessionProvider,
                this.payloadLoaderProvider,
                sdkComponent.executorProvider,
                this.payloadProcessorProvider,
                sdkComponent.trackingConfigProvider));
        // This listener set, and the callback and signal listener sets built later, are all made
        // from the same three inputs: the view tracker, the task executor and the request JSON.
        this.trackingListenerSetProvider = ScopedProviders.scoped(new TrackingListenerSetFactory(
                this.viewTrackerProvider,
                (InjectionProvider) TaskExecutorFactory.INSTANCE,
                this.requestJsonProvider));
        this.adWebViewProvider = new AdWebViewFactory(adOverlayModule);
        this.webViewSessionProvider = new WebViewSessionFactory(this.adWebViewProvider);
        this.webViewSessionListenerProvider = new WebViewSessionListenerFactory(this.webViewSessionModule, this.webViewSessionProvider);

        // The two builder arguments equal the numbers of individualProviders and
        // collectionProviders added afterwards: here 1 single provider and 3 set providers. Every
        // builder in this constructor keeps that match, for example 7 and 4 for the ad event
        // builder. Adding a source therefore means raising the matching count.
        SetProviderBuilder trackingBuilder = SetProviders.builder(1, 3);
        trackingBuilder.collectionProviders.add(ControllerComponent.trackingListenerSets(controllerComponent));
        trackingBuilder.collectionProviders.add(ControllerComponent.extraTrackingListenerSets(controllerComponent));
        trackingBuilder.collectionProviders.add(this.trackingListenerSetProvider);
        trackingBuilder.individualProviders.add(this.webViewSessionListenerProvider);
        this.trackingListenersProvider = trackingBuilder.build();

        // The tracking emitter is shared by the overlay event hub, adConfig and getAdTracker.
        this.trackingEmitterProvider = ScopedProviders.scoped(new TrackingEmitterFactory(this.trackingListenersProvider));
        this.adConfigurationProvider = new AdConfigurationFactory(adWebViewModule);
        this.overlayViewProvider = new OverlayViewFactory(adOverlayModule);
        // The viewability tracker feeds four listener factories: impression, ad state, viewability
        // callback and viewability event. buildEventListeners also reads it directly. It depends
        // on the overlay view, so adOverlayModule must supply one.
        this.viewabilityTrackerProvider = ScopedProviders.scoped(ViewabilityTrackerFactory.create(
                controllerComponent.appContextProvider,
                this.adConfigurationProvider,
                this.requestOptionsProvider,
                ControllerComponent.viewSettings(controllerComponent),
                this.overlayViewProvider,
                controllerComponent.sdkComponent.clockProvider));
        this.impressionListenerProvider = new ImpressionListenerFactory(this.viewabilityTrackerProvider, (InjectionProvider) TaskExecutorFactory.INSTANCE);

        // Check: 2 individual providers (one from the parent, one local) and 2 parent listener
        // sets. The individual and collection lists are filled separately, so interleaving the add
        // calls does not mix them.
        SetProviderBuilder impressionBuilder = SetProviders.builder(2, 2);
        impressionBuilder.individualProviders.add(controllerComponent.impressionListenerProvider);
        impressionBuilder.collectionProviders.add(controllerComponent.impressionListenerSetProvider);
        impressionBuilder.collectionProviders.add(controllerComponent.extraImpressionListenerSetProvider);
        impressionBuilder.individualProviders.add(this.impressionListenerProvider);
        this.impressionListenersProvider = impressionBuilder.build();

        this.impressionEmitterProvider = ScopedProviders.scoped(new ImpressionEmitterFactory(this.impressionListenersProvider));
        this.adStateListenerProvider = new AdStateListenerFactory(this.viewabilityTrackerProvider, (InjectionProvider) TaskExecutorFactory.INSTANCE);

        // Three individual providers (two from the parent, plus this component's ad state
        // listener) and two parent sets, matching the arguments 3 and 2.
        SetProviderBuilder stateBuilder = SetProviders.builder(3, 2);
        stateBuilder.individualProviders.add(controllerComponent.adStateListenerProvider);
        stateBuilder.individualProviders.add(controllerComponent.extraAdStateListenerProvider);
        stateBuilder.collectionProviders.add(controllerComponent.adStateListenerSetProvider);
        stateBuilder.collectionProviders.add(controllerComponent.extraAdStateListenerSetProvider);
        stateBuilder.individualProviders.add(this.adStateListenerProvider);
        this.adStateListenersProvider = stateBuilder.build();

        this.adStateEmitterProvider = ScopedProviders.scoped(new AdStateEmitterFactory(this.adStateListenersProvider));
        // The web view monitor is shared by the callback listener factory, the event listener
        // factory and buildEventListeners. Each of these reads it through this provider.
        this.webViewMonitorProvider = ScopedProviders.scoped(new WebViewMonitorFactory(
                controllerComponent.appContextProvider,
                this.adWebViewProvider,
                this.requestOptionsProvider,
                controllerComponent.sdkComponent.versionInfoProvider));
        this.webViewCallbackListenerProvider = new WebViewCallbackListenerFactory(adOverlayModule, this.webViewMonitorProvider);
        this.viewabilityCallbackListenerProvider = new ViewabilityCallbackListenerFactory(this.viewabilityTrackerProvider, (InjectionProvider) TaskExecutorFactory.INSTANCE);
        this.callbackListenerSetProvider = ScopedProviders.scoped(new CallbackListenerSetFactory(
                this.viewTrackerProvider,
                (InjectionProvider) TaskExecutorFactory.INSTANCE,
                this.requestJsonProvider));

        // Four individual providers (two from the parent, plus the web view and viewability
        // callback listeners) and three sets (two from the parent, plus the local callback
        // listener set).
        SetProviderBuilder callbackBuilder = SetProviders.builder(4, 3);
        callbackBuilder.individualProviders.add(controllerComponent.callbackListenerProvider);
        callbackBuilder.individualProviders.add(controllerComponent.extraCallbackListenerProvider);
        callbackBuilder.collectionProviders.add(controllerComponent.callbackListenerSetProvider);
        callbackBuilder.collectionProviders.add(controllerComponent.extraCallbackListenerSetProvider);
        callbackBuilder.individualProviders.add(this.webViewCallbackListenerProvider);
        callbackBuilder.individualProviders.add(this.viewabilityCallbackListenerProvider);
        callbackBuilder.collectionProviders.add(this.callbackListenerSetProvider);
        this.callbackListenersProvider = callbackBuilder.build();

        this.callbackEmitterProvider = ScopedProviders.scoped(new CallbackEmitterFactory(this.callbackListenersProvider));
        this.visibilityTrackerProvider = ScopedProviders.scoped(new VisibilityTrackerFactory(
                this.requestOptionsProvider,
                ControllerComponent.viewSettings(controllerComponent)));
        this.visibilityListenerProvider = new VisibilityListenerFactory(this.visibilityTrackerProvider, (InjectionProvider) TaskExecutorFactory.INSTANCE);

        // The visibility emitter built from this set is passed to the default overlay controller,
        // both by its factory and by getOverlayController.
        SetProviderBuilder visibilityBuilder = SetProviders.builder(1, 1);
        visibilityBuilder.collectionProviders.add(controllerComponent.visibilityListenerSetProvider);
        visibilityBuilder.individualProviders.add(this.visibilityListenerProvider);
        this.visibilityListenersProvider = visibilityBuilder.build();

        this.visibilityEmitterProvider = ScopedProviders.scoped(new VisibilityEmitterFactory(this.visibilityListenersProvider));

        // Load listeners come only from the parent set, which gives 0 individual providers and 1
        // collection. The emitter then joins the callback emitter and request options in the
        // lifecycle monitor.
        SetProviderBuilder loadBuilder = SetProviders.builder(0, 1);
        loadBuilder.collectionProviders.add(controllerComponent.loadListenerSetProvider);
        this.loadListenersProvider = loadBuilder.build();

        this.loadEmitterProvider = ScopedProviders.scoped(LoadEmitterFactory.create(this.loadListenersProvider));
        // The lifecycle monitor is reused by the lifecycle event listener set, the lifecycle
        // signal listener set and buildEventListeners.
        this.lifecycleMonitorProvider = ScopedProviders.scoped(LifecycleMonitorFactory.create(
                this.requestOptionsProvider,
                this.callbackEmitterProvider,
                this.loadEmitterProvider));
        // Takes the impression emitter. It becomes this component's entry in the overlay listener
        // set through OverlayListenerFactory and overlayListenerModule.
        this.overlayImpressionForwarderProvider = ScopedProviders.scoped(new OverlayImpressionForwarderFactory(this.impressionEmitterProvider));
        this.overlayListenerProvider = new OverlayListenerFactory(this.overlayListenerModule, this.overlayImpressionForwarderProvider);

        SetProviderBuilder overlayBuilder = SetProviders.builder(1, 1);
        overlayBuilder.collectionProviders.add(controllerComponent.overlayListenerSetProvider);
        overlayBuilder.individualProviders.add(this.overlayListenerProvider);
        this.overlayListenersProvider = overlayBuilder.build();

        this.overlayEmitterProvider = ScopedProviders.scoped(new OverlayEmitterFactory(this.overlayListenersProvider));

        // Video lifecycle callbacks come only from the parent's set; this component adds none.
        SetProviderBuilder videoBuilder = SetProviders.builder(0, 1);
        videoBuilder.collectionProviders.add(controllerComponent.videoCallbacksSetProvider);
        this.videoCallbacksProvider = videoBuilder.build();

        this.videoEmitterProvider = ScopedProviders.scoped(new VideoEmitterFactory(this.videoCallbacksProvider));
        this.lifecycleEventListenerSetProvider = new LifecycleEventListenerSetFactory(adOverlayModule, this.lifecycleMonitorProvider);
        this.webViewEventListenerProvider = new WebViewEventListenerFactory(adOverlayModule, this.webViewMonitorProvider);
        this.requestEventListenerProvider = new RequestEventListenerFactory(
                adOverlayModule,
                controllerComponent.contextProvider,
                controllerComponent.sdkComponent.versionInfoProvider,
                this.requestOptionsProvider,
                controllerComponent.adSpecProvider);
        this.viewabilityEventListenerProvider = new ViewabilityEventListenerFactory(this.viewabilityTrackerProvider, (InjectionProvider) TaskExecutorFactory.INSTANCE);

        // Seven single providers and four sets. buildEventListeners rebuilds the same split by
        // hand with a size hint of 11, so a source added here needs a matching step there.
        SetProviderBuilder eventBuilder = SetProviders.builder(7, 4);
        eventBuilder.individualProviders.add(controllerComponent.eventListenerProvider);
        eventBuilder.individualProviders.add(controllerComponent.extraEventListenerProvider);
        eventBuilder.individualProviders.add(controllerComponent.additionalEventListenerProvider);
        eventBuilder.collectionProviders.add(ControllerComponent.eventListenerSets(controllerComponent));
        eventBuilder.collectionProviders.add(ControllerComponent.extraEventListenerSets(controllerComponent));
        eventBuilder.collectionProviders.add(ControllerComponent.additionalEventListenerSets(controllerComponent));
        eventBuilder.individualProviders.add(controllerComponent.lateEventListenerProvider);
        eventBuilder.collectionProviders.add(this.lifecycleEventListenerSetProvider);
        eventBuilder.individualProviders.add(this.webViewEventListenerProvider);
        eventBuilder.individualProviders.add(this.requestEventListenerProvider);
        eventBuilder.individualProviders.add(this.viewabilityEventListenerProvider);
        this.adEventListenersProvider = eventBuilder.build();

        // Not scoped. The emitter is made through adOverlayModule from the merged ad event set.
        this.adEventEmitterProvider = new AdEventEmitterFactory(adOverlayModule, this.adEventListenersProvider);
        this.adUnitIdProvider = new AdUnitIdFactory(adWebViewModule);
        this.adUnitInfoProvider = new AdUnitInfoFactory(this.requestOptionsProvider, this.adUnitIdProvider);
        // The hub combines ad configuration, request options, the tracking emitter, the ad event
        // emitter, the parent's hub settings and ad unit info. The ad unit info is itself built
        // from request options and the ad unit id.
        this.overlayEventHubProvider = OverlayEventHubFactory.create(
                this.adConfigurationProvider,
                this.requestOptionsProvider,
                this.trackingEmitterProvider,
                this.adEventEmitterProvider,
                ControllerComponent.eventHubSettings(controllerComponent),
                this.adUnitInfoProvider);
        this.overlayOptionsProvider = new OverlayOptionsFactory(adOverlayModule);
        this.overlayCallbacksProvider = new OverlayCallbacksFactory(adOverlayModule);
        // Resolved below, once the overlay controller exists.
        this.overlayLauncherProvider = new DelegateProvider<>();
        // Receives overlayLauncherProvider while that provider is still an empty DelegateProvider.
        this.defaultOverlayControllerProvider = new DefaultOverlayControllerFactory(
                this.overlayEventHubProvider,
                controllerComponent.contextProvider,
                this.overlayOptionsProvider,
                this.overlayViewProvider,
                this.adWebViewProvider,
                this.overlayCallbacksProvider,
                controllerComponent.deviceInfoProvider,
                this.visibilityEmitterProvider,
                this.overlayLauncherProvider,
                controllerComponent.sdkComponent.executorProvider);
        // Wraps the default controller factory together with adOverlayModule. This is the
        // controller provider the launcher factory depends on.
        this.overlayControllerProvider = new OverlayControllerFactory(adOverlayModule, this.defaultOverlayControllerProvider);

        // Closes the cycle. The launcher factory needs overlayControllerProvider, which reaches
        // the launcher provider through the default controller factory. The delegate can be set
        // only now, after overlayControllerProvider exists.
        DelegateProvider.setDelegate(this.overlayLauncherProvider, new OverlayLauncherFactory(
                controllerComponent.contextProvider,
                controllerComponent.environmentProvider,
                controllerComponent.adSpecProvider,
                this.overlayControllerProvider));

        // Signal wiring: the lifecycle monitor, a collector built from the module, the app context
        // and ad spec, and the view tracker each contribute signal listeners.
        this.lifecycleSignalListenerSetProvider = new LifecycleSignalListenerSetFactory(adOverlayModule, this.lifecycleMonitorProvider);
        this.signalCollectorProvider = new SignalCollectorFactory(adOverlayModule, controllerComponent.appContextProvider, controllerComponent.adSpecProvider);
        this.signalCollectorListenerProvider = ScopedProviders.scoped(new SignalCollectorListenerFactory(this.signalCollectorProvider));
        this.collectorSignalListenerProvider = new CollectorSignalListenerFactory(
                adOverlayModule,
                this.signalCollectorListenerProvider,
                (InjectionProvider) TaskExecutorFactory.INSTANCE);
        this.signalListenerSetProvider = ScopedProviders.scoped(new SignalListenerSetFactory(
                this.viewTrackerProvider,
                (InjectionProvider) TaskExecutorFactory.INSTANCE,
                this.requestJsonProvider));

        // One individual provider (the collector listener) and three sets (the parent's, the
        // lifecycle one and the view tracker one).
        SetProviderBuilder signalBuilder = SetProviders.builder(1, 3);
        signalBuilder.collectionProviders.add(controllerComponent.signalListenerSetProvider);
        signalBuilder.collectionProviders.add(this.lifecycleSignalListenerSetProvider);
        signalBuilder.individualProviders.add(this.collectorSignalListenerProvider);
        signalBuilder.collectionProviders.add(this.signalListenerSetProvider);
        this.signalListenersProvider = signalBuilder.build();

        this.signalEmitterProvider = ScopedProviders.scoped(new SignalEmitterFactory(
                controllerComponent.contextProvider,
                this.signalListenersProvider,
                this.requestOptionsProvider));
        // The click config must come before the internal handler, which takes it as an input.
        this.clickConfigProvider = ScopedProviders.scoped(ClickConfigFactory.create(
                this.clickConfigModule,
                controllerComponent.contextProvider,
                controllerComponent.sdkComponent.versionInfoProvider,
                this.requestOptionsProvider,
                controllerComponent.sdkComponent.signalConfigProvider));
        this.internalHandlerProvider = ScopedProviders.scoped(new InternalHandlerFactory(
                this.internalHandlerModule,
                controllerComponent.contextProvider,
                this.clickConfigProvider));
        this.appEventListenerProvider = new AppEventListenerFactory(adOverlayModule, controllerComponent.appEventRelayProvider);

        // One parent set plus one local listener built from the parent's app event relay.
        SetProviderBuilder appEventBuilder = SetProviders.builder(1, 1);
        appEventBuilder.collectionProviders.add(controllerComponent.appEventListenerSetProvider);
        appEventBuilder.individualProviders.add(this.appEventListenerProvider);
        this.appEventListenersProvider = appEventBuilder.build();

        this.appEventEmitterProvider = ScopedProviders.scoped(new AppEventEmitterFactory(this.appEventListenersProvider));
        // Kept last because it consumes the state, impression, overlay, signal, tracking and app
        // event emitters, plus the view tracker, click config and internal handler. All of those
        // must be assigned before this point.
        this.adConfigProvider = ScopedProviders.scoped(AdConfigFactory.create(
                this.adStateEmitterProvider,
                this.impressionEmitterProvider,
                controllerComponent.metricsProvider,
                this.overlayEmitterProvider,
                ControllerComponent.renderingSettings(controllerComponent),
                controllerComponent.sdkComponent.executorProvider,
                this.signalEmitterProvider,
                this.viewTrackerProvider,
                this.internalHandlerProvider,
                this.trackingEmitterProvider,
                this.clickConfigProvider,
                controllerComponent.sdkComponent.clockProvider,
                this.appEventEmitterProvider));
    }

    @Override
    public final TrackingEmitter getAdTracker() {
        return this.trackingEmitterProvider.get();
    }

    @Override
    public final AdStateEmitter getAdState() {
        return this.adStateEmitterProvider.get();
    }

    @Override
    public final CallbackEmitter getCallbackSet() {
        return this.callbackEmitterProvider.get();
    }

    @Override
    public final RenderParams getRenderParams() {
        return new RenderParams(
                this.adStateEmitterProvider.get(),
                this.callbackEmitterProvider.get(),
                this.impressionEmitterProvider.get(),
                this.buildEventListeners(),
                this.controllerComponent.renderCoreProvider.get(),
                this.overlayEmitterProvider.get(),
                this.videoEmitterProvider.get()
        );
    }

    @Override
    public final AdConfig getAdConfig() {
        return this.adConfigProvider.get();
    }

    @Override
    public final OverlayController getOverlayController() {
        // Uses the same six inputs as overlayEventHubProvider, with three differences. Request
        // options are read from adWebViewModule three times. The ad event emitter comes from
        // buildEventListeners. The hub settings are taken straight from listenerConfig.
        OverlayEventHub eventHub = new OverlayEventHub(
                AdConfigurationFactory.provide(this.adWebViewModule),
                RequestOptionsFactory.provide(this.adWebViewModule),
                this.trackingEmitterProvider.get(),
                this.buildEventListeners(),
                this.controllerComponent.listenerConfig.hubSettings,
                new AdUnitInfo(RequestOptionsFactory.provide(this.adWebViewModule), AdUnitIdFactory.provide(this.adWebViewModule))
        );
        Context context = this.controllerComponent.contextProvider.get();
        // overlayOptions, overlayView and overlayCallbacks are read from the module fields and
        // each is passed to NotNullChecks.check. adWebView is not checked, so a null value reaches
        // the controller unchanged.
        OverlayOptions overlayOptions = this.adOverlayModule.overlayOptions;
        NotNullChecks.check(overlayOptions, "Cannot return null from a non-@Nullable @Provides method");
        View overlayView = this.adOverlayModule.overlayView;
        NotNullChecks.check(overlayView, "Cannot return null from a non-@Nullable @Provides method");
        AdWebView adWebView = this.adOverlayModule.adWebView;
        OverlayCallbacks overlayCallbacks = this.adOverlayModule.overlayCallbacks;
        NotNullChecks.check(overlayCallbacks, "Cannot return null from a non-@Nullable @Provides method");
        DeviceInfo deviceInfo = DeviceInfoFactory.provide(this.controllerComponent.deviceInfoModule);
        VisibilityEmitter visibilityEmitter = this.visibilityEmitterProvider.get();
        // The launcher is passed through ScopedProviders.lazy instead of via get() here. This
        // matches the default controller factory, which also receives the launcher provider rather
        // than a launcher.
        LazyValue overlayLauncher = ScopedProviders.lazy(this.overlayLauncherProvider);
        Executor executor = this.controllerComponent.sdkComponent.executorProvider.get();
        DefaultOverlayController controller = new DefaultOverlayController(
                eventHub,
                context,
                overlayOptions,
                overlayView,
                adWebView,
                overlayCallbacks,
                deviceInfo,
                visibilityEmitter,
                overlayLauncher,
                executor
        );
        NotNullChecks.check(controller, "Cannot return null from a non-@Nullable @Provides method");
        return controller;
    }

    /**
     * Builds the ad event emitter by hand with eleven add or addAll calls, which is what the size
     * hint 11 counts: 7 single entries and 4 sets, the same split as the constructor's event
     * builder. Each call produces a new set and emitter. The monitors and the viewability tracker
     * inside it come from this component's providers.
     */
    public final AdEventEmitter buildEventListeners() {
        AdOverlayModule module = this.adOverlayModule;
        SetBuilder builder = SetBuilders.withExpectedSize(11);

        // The parent providers are cast to ListenerEntry<AdEventListener> so they fit the
        // builder's add.
        builder.add((ListenerEntry<AdEventListener>) this.controllerComponent.eventListenerProvider.get());
        builder.add((ListenerEntry<AdEventListener>) this.controllerComponent.extraEventListenerProvider.get());
        builder.add((ListenerEntry<AdEventListener>) this.controllerComponent.additionalEventListenerProvider.get());

        // Turns the parent's listener source into a listener set whose entries use the task
        // executor. The result is checked before it is added.
        Set sourceListeners = ListenerSets.fromSource(
                (ListenerSource) this.controllerComponent.listenerSourceProvider.get(),
                TaskExecutorFactory.provide()
        );
        NotNullChecks.check(sourceListeners, "Cannot return null from a non-@Nullable @Provides method");
        builder.addAll(sourceListeners);

        Set<ListenerEntry<AdEventListener>> configListeners = this.controllerComponent.listenerConfig.eventListeners;
        NotNullChecks.check(configListeners, "Cannot return null from a non-@Nullable @Provides method");
        builder.addAll(configListeners);

        ListenerConfig listenerConfig = this.controllerComponent.listenerConfig;
        Set emptyListeners = Collections.emptySet();
        NotNullChecks.check(emptyListeners, "Cannot return null from a non-@Nullable @Provides method");
        builder.addAll(emptyListeners);

        builder.add((ListenerEntry<AdEventListener>) this.controllerComponent.lateEventListenerProvider.get());

        // Each entry pairs a listener with the executor it runs on. The lifecycle monitor and the
        // request listener use defaultExecutor, the web view monitor uses secondaryExecutor, and
        // the viewability tracker uses the task executor.
        AdLifecycleMonitor lifecycleMonitor = this.lifecycleMonitorProvider.get();
        Set lifecycleListeners = Collections.singleton(new ListenerEntry<>(lifecycleMonitor, ListenerExecutors.defaultExecutor));
        NotNullChecks.check(lifecycleListeners, "Cannot return null from a non-@Nullable @Provides method");
        builder.addAll(lifecycleListeners);

        WebViewMonitor webViewMonitor = this.webViewMonitorProvider.get();
        ListenerEntry webViewEntry = new ListenerEntry<>(webViewMonitor, ListenerExecutors.secondaryExecutor);
        NotNullChecks.check(webViewEntry, "Cannot return null from a non-@Nullable @Provides method");
        builder.add(webViewEntry);

        // A new RequestEventListener is created from freshly provided context, version info,
        // request options and ad spec. The monitors above, by contrast, are read from providers.
        Context context = this.controllerComponent.contextProvider.get();
        VersionInfo versionInfo = VersionInfoFactory.provide(this.controllerComponent.sdkComponent.versionInfoModule);
        RequestOptions requestOptions = RequestOptionsFactory.provide(this.adWebViewModule);
        AdSpec adSpec = AdSpecFactory.provide(this.controllerComponent.adSpecModule);
        ListenerEntry requestEntry = new ListenerEntry<>(
                new RequestEventListener(context, versionInfo, requestOptions, adSpec),
                ListenerExecutors.defaultExecutor
        );
        NotNullChecks.check(requestEntry, "Cannot return null from a non-@Nullable @Provides method");
        builder.add(requestEntry);

        ViewabilityTracker viewabilityTracker = this.viewabilityTrackerProvider.get();
        TaskExecutor taskExecutor = TaskExecutorFactory.provide();
        ListenerEntry viewabilityEntry = new ListenerEntry<>(viewabilityTracker, taskExecutor);
        NotNullChecks.check(viewabilityEntry, "Cannot return null from a non-@Nullable @Provides method");
        builder.add(viewabilityEntry);

        // The finished set goes to the module's createEventEmitter. This is the same module the
        // constructor passed to AdEventEmitterFactory.
        AdEventEmitter emitter = module.createEventEmitter(builder.build());
        NotNullChecks.check(emitter, "Cannot return null from a non-@Nullable @Provides method");
        return emitter;
    }
}
