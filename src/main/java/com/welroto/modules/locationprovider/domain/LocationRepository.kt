package com.welroto.modules.locationprovider.domain

import android.location.Location
import io.reactivex.ab

interface LocationRepository {
    fun observeLocation(): ab<Location>
}
