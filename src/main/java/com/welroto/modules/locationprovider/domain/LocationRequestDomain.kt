/*
 * Empty class holding an empty nested Builder; it declares no fields or behavior.
 */
package com.welroto.modules.locationprovider.domain

class LocationRequestDomain {
    class Builder
}
