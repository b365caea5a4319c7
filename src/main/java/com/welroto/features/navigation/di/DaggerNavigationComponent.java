/*
 * Implements NavigationComponent by taking every dependency of NavigationActivity from one
 * ApplicationProvider. The Builder must receive that provider before build(), which copies it into
 * the component. inject() then asks the provider for each of eight dependencies and passes it to
 * the activity's members injector. Nothing is cached here, so each inject call fetches the
 * references from the provider again.
 */
package com.welroto.features.navigation.di;

import dagger.internal.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.ui.activity.NavigationActivity;
import com.welroto.ui.activity.NavigationActivity_MembersInjector;

public final class DaggerNavigationComponent extends NavigationComponent {
  /**
   * Set once from the Builder; build() refuses to create the component while it is null.
   */
  private ComponentInterfaces.ApplicationProvider applicationProvider;

  private DaggerNavigationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only the provider reference is copied, so the Builder is not needed after build().
   */
  private void initialize(final Builder builder) {
    this.applicationProvider = builder.applicationProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void inject(NavigationActivity activity) {
    injectNavigationActivity(activity);
  }

  @CanIgnoreReturnValue
  private NavigationActivity injectNavigationActivity(NavigationActivity instance) {
    NavigationActivity_MembersInjector.injectCreateOrderApi(
        instance,
        Preconditions.checkNotNull(
            applicationProvider.getCreateOrderFeatureApi(),
            "Cannot return null from a non-@Nullable component method"));
    NavigationActivity_MembersInjector.injectDriversSearchApi(
        instance,
        Preconditions.checkNotNull(
            applicationProvider.provideDriversSearchApi(),
            "Cannot return null from a non-@Nullable component method"));
    NavigationActivity_MembersInjector.injectTripFeatureApi(
        instance,
        Preconditions.checkNotNull(
            applicationProvider.provideTripFeatureApi(),
            "Cannot return null from a non-@Nullable component method"));
    NavigationActivity_MembersInjector.injectOrderApi(
        instance,
        Preconditions.checkNotNull(
            applicationProvider.provideOrderApi(),
            "Cannot return null from a non-@Nullable component method"));
    NavigationActivity_MembersInjector.injectPreferenceManager(
        instance,
        Preconditions.checkNotNull(
            applicationProvider.providePreferenceManager(),
            "Cannot return null from a non-@Nullable component method"));
    NavigationActivity_MembersInjector.injectFutureRidesObserver(
        instance,
        Preconditions.checkNotNull(
            applicationProvider.provideFutureRidesObserver(),
            "Cannot return null from a non-@Nullable component method"));
    NavigationActivity_MembersInjector.injectEventLogger(
        instance,
        Preconditions.checkNotNull(
            applicationProvider.provideEventLogger(),
            "Cannot return null from a non-@Nullable component method"));
    NavigationActivity_MembersInjector.injectWspApi(
        instance,
        Preconditions.checkNotNull(
            applicationProvider.provideWspApi(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ComponentInterfaces.ApplicationProvider applicationProvider;

    private Builder() {}

    /**
     * Only checks that the module is non-null and then drops it; NavigationModule declares nothing
     * this component uses.
     */
    @Deprecated
    public Builder navigationModule(NavigationModule navigationModule) {
      Preconditions.checkNotNull(navigationModule);
      return this;
    }

    /**
     * Rejects null immediately, so a null provider fails here rather than in build().
     */
    public Builder applicationProvider(ComponentInterfaces.ApplicationProvider applicationProvider) {
      this.applicationProvider = Preconditions.checkNotNull(applicationProvider);
      return this;
    }

    /**
     * Throws IllegalStateException naming the provider type if applicationProvider() was never
     * called.
     */
    public NavigationComponent build() {
      if (applicationProvider == null) {
        throw new IllegalStateException(ComponentInterfaces.ApplicationProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerNavigationComponent(this);
    }
  }
}
