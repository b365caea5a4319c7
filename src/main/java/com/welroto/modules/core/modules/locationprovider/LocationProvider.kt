package com.welroto.modules.core.modules.locationprovider

import android.location.Location
import io.reactivex.ab

interface LocationProvider {
    fun observeLocation(): ab<Location>
}
