/*
 * Adapts MyDriversModule's interactor method to a Provider, pulling the repository from its
 * provider on each get() and rejecting a null result. The static create method is what the
 * component uses, and the proxy method calls the module with an already built repository.
 */
package com.welroto.features.mydrivers.di;

import com.welroto.features.mydrivers.domain.MyDriversRepository;
import com.welroto.features.mydrivers.presentation.MyDriversInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyDriversModule_ProvideMyDriversInteractorFactory implements Factory<MyDriversInteractor> {
  private final MyDriversModule module;

  private final Provider<MyDriversRepository> myDriversRepositoryProvider;

  public MyDriversModule_ProvideMyDriversInteractorFactory(
      MyDriversModule module, Provider<MyDriversRepository> myDriversRepositoryProvider) {
    this.module = module;
    this.myDriversRepositoryProvider = myDriversRepositoryProvider;
  }

  @Override
  public MyDriversInteractor get() {
    // A new interactor is built on every call. The component wraps this factory in DoubleCheck, so
    // in practice it runs once per component.
    return Preconditions.checkNotNull(
        module.provideMyDriversInteractor(myDriversRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyDriversModule_ProvideMyDriversInteractorFactory create(
      MyDriversModule module, Provider<MyDriversRepository> myDriversRepositoryProvider) {
    return new MyDriversModule_ProvideMyDriversInteractorFactory(module, myDriversRepositoryProvider);
  }

  /** Proxies {@link MyDriversModule#provideMyDriversInteractor(MyDriversRepository)}. */
  public static MyDriversInteractor proxyProvideMyDriversInteractor(MyDriversModule instance, MyDriversRepository myDriversRepository) {
    // This needs no provider, so it can be used when the repository is already in hand. It applies
    // the same null check as get().
    return Preconditions.checkNotNull(instance.provideMyDriversInteractor(myDriversRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
