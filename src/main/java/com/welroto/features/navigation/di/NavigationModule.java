package com.welroto.features.navigation.di;

import dagger.Module;

/**
 * Dagger NavigationModule.
 */

@Module
class NavigationModule {

}
