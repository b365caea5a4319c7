/*
 * Holds the per-screen values given to DriverCardComponent.build and hands them unchanged to the
 * object graph: the fragment manager, the screen the card was opened from and the driver id.
 */
package com.welroto.features.drivercard.di;

import android.support.v4.app.FragmentManager;

import com.welroto.modules.utils.OpenFromConstants.OpenFrom;

class DriverCardModule{
    private FragmentManager mFragmentManager;
    private OpenFrom mOpenFrom;
    private long mDriverId;

    DriverCardModule(FragmentManager fm, OpenFrom fromScreen, long driverId){
        mFragmentManager = fm;
        mOpenFrom = fromScreen;
        mDriverId = driverId;
    }

    FragmentManager provideFragmentManager(){
        return mFragmentManager;
    }

    OpenFrom provideFrom(){
        return mOpenFrom;
    }

    long provideDriverId(){
        return mDriverId;
    }

}
