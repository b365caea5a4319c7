/*
 * Wires the add-note dialog graph. The builder needs both the module and the application provider,
 * and initialize creates the providers in dependency order. The user API, preference manager and
 * inner note API come from the application provider through small adapters that reject null. The
 * repository, interactor and presenter come from the module factories, each wrapped in DoubleCheck
 * so that one instance is made per component. Injecting a dialog sets its presenter from the
 * cached provider, so dialogs injected by the same component share one presenter.
 */
package com.welroto.features.adddrivernote.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.welroto.features.adddrivernote.api.AddDriverNoteInnerFeatureApi;
import com.welroto.features.adddrivernote.domain.AddDriverNoteRepository;
import com.welroto.features.adddrivernote.presentation.AddDriverNoteDialog;
import com.welroto.features.adddrivernote.presentation.AddDriverNoteDialog_MembersInjector;
import com.welroto.features.adddrivernote.presentation.AddDriverNoteInteractor;
import com.welroto.features.adddrivernote.presentation.AddDriverNotePresenter;
import com.welroto.modules.core.di.ComponentInterfaces;

import javax.inject.Provider;

public final class DaggerAddDriverNoteComponent extends AddDriverNoteComponent {
  /**
   * These three are DoubleCheck-wrapped in initialize, so each keeps one instance for the
   * component's life.
   */
  private Provider<AddDriverNoteRepository> provideAddDriverNoteRepositoryProvider;

  private Provider<AddDriverNoteInteractor> provideAddDriverNoteInteractorProvider;

  private Provider<AddDriverNotePresenter> provideAddDriverNotePresenterProvider;

  /**
   * These adapters read from the application provider on every get and cache nothing.
   */
  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideUserApi provideUserApiProvider;

  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideAddDriverNoteInnerFeatureApi provideAddDriverNoteInnerFeatureApiProvider;

  private com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager providePreferenceManagerProvider;

  private DaggerAddDriverNoteComponent(Builder builder) {

    // Every provider is set up here, so the component can inject as soon as build returns.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Order matters because each factory captures providers assigned earlier. The adapters come
    // first, then the repository, then the interactor, and finally the presenter. A factory
    // created before its input was assigned would capture null.
    this.provideUserApiProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideUserApi(builder.applicationProvider);
    this.providePreferenceManagerProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager(builder.applicationProvider);
    // DoubleCheck memoizes the result: the first get builds the repository, and later gets return
    // that same object.
    this.provideAddDriverNoteRepositoryProvider =
        DoubleCheck.provider(
            AddDriverNoteModule_ProvideAddDriverNoteRepositoryFactory.create(builder.addDriverNoteModule, provideUserApiProvider, providePreferenceManagerProvider));
    this.provideAddDriverNoteInteractorProvider =
        DoubleCheck.provider(
            AddDriverNoteModule_ProvideAddDriverNoteInteractorFactory.create(builder.addDriverNoteModule, provideAddDriverNoteRepositoryProvider));
    // Assigned just before the presenter, the only provider that uses it.
    this.provideAddDriverNoteInnerFeatureApiProvider =
        new com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideAddDriverNoteInnerFeatureApi(builder.applicationProvider);
    this.provideAddDriverNotePresenterProvider =
        DoubleCheck.provider(
            AddDriverNoteModule_ProvideAddDriverNotePresenterFactory.create(builder.addDriverNoteModule, provideAddDriverNoteInteractorProvider, provideAddDriverNoteInnerFeatureApiProvider));
  }

  @Override
  public void inject(AddDriverNoteDialog dialog) {
    injectAddDriverNoteDialog(dialog);
  }

  @CanIgnoreReturnValue
  private AddDriverNoteDialog injectAddDriverNoteDialog(AddDriverNoteDialog instance) {
    // The first injection builds the repository, interactor and presenter in that chain. A later
    // dialog injected through this component gets that same presenter.
    AddDriverNoteDialog_MembersInjector.injectMPresenter(instance, provideAddDriverNotePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AddDriverNoteModule addDriverNoteModule;

    private ComponentInterfaces.ApplicationProvider applicationProvider;

    private Builder() {}

    /**
     * Both fields must be set before this call. For example, calling build with only
     * applicationProvider set throws IllegalStateException naming AddDriverNoteModule.
     */
    public AddDriverNoteComponent build() {
      if (addDriverNoteModule == null) {
        throw new IllegalStateException(AddDriverNoteModule.class.getCanonicalName() + " must be set");
      }
      if (applicationProvider == null) {
        throw new IllegalStateException(ComponentInterfaces.ApplicationProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddDriverNoteComponent(this);
    }

    public Builder addDriverNoteModule(AddDriverNoteModule addDriverNoteModule) {
      // A null argument fails right here with NullPointerException, not later at build.
      this.addDriverNoteModule = Preconditions.checkNotNull(addDriverNoteModule);
      return this;
    }

    public Builder applicationProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }
  }

  /**
   * Bridges getUserApi on the application provider to a Provider. A null from that call throws
   * NullPointerException on get.
   */
  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideUserApi implements Provider<com.welroto.api.UserApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideUserApi(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public com.welroto.api.UserApi get() {
      return Preconditions.checkNotNull(applicationProvider.getUserApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter shape, but for the inner note API.
   */
  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideAddDriverNoteInnerFeatureApi implements Provider<AddDriverNoteInnerFeatureApi> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_provideAddDriverNoteInnerFeatureApi(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public AddDriverNoteInnerFeatureApi get() {
      return Preconditions.checkNotNull(applicationProvider.getAddDriverNoteInnerFeatureApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter shape, but for the preference manager.
   */
  private static class com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager implements Provider<com.welroto.modules.core.modules.persistance.PreferenceManager> {
    private final ComponentInterfaces.ApplicationProvider applicationProvider;

    com_welroto_modules_core_di_ComponentInterfaces_ApplicationProvider_providePreferenceManager(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = applicationProvider;
    }

    @Override
    public com.welroto.modules.core.modules.persistance.PreferenceManager get() {
      return Preconditions.checkNotNull(applicationProvider.getPreferenceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
