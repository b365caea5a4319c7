package com.welroto.modules.locationprovider.presentation

import android.location.Location
import io.reactivex.ab

interface LocationInteractor {
    fun observeLocation(): ab<Location>
}
