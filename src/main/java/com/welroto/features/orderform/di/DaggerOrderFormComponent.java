/*
 * Builds and holds the object graph for the order form and its seven child screens, and fills
 * fragments' member fields from it. The Builder takes three modules or providers, and the private
 * constructor wires one provider per binding in a fixed order. Screen-wide objects such as the
 * order form repository, interactor, navigator and presenter are cached once per component. Each
 * child-screen accessor returns a new subcomponent whose own repository, interactor and presenter
 * are cached only inside that subcomponent, while it reuses the parent's cached objects. Values
 * from the application provider are fetched on every request and must not be null.
 */
package com.welroto.features.orderform.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.welroto.api.OrderApi;
import com.welroto.api.PaymentApi;
import com.welroto.di.FeatureModule;
import com.welroto.di.FeatureModule_ProvideFeatureCacheFactory;
import com.welroto.features.orderform.api.OrderFormFeatureInnerApi;
import com.welroto.features.orderform.data.dto.OrderFormEntity;
import com.welroto.features.orderform.di.orderchildseat.OrderChildSeatModule;
import com.welroto.features.orderform.di.orderchildseat.OrderChildSeatModule_ProvideOrderChildSeatInteractorFactory;
import com.welroto.features.orderform.di.orderchildseat.OrderChildSeatModule_ProvideOrderChildSeatPresenterFactory;
import com.welroto.features.orderform.di.orderchildseat.OrderChildSeatModule_ProvideOrderChildSeatRepositoryFactory;
import com.welroto.features.orderform.di.orderchildseat.OrderChildSeatSubComponent;
import com.welroto.features.orderform.di.ordercomment.OrderCommentModule;
import com.welroto.features.orderform.di.ordercomment.OrderCommentModule_ProvideOrderCommentInteractorFactory;
import com.welroto.features.orderform.di.ordercomment.OrderCommentModule_ProvideOrderCommentPresenterFactory;
import com.welroto.features.orderform.di.ordercomment.OrderCommentModule_ProvideOrderCommentRepositoryFactory;
import com.welroto.features.orderform.di.ordercomment.OrderCommentSubComponent;
import com.welroto.features.orderform.di.orderdetail.OrderDetailModule;
import com.welroto.features.orderform.di.orderdetail.OrderDetailModule_ProvideOrderDetailInteractorFactory;
import com.welroto.features.orderform.di.orderdetail.OrderDetailModule_ProvideOrderDetailRepositoryFactory;
import com.welroto.features.orderform.di.orderdetail.OrderDetailModule_ProvideOrderPresenterFactory;
import com.welroto.features.orderform.di.orderdetail.OrderDetailSubComponent;
import com.welroto.features.orderform.di.orderoptions.OrderOptionsModule;
import com.welroto.features.orderform.di.orderoptions.OrderOptionsModule_ProvideOrderOptionsInteractorFactory;
import com.welroto.features.orderform.di.orderoptions.OrderOptionsModule_ProvideOrderOptionsPresenterFactory;
import com.welroto.features.orderform.di.orderoptions.OrderOptionsSubComponent;
import com.welroto.features.orderform.di.orderpayment.OrderPaymentModule;
import com.welroto.features.orderform.di.orderpayment.OrderPaymentModule_ProvideOrderPaymentInteractorFactory;
import com.welroto.features.orderform.di.orderpayment.OrderPaymentModule_ProvideOrderPaymentPresenterFactory;
import com.welroto.features.orderform.di.orderpayment.OrderPaymentModule_ProvideOrderPromoCodeRepositoryFactory;
import com.welroto.features.orderform.di.orderpayment.OrderPaymentSubComponent;
import com.welroto.features.orderform.di.orderpromo.OrderPromoCodeModule;
import com.welroto.features.orderform.di.orderpromo.OrderPromoCodeModule_ProvideOrderPromoCodeInteractorFactory;
import com.welroto.features.orderform.di.orderpromo.OrderPromoCodeModule_ProvideOrderPromoCodePresenterFactory;
import com.welroto.features.orderform.di.orderpromo.OrderPromoCodeModule_ProvideOrderPromoCodeRepositoryFactory;
import com.welroto.features.orderform.di.orderpromo.OrderPromoCodeSubComponent;
import com.welroto.features.orderform.di.orderstoplist.OrderStopListModule;
import com.welroto.features.orderform.di.orderstoplist.OrderStopListModule_ProvideOrderStopListPresenterFactory;
import com.welroto.features.orderform.di.orderstoplist.OrderStopListSubComponent;
import com.welroto.features.orderform.domain.OrderFormRepository;
import com.welroto.features.orderform.domain.orderchildseat.OrderChildSeatRepository;
import com.welroto.features.orderform.domain.ordercomment.OrderCommentRepository;
import com.welroto.features.orderform.domain.orderdetail.OrderDetailRepository;
import com.welroto.features.orderform.domain.orderpayment.OrderPaymentRepository;
import com.welroto.features.orderform.domain.orderpromo.OrderPromoCodeRepository;
import com.welroto.features.orderform.presentation.OrderFormFragment;
import com.welroto.features.orderform.presentation.OrderFormFragment_MembersInjector;
import com.welroto.features.orderform.presentation.OrderFormInteractor;
import com.welroto.features.orderform.presentation.OrderFormNavigator;
import com.welroto.features.orderform.presentation.OrderFormPresenter;
import com.welroto.features.orderform.presentation.orderchildseat.OrderChildSeatFragment;
import com.welroto.features.orderform.presentation.orderchildseat.OrderChildSeatFragment_MembersInjector;
import com.welroto.features.orderform.presentation.orderchildseat.OrderChildSeatInteractor;
import com.welroto.features.orderform.presentation.orderchildseat.OrderChildSeatPresenter;
import com.welroto.features.orderform.presentation.ordercomment.OrderCommentFragment;
import com.welroto.features.orderform.presentation.ordercomment.OrderCommentFragment_MembersInjector;
import com.welroto.features.orderform.presentation.ordercomment.OrderCommentInteractor;
import com.welroto.features.orderform.presentation.ordercomment.OrderCommentPresenter;
import com.welroto.features.orderform.presentation.orderdetail.OrderDetailFragment;
import com.welroto.features.orderform.presentation.orderdetail.OrderDetailFragment_MembersInjector;
import com.welroto.features.orderform.presentation.orderdetail.OrderDetailInteractor;
import com.welroto.features.orderform.presentation.orderdetail.OrderDetailPresenter;
import com.welroto.features.orderform.presentation.orderoptions.OrderOptionsFragment;
import com.welroto.features.orderform.presentation.orderoptions.OrderOptionsFragment_MembersInjector;
import com.welroto.features.orderform.presentation.orderoptions.OrderOptionsInteractor;
import com.welroto.features.orderform.presentation.orderoptions.OrderOptionsPresenter;
import com.welroto.features.orderform.presentation.orderpayment.OrderPaymentFragment;
import com.welroto.features.orderform.presentation.orderpayment.OrderPaymentFragment_MembersInjector;
import com.welroto.features.orderform.presentation.orderpayment.OrderPaymentInteractor;
import com.welroto.features.orderform.presentation.orderpayment.OrderPaymentPresenter;
import com.welroto.features.orderform.presentation.orderpromo.OrderPromoCodeFragment;
import com.welroto.features.orderform.presentation.orderpromo.OrderPromoCodeFragment_MembersInjector;
import com.welroto.features.orderform.presentation.orderpromo.OrderPromoCodeInteractor;
import com.welroto.features.orderform.presentation.orderpromo.OrderPromoCodePresenter;
import com.welroto.features.orderform.presentation.orderstoplist.OrderStopListFragment;
import com.welroto.features.orderform.presentation.orderstoplist.OrderStopListFragment_MembersInjector;
import com.welroto.features.orderform.presentation.orderstoplist.OrderStopListPresenter;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.features.datetimepicker.DateTimePickerFeatureApi;
import com.welroto.modules.core.features.orderlanguages.OrderLanguagesFeatureApi;
import com.welroto.modules.core.modules.persistance.BaseResourceManager;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.validator.Validator;

import javax.inject.Provider;

/**
 * Implementation of OrderFormComponent whose only entry point is builder(); every field below is
 * set once in initialize and not reassigned afterwards.
 */
public final class DaggerOrderFormComponent extends OrderFormComponent {
  /**
   * Kept after construction because the child-seat and comment subcomponents each build their own
   * feature-cache factory from this module when they are created.
   */
  private FeatureModule featureModule;

  /**
   * Kept for the injection methods, which ask it directly for feature APIs instead of going
   * through the adapter providers below.
   */
  private ComponentInterfaces.ApplicationProvider applicationProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() calls the module's provide method again; it is
   * shared with the order form repository and the payment subcomponent.
   */
  private FeatureModule_ProvideFeatureCacheFactory provideFeatureCacheProvider;

  /**
   * Adapter over the application provider; like the other adapter fields it fetches a fresh value
   * on every get() and rejects null.
   */
  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager providePreferenceManagerProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() creates the entity and later calls on this
   * component return that same instance.
   */
  private Provider<OrderFormEntity> provideOrderFormEntityProvider;

  /**
   * Single repository per component; the child-seat, comment and options interactors are all given
   * this same provider, so they share the order form data held by it.
   */
  private Provider<OrderFormRepository> provideOrderFormRepositoryProvider;

  /**
   * One interactor per component; the stop-list, payment, promo-code and detail presenters all
   * receive this provider, so they talk to the same interactor instance.
   */
  private Provider<OrderFormInteractor> provideOrderInteractorProvider;

  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideOrderFormFeatureInnerApi provideOrderFormFeatureInnerApiProvider;

  /**
   * The navigator is cached per component, so the form fragment and every child-screen presenter
   * reach the same navigator object.
   */
  private Provider<OrderFormNavigator> provideOrderFormNavigatorProvider;

  /**
   * Built from the cached interactor, the inner API adapter and the cached navigator; created on
   * the first fragment injection, not during construction.
   */
  private Provider<OrderFormPresenter> provideOrderFormPresenterProvider;

  /**
   * These adapters each forward to one application provider method; none caches, so whether
   * repeated gets return the same object depends on that method.
   */
  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideDateTimePickerFeatureApi provideDateTimePickerFeatureApiProvider;

  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCreateOrderApi provideCreateOrderApiProvider;

  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideResourceManager provideResourceManagerProvider;

  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideValidator provideValidatorProvider;

  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePaymentApi providePaymentApiProvider;

  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideOrderLanguagesFeatureApi provideOrderLanguagesFeatureApiProvider;

  /**
   * Reachable only through Builder.build(), which has already checked that all three inputs are
   * present.
   */
  private DaggerOrderFormComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts an empty builder; featureModule, orderFormModule and applicationProvider must all be
   * set before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call reads the current value of the fields passed to it, so every
   * provider must be assigned before a later factory takes it as an argument.
   */
  private void initialize(final Builder builder) {
    // Assigned first because the repository factory two lines below needs it.
    provideFeatureCacheProvider = FeatureModule_ProvideFeatureCacheFactory.create(builder.featureModule);
    providePreferenceManagerProvider = new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager(builder.applicationProvider);
    // The entity provider must exist before the repository factory, which takes it as an argument.
    provideOrderFormEntityProvider = DoubleCheck.provider(OrderFormModule_ProvideOrderFormEntityFactory.create(builder.orderFormModule));
    // The repository depends on the feature cache, the preference manager and the cached entity;
    // DoubleCheck makes a single repository per component even under concurrent first calls.
    provideOrderFormRepositoryProvider = DoubleCheck.provider(OrderFormModule_ProvideOrderFormRepositoryFactory.create(builder.orderFormModule, provideFeatureCacheProvider, providePreferenceManagerProvider, provideOrderFormEntityProvider));
    // Takes the cached repository provider, so the interactor and every subcomponent interactor
    // see the same repository.
    provideOrderInteractorProvider = DoubleCheck.provider(OrderFormModule_ProvideOrderInteractorFactory.create(builder.orderFormModule, provideOrderFormRepositoryProvider));
    provideOrderFormFeatureInnerApiProvider = new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideOrderFormFeatureInnerApi(builder.applicationProvider);
    provideOrderFormNavigatorProvider = DoubleCheck.provider(OrderFormModule_ProvideOrderFormNavigatorFactory.create(builder.orderFormModule));
    // Depends on the interactor, inner API and navigator providers assigned above; moving this
    // line earlier would pass a null provider to the factory.
    provideOrderFormPresenterProvider = DoubleCheck.provider(OrderFormModule_ProvideOrderFormPresenterFactory.create(builder.orderFormModule, provideOrderInteractorProvider, provideOrderFormFeatureInnerApiProvider, provideOrderFormNavigatorProvider));
    provideDateTimePickerFeatureApiProvider = new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideDateTimePickerFeatureApi(builder.applicationProvider);
    // The remaining adapters and stored fields are only read by subcomponents and injection
    // methods, which run after the constructor returns, so their position here is not constrained
    // by the factories above.
    this.provideCreateOrderApiProvider = new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCreateOrderApi(builder.applicationProvider);
    // Stored here so that injection methods and subcomponents can call the application provider
    // directly later.
    this.applicationProvider = builder.applicationProvider;
    this.provideResourceManagerProvider = new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideResourceManager(builder.applicationProvider);
    this.provideValidatorProvider = new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideValidator(builder.applicationProvider);
    this.providePaymentApiProvider = new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePaymentApi(builder.applicationProvider);
    this.provideOrderLanguagesFeatureApiProvider = new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideOrderLanguagesFeatureApi(builder.applicationProvider);
    // Read by the child-seat and comment subcomponents when they are created; it is set before the
    // constructor returns, so they always see it.
    this.featureModule = builder.featureModule;
  }

  /**
   * Sets the form fragment's presenter and navigator fields from this component's cached
   * instances.
   */
  @Override
  public void inject(OrderFormFragment f) {
    injectOrderFormFragment(f);
  }

  /**
   * Returns a new subcomponent on each call; for example, two calls give two detail presenters,
   * but both are built on the parent's single interactor and navigator.
   */
  @Override
  public OrderDetailSubComponent orderDetailSubComponent() {
    return new OrderDetailSubComponentImpl();
  }

  /**
   * New instance each call, so the promo-code repository, interactor and presenter are fresh per
   * call while parent-scoped dependencies stay shared.
   */
  @Override
  public OrderPromoCodeSubComponent orderPromoCodeSubComponent() {
    return new OrderPromoCodeSubComponentImpl();
  }

  /**
   * New instance each call; its payment repository is cached only within the returned
   * subcomponent.
   */
  @Override
  public OrderPaymentSubComponent orderPaymentSubComponent() {
    return new OrderPaymentSubComponentImpl();
  }

  /**
   * New instance each call; the options interactor it builds wraps the parent's shared order form
   * repository.
   */
  @Override
  public OrderOptionsSubComponent orderOptionsSubComponent() {
    return new OrderOptionsSubComponentImpl();
  }

  /**
   * New instance each call; calling it twice yields two comment repositories but both interactors
   * still share the one order form repository.
   */
  @Override
  public OrderCommentSubComponent orderCommentSubComponent() {
    return new OrderCommentSubComponentImpl();
  }

  /**
   * New instance each call; its child-seat repository and feature cache provider belong to that
   * subcomponent only.
   */
  @Override
  public OrderChildSeatSubComponent orderChildSeatSubComponent() {
    return new OrderChildSeatSubComponentImpl();
  }

  /**
   * New instance each call; its presenter draws on the parent's interactor, navigator and inner
   * API.
   */
  @Override
  public OrderStopListSubComponent orderStopListSubComponent() {
    return new OrderStopListSubComponentImpl();
  }

  /**
   * The returned fragment is ignored by inject(); the navigator set here is the same cached
   * instance the presenter factory was given.
   */
  @CanIgnoreReturnValue
  private OrderFormFragment injectOrderFormFragment(OrderFormFragment instance) {
    // The first injection creates and caches the presenter, which in turn may create the
    // interactor, repository and entity; later injections reuse them.
    OrderFormFragment_MembersInjector.injectMPresenter(instance, provideOrderFormPresenterProvider.get());
    OrderFormFragment_MembersInjector.injectMNavigator(instance, provideOrderFormNavigatorProvider.get());
    return instance;
  }

  /**
   * Collects the three required inputs; each setter rejects null immediately with a
   * NullPointerException, and a second call to the same setter replaces the earlier value.
   */
  public static final class Builder {
    private OrderFormModule orderFormModule;

    private FeatureModule featureModule;

    private ComponentInterfaces.ApplicationProvider applicationProvider;

    private Builder() {
    }

    /**
     * Checks run in the order feature module, order form module, application provider, so with
     * only the feature module set the exception names OrderFormModule.
     */
    public OrderFormComponent build() {
      if (featureModule == null) {
        // The message is the canonical class name followed by " must be set", which identifies
        // which input was missing.
        throw new IllegalStateException(FeatureModule.class.getCanonicalName() + " must be set");
      }
      if (orderFormModule == null) {
        throw new IllegalStateException(OrderFormModule.class.getCanonicalName() + " must be set");
      }
      if (applicationProvider == null) {
        throw new IllegalStateException(ComponentInterfaces.ApplicationProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderFormComponent(this);
    }

    public Builder orderFormModule(OrderFormModule orderFormModule) {
      this.orderFormModule = Preconditions.checkNotNull(orderFormModule);
      return this;
    }

    public Builder featureModule(FeatureModule featureModule) {
      this.featureModule = Preconditions.checkNotNull(featureModule);
      return this;
    }

    public Builder applicationProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }
  }

  /**
   * Wires the stop-list screen; it has no repository of its own and works through the parent's
   * interactor.
   */
  private final class OrderStopListSubComponentImpl extends OrderStopListSubComponent {
    private final OrderStopListModule orderStopListModule;

    private Provider<OrderStopListPresenter> provideOrderStopListPresenterProvider;

    /**
     * A new module object is made per subcomponent, and initialize runs right after so the
     * presenter provider exists before inject can be called.
     */
    private OrderStopListSubComponentImpl() {
      this.orderStopListModule = new OrderStopListModule();

      initialize();
    }

    private void initialize() {
      // The presenter is cached per subcomponent, but the interactor, navigator and inner API it
      // receives are the parent's providers.
      provideOrderStopListPresenterProvider = DoubleCheck.provider(OrderStopListModule_ProvideOrderStopListPresenterFactory.create(orderStopListModule, DaggerOrderFormComponent.this.provideOrderInteractorProvider, DaggerOrderFormComponent.this.provideOrderFormNavigatorProvider, DaggerOrderFormComponent.this.provideOrderFormFeatureInnerApiProvider));
    }

    @Override
    public void inject(OrderStopListFragment f) {
      injectOrderStopListFragment(f);
    }

    @CanIgnoreReturnValue
    private OrderStopListFragment injectOrderStopListFragment(OrderStopListFragment instance) {
      OrderStopListFragment_MembersInjector.injectMPresenter(instance, provideOrderStopListPresenterProvider.get());
      // Fetched directly from the application provider on each injection; a null result throws a
      // NullPointerException with the given message.
      OrderStopListFragment_MembersInjector.injectMSelectPointFeatureApi(instance, Preconditions.checkNotNull(applicationProvider.provideSelectPointFeatureApi(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Wires the child-seat screen with its own repository, which is combined with the parent's order
   * form repository in the interactor.
   */
  private final class OrderChildSeatSubComponentImpl extends OrderChildSeatSubComponent {
    private final OrderChildSeatModule orderChildSeatModule;

    /**
     * Separate from the parent's field of the same name; it is a new unscoped factory over the
     * same feature module.
     */
    private FeatureModule_ProvideFeatureCacheFactory provideFeatureCacheProvider;

    private Provider<OrderChildSeatRepository> provideOrderChildSeatRepositoryProvider;

    private Provider<OrderChildSeatInteractor> provideOrderChildSeatInteractorProvider;

    private Provider<OrderChildSeatPresenter> provideOrderChildSeatPresenterProvider;

    private OrderChildSeatSubComponentImpl() {
      this.orderChildSeatModule = new OrderChildSeatModule();

      initialize();
    }

    private void initialize() {
      // Reads the parent's featureModule, which is guaranteed set because this subcomponent can
      // only be created from a constructed parent.
      provideFeatureCacheProvider = FeatureModule_ProvideFeatureCacheFactory.create(DaggerOrderFormComponent.this.featureModule);
      // Must follow the feature cache line, since this factory takes that provider; the repository
      // is then cached for this subcomponent.
      provideOrderChildSeatRepositoryProvider = DoubleCheck.provider(OrderChildSeatModule_ProvideOrderChildSeatRepositoryFactory.create(orderChildSeatModule, provideFeatureCacheProvider));
      // Receives both the parent's shared repository and this subcomponent's child-seat
      // repository, so child-seat choices and the order form data meet here.
      provideOrderChildSeatInteractorProvider = DoubleCheck.provider(OrderChildSeatModule_ProvideOrderChildSeatInteractorFactory.create(orderChildSeatModule, DaggerOrderFormComponent.this.provideOrderFormRepositoryProvider, provideOrderChildSeatRepositoryProvider));
      // Cached per subcomponent; uses the parent's navigator so screen changes go through the same
      // navigator as the form fragment.
      provideOrderChildSeatPresenterProvider = DoubleCheck.provider(OrderChildSeatModule_ProvideOrderChildSeatPresenterFactory.create(orderChildSeatModule, provideOrderChildSeatInteractorProvider, DaggerOrderFormComponent.this.provideOrderFormNavigatorProvider));
    }

    @Override
    public void inject(OrderChildSeatFragment f) {
      injectOrderChildSeatFragment(f);
    }

    @CanIgnoreReturnValue
    private OrderChildSeatFragment injectOrderChildSeatFragment(OrderChildSeatFragment instance) {
      // Only the presenter is injected; the first call here builds the interactor and repositories
      // lazily.
      OrderChildSeatFragment_MembersInjector.injectMPresenter(instance, provideOrderChildSeatPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Wires the comment screen with the same shape as the child-seat screen: local feature cache,
   * local repository, interactor joining it with the parent repository.
   */
  private final class OrderCommentSubComponentImpl extends OrderCommentSubComponent {
    private final OrderCommentModule orderCommentModule;

    private FeatureModule_ProvideFeatureCacheFactory provideFeatureCacheProvider;

    private Provider<OrderCommentRepository> provideOrderCommentRepositoryProvider;

    private Provider<OrderCommentInteractor> provideOrderCommentInteractorProvider;

    private Provider<OrderCommentPresenter> provideOrderCommentPresenterProvider;

    private OrderCommentSubComponentImpl() {
      this.orderCommentModule = new OrderCommentModule();

      initialize();
    }

    private void initialize() {
      // A fresh unscoped factory over the parent's feature module; every get() calls the module
      // method again.
      provideFeatureCacheProvider = FeatureModule_ProvideFeatureCacheFactory.create(DaggerOrderFormComponent.this.featureModule);
      provideOrderCommentRepositoryProvider = DoubleCheck.provider(OrderCommentModule_ProvideOrderCommentRepositoryFactory.create(orderCommentModule, provideFeatureCacheProvider));
      // Both repositories must already be assigned, since the factory captures the provider values
      // passed here.
      provideOrderCommentInteractorProvider = DoubleCheck.provider(OrderCommentModule_ProvideOrderCommentInteractorFactory.create(orderCommentModule, DaggerOrderFormComponent.this.provideOrderFormRepositoryProvider, provideOrderCommentRepositoryProvider));
      // Cached per subcomponent and driven by the parent's navigator.
      provideOrderCommentPresenterProvider = DoubleCheck.provider(OrderCommentModule_ProvideOrderCommentPresenterFactory.create(orderCommentModule, provideOrderCommentInteractorProvider, DaggerOrderFormComponent.this.provideOrderFormNavigatorProvider));
    }

    @Override
    public void inject(OrderCommentFragment f) {
      injectOrderCommentFragment(f);
    }

    @CanIgnoreReturnValue
    private OrderCommentFragment injectOrderCommentFragment(OrderCommentFragment instance) {
      OrderCommentFragment_MembersInjector.injectMPresenter(instance, provideOrderCommentPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Wires the options screen; it has no repository of its own and reads through the parent's order
   * form repository.
   */
  private final class OrderOptionsSubComponentImpl extends OrderOptionsSubComponent {
    private final OrderOptionsModule orderOptionsModule;

    private Provider<OrderOptionsInteractor> provideOrderOptionsInteractorProvider;

    private Provider<OrderOptionsPresenter> provideOrderOptionsPresenterProvider;

    private OrderOptionsSubComponentImpl() {
      this.orderOptionsModule = new OrderOptionsModule();

      initialize();
    }

    private void initialize() {
      // The interactor wraps the parent's shared repository, so option changes act on the same
      // repository the other screens use.
      provideOrderOptionsInteractorProvider = DoubleCheck.provider(OrderOptionsModule_ProvideOrderOptionsInteractorFactory.create(orderOptionsModule, DaggerOrderFormComponent.this.provideOrderFormRepositoryProvider));
      // Also given the languages API adapter, which fetches from the application provider each
      // time it is asked.
      provideOrderOptionsPresenterProvider = DoubleCheck.provider(OrderOptionsModule_ProvideOrderOptionsPresenterFactory.create(orderOptionsModule, provideOrderOptionsInteractorProvider, DaggerOrderFormComponent.this.provideOrderFormNavigatorProvider, DaggerOrderFormComponent.this.provideOrderLanguagesFeatureApiProvider));
    }

    @Override
    public void inject(OrderOptionsFragment f) {
      injectOrderOptionsFragment(f);
    }

    @CanIgnoreReturnValue
    private OrderOptionsFragment injectOrderOptionsFragment(OrderOptionsFragment instance) {
      OrderOptionsFragment_MembersInjector.injectMPresenter(instance, provideOrderOptionsPresenterProvider.get());
      // A separate fetch from the application provider, not the presenter's adapter, so the
      // fragment and presenter each get whatever that method returns on its own call.
      OrderOptionsFragment_MembersInjector.injectMLanguagesFeatureApi(instance, Preconditions.checkNotNull(applicationProvider.provideOrderLanguagesFeatureApi(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Wires the payment screen; its repository uses the payment API, the parent's feature cache and
   * preference manager.
   */
  private final class OrderPaymentSubComponentImpl extends OrderPaymentSubComponent {
    private final OrderPaymentModule orderPaymentModule;

    /**
     * Despite its name this field holds the OrderPaymentRepository built below, cached per
     * subcomponent.
     */
    private Provider<OrderPaymentRepository> provideOrderPromoCodeRepositoryProvider;

    private Provider<OrderPaymentInteractor> provideOrderPaymentInteractorProvider;

    private Provider<OrderPaymentPresenter> provideOrderPaymentPresenterProvider;

    private OrderPaymentSubComponentImpl() {
      this.orderPaymentModule = new OrderPaymentModule();

      initialize();
    }

    private void initialize() {
      // Reuses the parent's unscoped feature cache provider rather than building a local one as
      // the child-seat and comment screens do.
      provideOrderPromoCodeRepositoryProvider = DoubleCheck.provider(OrderPaymentModule_ProvideOrderPromoCodeRepositoryFactory.create(orderPaymentModule, DaggerOrderFormComponent.this.providePaymentApiProvider, DaggerOrderFormComponent.this.provideFeatureCacheProvider, DaggerOrderFormComponent.this.providePreferenceManagerProvider));
      provideOrderPaymentInteractorProvider = DoubleCheck.provider(OrderPaymentModule_ProvideOrderPaymentInteractorFactory.create(orderPaymentModule, provideOrderPromoCodeRepositoryProvider));
      // The presenter gets both the local payment interactor and the parent's order form
      // interactor, linking payment choices to the shared form state.
      provideOrderPaymentPresenterProvider = DoubleCheck.provider(OrderPaymentModule_ProvideOrderPaymentPresenterFactory.create(orderPaymentModule, provideOrderPaymentInteractorProvider, DaggerOrderFormComponent.this.provideOrderFormNavigatorProvider, DaggerOrderFormComponent.this.provideOrderInteractorProvider));
    }

    @Override
    public void inject(OrderPaymentFragment f) {
      injectOrderPaymentFragment(f);
    }

    @CanIgnoreReturnValue
    private OrderPaymentFragment injectOrderPaymentFragment(OrderPaymentFragment instance) {
      OrderPaymentFragment_MembersInjector.injectMPresenter(instance, provideOrderPaymentPresenterProvider.get());
      // Fetched from the application provider at injection time; a null result throws a
      // NullPointerException with the given message.
      OrderPaymentFragment_MembersInjector.injectMAddCardFeatureApi(instance, Preconditions.checkNotNull(applicationProvider.provideAddCardFeatureApi(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Wires the promo-code screen; its repository is built from the preference manager and the order
   * API.
   */
  private final class OrderPromoCodeSubComponentImpl extends OrderPromoCodeSubComponent {
    private final OrderPromoCodeModule orderPromoCodeModule;

    private Provider<OrderPromoCodeRepository> provideOrderPromoCodeRepositoryProvider;

    private Provider<OrderPromoCodeInteractor> provideOrderPromoCodeInteractorProvider;

    private Provider<OrderPromoCodePresenter> provideOrderPromoCodePresenterProvider;

    private OrderPromoCodeSubComponentImpl() {
      this.orderPromoCodeModule = new OrderPromoCodeModule();

      initialize();
    }

    private void initialize() {
      // The order API comes from the adapter named for provideCreateOrderApi; both adapters fetch
      // a fresh value on each get().
      provideOrderPromoCodeRepositoryProvider = DoubleCheck.provider(OrderPromoCodeModule_ProvideOrderPromoCodeRepositoryFactory.create(orderPromoCodeModule, DaggerOrderFormComponent.this.providePreferenceManagerProvider, DaggerOrderFormComponent.this.provideCreateOrderApiProvider));
      // Cached per subcomponent and built on the local promo-code repository only.
      provideOrderPromoCodeInteractorProvider = DoubleCheck.provider(OrderPromoCodeModule_ProvideOrderPromoCodeInteractorFactory.create(orderPromoCodeModule, provideOrderPromoCodeRepositoryProvider));
      // Takes six providers; the resource manager and validator are uncached adapters, while the
      // order interactor and navigator are the parent's cached instances.
      provideOrderPromoCodePresenterProvider = DoubleCheck.provider(OrderPromoCodeModule_ProvideOrderPromoCodePresenterFactory.create(orderPromoCodeModule, DaggerOrderFormComponent.this.provideResourceManagerProvider, DaggerOrderFormComponent.this.provideOrderInteractorProvider, provideOrderPromoCodeInteractorProvider, DaggerOrderFormComponent.this.provideOrderFormNavigatorProvider, DaggerOrderFormComponent.this.provideValidatorProvider));
    }

    @Override
    public void inject(OrderPromoCodeFragment f) {
      injectOrderPromoCodeFragment(f);
    }

    @CanIgnoreReturnValue
    private OrderPromoCodeFragment injectOrderPromoCodeFragment(OrderPromoCodeFragment instance) {
      OrderPromoCodeFragment_MembersInjector.injectMPresenter(instance, provideOrderPromoCodePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Wires the order detail screen; it has its own repository and interactor and also reads the
   * parent's interactor.
   */
  private final class OrderDetailSubComponentImpl extends OrderDetailSubComponent {
    private final OrderDetailModule orderDetailModule;

    private Provider<OrderDetailRepository> provideOrderDetailRepositoryProvider;

    private Provider<OrderDetailInteractor> provideOrderDetailInteractorProvider;

    private Provider<OrderDetailPresenter> provideOrderPresenterProvider;

    private OrderDetailSubComponentImpl() {
      this.orderDetailModule = new OrderDetailModule();

      initialize();
    }

    private void initialize() {
      // Uses the same order API and preference manager adapters as the promo-code screen, but a
      // separate repository instance.
      provideOrderDetailRepositoryProvider = DoubleCheck.provider(OrderDetailModule_ProvideOrderDetailRepositoryFactory.create(orderDetailModule, DaggerOrderFormComponent.this.provideCreateOrderApiProvider, DaggerOrderFormComponent.this.providePreferenceManagerProvider));
      provideOrderDetailInteractorProvider = DoubleCheck.provider(OrderDetailModule_ProvideOrderDetailInteractorFactory.create(orderDetailModule, provideOrderDetailRepositoryProvider));
      // The presenter combines the parent's interactor, inner API, navigator and date-time picker
      // adapters with this subcomponent's detail interactor.
      provideOrderPresenterProvider = DoubleCheck.provider(OrderDetailModule_ProvideOrderPresenterFactory.create(orderDetailModule, DaggerOrderFormComponent.this.provideOrderInteractorProvider, DaggerOrderFormComponent.this.provideOrderFormFeatureInnerApiProvider, DaggerOrderFormComponent.this.provideOrderFormNavigatorProvider, DaggerOrderFormComponent.this.provideDateTimePickerFeatureApiProvider, provideOrderDetailInteractorProvider));
    }

    @Override
    public void inject(OrderDetailFragment f) {
      injectOrderDetailFragment(f);
    }

    @CanIgnoreReturnValue
    private OrderDetailFragment injectOrderDetailFragment(OrderDetailFragment instance) {
      // Getting the presenter here is what first builds the detail repository and interactor for
      // this subcomponent.
      OrderDetailFragment_MembersInjector.injectMPresenter(instance, provideOrderPresenterProvider.get());
      // These three feature APIs are fetched directly from the application provider in this order;
      // if any returns null, injection stops with a NullPointerException and the later fields stay
      // unset.
      OrderDetailFragment_MembersInjector.injectMDateTimePickerFeatureApi(instance, Preconditions.checkNotNull(applicationProvider.provideDateTimePickerFeatureApi(), "Cannot return null from a non-@Nullable component method"));
      OrderDetailFragment_MembersInjector.injectMOrderFormFeatureInnerApi(instance, Preconditions.checkNotNull(applicationProvider.provideOrderFormFeatureInnerApi(), "Cannot return null from a non-@Nullable component method"));
      OrderDetailFragment_MembersInjector.injectMSelectPointFeatureApi(instance, Preconditions.checkNotNull(applicationProvider.provideSelectPointFeatureApi(), "Cannot return null from a non-@Nullable component method"));
      return instance;
    }
  }

  /**
   * Adapts one application provider method to the Provider interface; the same pattern repeats for
   * each adapter class below.
   */
  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager implements Provider<PreferenceManager> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager(ComponentInterfaces.ApplicationProvider applicationProvider) {
      // Holds the application provider itself, not a value from it, so nothing is fetched until
      // get() runs.
      this.applicationProvider = applicationProvider;
    }

    @Override
    public PreferenceManager get() {
      // Calls through on every get() with no caching; a null result throws a NullPointerException
      // carrying the given message.
      return Preconditions.checkNotNull(applicationProvider.providePreferenceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the inner API to the form, stop-list and detail presenters through the same
   * call-through pattern.
   */
  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideOrderFormFeatureInnerApi implements Provider<OrderFormFeatureInnerApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideOrderFormFeatureInnerApi(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public OrderFormFeatureInnerApi get() {
      // Same null rule; injection into the detail fragment calls the application provider method
      // directly instead of using this adapter.
      return Preconditions.checkNotNull(applicationProvider.provideOrderFormFeatureInnerApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the detail presenter; the detail fragment fetches the same API separately at injection
   * time.
   */
  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideDateTimePickerFeatureApi implements Provider<DateTimePickerFeatureApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideDateTimePickerFeatureApi(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public DateTimePickerFeatureApi get() {
      return Preconditions.checkNotNull(applicationProvider.provideDateTimePickerFeatureApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the OrderApi from the provideCreateOrderApi method; it backs both the promo-code and
   * detail repositories.
   */
  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCreateOrderApi implements Provider<OrderApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideCreateOrderApi(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public OrderApi get() {
      return Preconditions.checkNotNull(applicationProvider.provideCreateOrderApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the promo-code presenter.
   */
  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideResourceManager implements Provider<BaseResourceManager> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideResourceManager(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public BaseResourceManager get() {
      return Preconditions.checkNotNull(applicationProvider.provideResourceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the promo-code presenter.
   */
  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideValidator implements Provider<Validator> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideValidator(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public Validator get() {
      return Preconditions.checkNotNull(applicationProvider.provideValidator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the payment repository.
   */
  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePaymentApi implements Provider<PaymentApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePaymentApi(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public PaymentApi get() {
      return Preconditions.checkNotNull(applicationProvider.providePaymentApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the options presenter; the options fragment fetches the same API separately at injection
   * time.
   */
  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideOrderLanguagesFeatureApi implements Provider<OrderLanguagesFeatureApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideOrderLanguagesFeatureApi(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public OrderLanguagesFeatureApi get() {
      return Preconditions.checkNotNull(applicationProvider.provideOrderLanguagesFeatureApi(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
