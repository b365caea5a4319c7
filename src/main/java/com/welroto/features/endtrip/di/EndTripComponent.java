/*
 * Declares the end-trip activity component: a build helper, activity injection, and three fragment
 * subcomponent factories. DaggerEndTripComponent implements them.
 */
package com.welroto.features.endtrip.di;

import android.support.v4.app.FragmentManager;

import com.welroto.api.dto.EndTripInfo;
import com.welroto.di.Scopes;
import com.welroto.features.endtrip.presentation.EndTripActivity;
import com.welroto.modules.core.di.ComponentInterfaces.ApplicationProvider;

@Scopes.ActivityScope
public abstract class EndTripComponent {

  /**
   * Wraps the trip info and fragment manager in a new EndTripModule. A null component fails in the
   * builder with NullPointerException.
   */
  public static EndTripComponent build(ApplicationProvider component, EndTripInfo tripInfo, FragmentManager fragmentManager) {
    EndTripModule module = new EndTripModule(tripInfo, fragmentManager);
    return DaggerEndTripComponent.builder()
            .endTripModule(module)
            .applicationProvider(component)
            .build();
  }

  public abstract void inject (EndTripActivity endTripActivity);

  public abstract TripInfoSubComponent tripInfoSubComponent();

  public abstract LeaveFeedbackSubComponent leaveFeedbackSubComponent();

  public abstract AddBlackListSubComponent addBlackListSubComponent();
}
