/*
 * Creates the drivers search component for one order. build wraps the order id and departure
 * location in a new DriversSearchModule, so each component is tied to a single order, and hands it
 * together with the ApplicationProvider to DaggerDriversSearchComponent's builder. inject then
 * fills a DriversSearchFragment from that graph.
 */
package com.welroto.features.driverssearch.di;

import com.google.android.gms.maps.model.LatLng;
import com.welroto.di.FeatureModule;
import com.welroto.di.Scopes;
import com.welroto.features.driverssearch.presentation.DriversSearchFragment;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.modules.persistance.FeatureCache;

@Scopes.FragmentScope
public abstract class DriversSearchComponent {

	public static DriversSearchComponent build(ComponentInterfaces.ApplicationProvider applicationProvider, FeatureCache featureCache, long orderId, LatLng departureLocation) {

		DriversSearchModule driversSearchModule = new DriversSearchModule(orderId, departureLocation);

		return DaggerDriversSearchComponent
				.builder()
				.applicationProvider(applicationProvider)
				.driversSearchModule(driversSearchModule)
				.featureModule(new FeatureModule(featureCache))
				.build();
	}

	public abstract void inject(DriversSearchFragment fragment);
}
