/*
 * Wires the end-trip screen's objects: an activity-level component built from an EndTripModule and
 * an ApplicationProvider, plus three fragment subcomponents that read its providers. Application
 * services such as the cache, APIs, preferences, resources, model mapper and event logger are
 * fetched from ApplicationProvider on every request. Objects built by the modules are wrapped in
 * Dagger's DoubleCheck, so each is created once per component or subcomponent instance. Callers
 * use builder(), set both inputs and call build(), then inject the activity or ask for a
 * subcomponent and inject its fragment. Each inject sets the target's presenter through its
 * members injector.
 */
package com.welroto.features.endtrip.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.welroto.api.FeedbackApi;
import com.welroto.api.UserApi;
import com.welroto.features.endtrip.api.EndTripInnerFeatureApi;
import com.welroto.features.endtrip.data.dto.TripInfoEntity;
import com.welroto.features.endtrip.domain.AddBlackListRepository;
import com.welroto.features.endtrip.domain.LeaveFeedbackRepository;
import com.welroto.features.endtrip.domain.TripInfoRepository;
import com.welroto.features.endtrip.presentation.AddBlackListFragment;
import com.welroto.features.endtrip.presentation.AddBlackListFragment_MembersInjector;
import com.welroto.features.endtrip.presentation.AddBlackListInteractor;
import com.welroto.features.endtrip.presentation.AddBlackListPresenter;
import com.welroto.features.endtrip.presentation.EndTripActivity;
import com.welroto.features.endtrip.presentation.EndTripActivity_MembersInjector;
import com.welroto.features.endtrip.presentation.EndTripInteractor;
import com.welroto.features.endtrip.presentation.EndTripNavigator;
import com.welroto.features.endtrip.presentation.EndTripPresenter;
import com.welroto.features.endtrip.presentation.EndTripRepository;
import com.welroto.features.endtrip.presentation.LeaveFeeadbackInteractor;
import com.welroto.features.endtrip.presentation.LeaveFeedbackFragment;
import com.welroto.features.endtrip.presentation.LeaveFeedbackFragment_MembersInjector;
import com.welroto.features.endtrip.presentation.LeaveFeedbackPresenter;
import com.welroto.features.endtrip.presentation.TripInfoFragment;
import com.welroto.features.endtrip.presentation.TripInfoFragment_MembersInjector;
import com.welroto.features.endtrip.presentation.TripInfoInteractor;
import com.welroto.features.endtrip.presentation.TripInfoPresenter;
import com.welroto.modules.core.di.ComponentInterfaces.ApplicationProvider;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.Cache;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.core.modules.wsp.WspApi;

import javax.inject.Provider;

import org.modelmapper.ModelMapper;

/**
 * Made only through Builder.build(), which hands itself to the private constructor. Every provider
 * field is filled once there. The subcomponent classes are inner classes and read these fields
 * directly.
 */
public final class DaggerEndTripComponent extends EndTripComponent {

  /**
   * Fields typed as the nested adapter classes keep no instance: each get() asks
   * ApplicationProvider again, so any caching of those services happens on that side.
   */
  private CacheProvider provideCacheProvider;

  private EndTripInnerFeatureApiProvider provideEndTripInnerFeatureApiProvider;

  /**
   * Fields typed Provider<...> hold DoubleCheck wrappers. The first get() builds the object, and
   * later calls return that same instance, thread-safely, for the life of this component.
   */
  private Provider<EndTripInteractor> provideEndTripInteractorProvider;

  /**
   * Passed to all three subcomponents, so every fragment presenter receives the same navigator for
   * a given component.
   */
  private Provider<EndTripNavigator> provideEndTripNavigationProvider;

  private Provider<EndTripPresenter> provideEndTripPresenterProvider;

  private Provider<EndTripRepository> provideEndTripRepositoryProvider;

  private EventLoggerProvider provideEventLoggerProvider;

  private FeedbackApiProvider provideFeedbackApiProvider;

  private ModelMapperProvider provideModelMapperProvider;

  private PreferenceManagerProvider providePreferenceManagerProvider;

  private ResourceManagerProvider provideResourceManagerProvider;

  /**
   * Read by both the TripInfo and AddBlackList subcomponents, so they share the one entity mapped
   * from the module's EndTripInfo.
   */
  private Provider<TripInfoEntity> provideTripInfoEntityProvider;

  private UserApiProvider provideUserApiProvider;

  private WspApiProvider provideWspApiProvider;

  private DaggerEndTripComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory captures the provider objects handed to it at creation. A
   * field still null at that point would be captured as null. The preference adapter is therefore
   * assigned first, and repository, interactor and presenter follow in dependency order.
   */
  private void initialize(final Builder builder) {
    this.providePreferenceManagerProvider = new PreferenceManagerProvider(builder.applicationProvider);
    this.provideEndTripRepositoryProvider = DoubleCheck.provider(EndTripModule_ProvideEndTripRepositoryFactory.create(builder.endTripModule, providePreferenceManagerProvider));
    this.provideEndTripInteractorProvider = DoubleCheck.provider(EndTripModule_ProvideEndTripInteractorFactory.create(builder.endTripModule, provideEndTripRepositoryProvider));
    this.provideEndTripPresenterProvider = DoubleCheck.provider(EndTripModule_ProvideEndTripPresenterFactory.create(builder.endTripModule, provideEndTripInteractorProvider));
    this.provideUserApiProvider = new UserApiProvider(builder.applicationProvider);
    this.provideModelMapperProvider = new ModelMapperProvider(builder.applicationProvider);
    // Mapping is deferred to the first get(), when ModelMapper is fetched from
    // ApplicationProvider; after that the entity is cached.
    this.provideTripInfoEntityProvider = DoubleCheck.provider(EndTripModule_ProvideTripInfoEntityFactory.create(builder.endTripModule, provideModelMapperProvider));
    this.provideCacheProvider = new CacheProvider(builder.applicationProvider);
    // Only the module is needed here, since the navigator is built from the fragment manager the
    // module holds.
    this.provideEndTripNavigationProvider = DoubleCheck.provider(EndTripModule_ProvideEndTripNavigationFactory.create(builder.endTripModule));
    // The activity chain does not use the adapters assigned from here down. They are set now so
    // that subcomponent constructors, which run later, find them non-null.
    this.provideEndTripInnerFeatureApiProvider = new EndTripInnerFeatureApiProvider(builder.applicationProvider);
    this.provideWspApiProvider = new WspApiProvider(builder.applicationProvider);
    this.provideFeedbackApiProvider = new FeedbackApiProvider(builder.applicationProvider);
    this.provideResourceManagerProvider = new ResourceManagerProvider(builder.applicationProvider);
    this.provideEventLoggerProvider = new EventLoggerProvider(builder.applicationProvider);
  }

  @Override
  public void inject(EndTripActivity activity) {
    injectEndTripActivity(activity);
  }

  @Override
  public TripInfoSubComponent tripInfoSubComponent() {
    return new TripInfoSubComponentImpl();
  }

  @Override
  public LeaveFeedbackSubComponent leaveFeedbackSubComponent() {
    return new LeaveFeedbackSubComponentImpl();
  }

  @Override
  public AddBlackListSubComponent addBlackListSubComponent() {
    return new AddBlackListSubComponentImpl();
  }

  @CanIgnoreReturnValue
  private EndTripActivity injectEndTripActivity(EndTripActivity instance) {
    // The first call runs the DoubleCheck chain, building repository, interactor and presenter in
    // turn. Injecting again through the same component reuses that presenter.
    EndTripActivity_MembersInjector.injectMPresenter(instance, provideEndTripPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private EndTripModule endTripModule;

    private ApplicationProvider applicationProvider;

    private Builder() {
    }

    /**
     * Both inputs are required. A missing one fails here with IllegalStateException naming its
     * type, before any provider exists.
     */
    public EndTripComponent build() {
      if (endTripModule == null) {
        throw new IllegalStateException(EndTripModule.class.getCanonicalName() + " must be set");
      }
      if (applicationProvider == null) {
        throw new IllegalStateException(ApplicationProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerEndTripComponent(this);
    }

    public Builder endTripModule(EndTripModule endTripModule) {
      // Null is rejected at set time with a NullPointerException, so build() sees null only for a
      // setter that was never called.
      this.endTripModule = Preconditions.checkNotNull(endTripModule);
      return this;
    }

    public Builder applicationProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }
  }

  /**
   * Adapts ApplicationProvider to Provider<Cache>; the other nested adapters below follow the same
   * pattern for their own service.
   */
  private static class CacheProvider implements Provider<Cache> {
    private final ApplicationProvider applicationProvider;

    CacheProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public Cache get() {
      // If provideCache() returns null, this throws NullPointerException with the message instead
      // of passing null on to a factory. Every adapter below does the same check for its own
      // service.
      return Preconditions.checkNotNull(applicationProvider.provideCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserApiProvider implements Provider<UserApi> {
    private final ApplicationProvider applicationProvider;

    UserApiProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(applicationProvider.provideUserApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EndTripInnerFeatureApiProvider implements Provider<EndTripInnerFeatureApi> {
    private final ApplicationProvider applicationProvider;

    EndTripInnerFeatureApiProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public EndTripInnerFeatureApi get() {
      return Preconditions.checkNotNull(applicationProvider.provideEndTripInnerFeatureApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WspApiProvider implements Provider<WspApi> {
    private final ApplicationProvider applicationProvider;

    WspApiProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public WspApi get() {
      return Preconditions.checkNotNull(applicationProvider.provideWspApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeedbackApiProvider implements Provider<FeedbackApi> {
    private final ApplicationProvider applicationProvider;

    FeedbackApiProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public FeedbackApi get() {
      return Preconditions.checkNotNull(applicationProvider.provideFeedbackApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourceManagerProvider implements Provider<BaseResourceManager> {
    private final ApplicationProvider applicationProvider;

    ResourceManagerProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public BaseResourceManager get() {
      return Preconditions.checkNotNull(applicationProvider.provideResourceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ModelMapperProvider implements Provider<ModelMapper> {
    private final ApplicationProvider applicationProvider;

    ModelMapperProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public ModelMapper get() {
      return Preconditions.checkNotNull(applicationProvider.provideModelMapper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EventLoggerProvider implements Provider<EventLogger> {
    private final ApplicationProvider applicationProvider;

    EventLoggerProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public EventLogger get() {
      return Preconditions.checkNotNull(applicationProvider.provideEventLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PreferenceManagerProvider implements Provider<PreferenceManager> {
    private final ApplicationProvider applicationProvider;

    PreferenceManagerProvider(ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public PreferenceManager get() {
      return Preconditions.checkNotNull(applicationProvider.providePreferenceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Scoped to one instance: it creates its own TripInfoModule and DoubleCheck wrappers. It reads
   * the outer component's fields for shared inputs such as the trip entity and navigator.
   */
  private final class TripInfoSubComponentImpl extends TripInfoSubComponent {
    private final TripInfoModule tripInfoModule;

    private Provider<TripInfoInteractor> provideTripInfoInteractorProvider;

    private Provider<TripInfoPresenter> provideTripInfoPresenterProvider;

    private Provider<TripInfoRepository> provideTripRepositoryProvider;

    private TripInfoSubComponentImpl() {
      this.tripInfoModule = new TripInfoModule();

      initialize();
    }

    private void initialize() {
      // The repository comes first because the interactor factory takes its provider. It draws the
      // user API, cache, cached trip entity and preference manager from the parent.
      this.provideTripRepositoryProvider = DoubleCheck.provider(TripInfoModule_ProvideTripRepositoryFactory.create(tripInfoModule, provideUserApiProvider, provideCacheProvider, provideTripInfoEntityProvider, providePreferenceManagerProvider));
      this.provideTripInfoInteractorProvider = DoubleCheck.provider(TripInfoModule_ProvideTripInfoInteractorFactory.create(tripInfoModule, provideTripRepositoryProvider));
      // The presenter combines this subcomponent's interactor with the parent's shared navigator,
      // event logger and inner feature API.
      this.provideTripInfoPresenterProvider = DoubleCheck.provider(TripInfoModule_ProvideTripInfoPresenterFactory.create(tripInfoModule, provideTripInfoInteractorProvider, provideEndTripNavigationProvider, provideEventLoggerProvider, provideEndTripInnerFeatureApiProvider));
    }

    @Override
    public void inject(TripInfoFragment fragment) {
      injectTripInfoFragment(fragment);
    }

    @CanIgnoreReturnValue
    private TripInfoFragment injectTripInfoFragment(TripInfoFragment instance) {
      // Repeated injections through this subcomponent get the same presenter; another subcomponent
      // instance gives a new one.
      TripInfoFragment_MembersInjector.injectMPresenter(instance, provideTripInfoPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Same structure as TripInfoSubComponentImpl, with a new LeaveFeedbackModule and cached chain
   * per instance.
   */
  private final class LeaveFeedbackSubComponentImpl extends LeaveFeedbackSubComponent {
    private final LeaveFeedbackModule leaveFeedbackModule;

    private Provider<LeaveFeeadbackInteractor> provideLeaveFeedbackInteractorProvider;

    private Provider<LeaveFeedbackPresenter> provideLeaveFeedbackPresenterProvider;

    private Provider<LeaveFeedbackRepository> provideLeaveFeedbackRepositoryProvider;

    private LeaveFeedbackSubComponentImpl() {
      this.leaveFeedbackModule = new LeaveFeedbackModule();

      initialize();
    }

    private void initialize() {
      // The repository is assigned before the interactor and presenter that depend on its
      // provider. It draws the WSP and feedback APIs, cache, preferences and resources from the
      // parent.
      this.provideLeaveFeedbackRepositoryProvider = DoubleCheck.provider(LeaveFeedbackModule_ProvideLeaveFeedbackRepositoryFactory.create(leaveFeedbackModule, provideWspApiProvider, provideFeedbackApiProvider, provideCacheProvider, providePreferenceManagerProvider, provideResourceManagerProvider));
      this.provideLeaveFeedbackInteractorProvider = DoubleCheck.provider(LeaveFeedbackModule_ProvideLeaveFeedbackInteractorFactory.create(leaveFeedbackModule, provideLeaveFeedbackRepositoryProvider, provideModelMapperProvider));
      // The navigator comes from the parent, so it is the same one the other fragments use.
      this.provideLeaveFeedbackPresenterProvider = DoubleCheck.provider(LeaveFeedbackModule_ProvideLeaveFeedbackPresenterFactory.create(leaveFeedbackModule, provideLeaveFeedbackInteractorProvider, provideEndTripNavigationProvider, provideModelMapperProvider));
    }

    @Override
    public void inject(LeaveFeedbackFragment fragment) {
      injectLeaveFeedbackFragment(fragment);
    }

    @CanIgnoreReturnValue
    private LeaveFeedbackFragment injectLeaveFeedbackFragment(LeaveFeedbackFragment instance) {
      LeaveFeedbackFragment_MembersInjector.injectMPresenter(instance, provideLeaveFeedbackPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Same structure as the other subcomponents, with a new AddBlackListModule and cached chain per
   * instance.
   */
  private final class AddBlackListSubComponentImpl extends AddBlackListSubComponent {
    private final AddBlackListModule addBlackListModule;

    private Provider<AddBlackListInteractor> provideAddBlackListInteractorProvider;

    private Provider<AddBlackListPresenter> provideAddBlackListPresenterProvider;

    private Provider<AddBlackListRepository> provideAddBlackListRepositoryProvider;

    private AddBlackListSubComponentImpl() {
      this.addBlackListModule = new AddBlackListModule();

      initialize();
    }

    private void initialize() {
      // The repository receives the parent's cached trip entity along with the user API,
      // preferences, cache and model mapper. It is assigned first because the interactor needs it.
      this.provideAddBlackListRepositoryProvider = DoubleCheck.provider(AddBlackListModule_ProvideAddBlackListRepositoryFactory.create(addBlackListModule, provideUserApiProvider, provideTripInfoEntityProvider, providePreferenceManagerProvider, provideCacheProvider, provideModelMapperProvider));
      this.provideAddBlackListInteractorProvider = DoubleCheck.provider(AddBlackListModule_ProvideAddBlackListInteractorFactory.create(addBlackListModule, provideAddBlackListRepositoryProvider, provideModelMapperProvider));
      // The presenter takes the shared navigator and inner feature API from the parent.
      this.provideAddBlackListPresenterProvider = DoubleCheck.provider(AddBlackListModule_ProvideAddBlackListPresenterFactory.create(addBlackListModule, provideAddBlackListInteractorProvider, provideEndTripNavigationProvider, provideModelMapperProvider, provideEndTripInnerFeatureApiProvider));
    }

    @Override
    public void inject(AddBlackListFragment fragment) {
      injectAddBlackListFragment(fragment);
    }

    @CanIgnoreReturnValue
    private AddBlackListFragment injectAddBlackListFragment(AddBlackListFragment instance) {
      // One presenter per subcomponent instance, reused across repeated injections.
      AddBlackListFragment_MembersInjector.injectMPresenter(instance, provideAddBlackListPresenterProvider.get());
      return instance;
    }
  }
}
