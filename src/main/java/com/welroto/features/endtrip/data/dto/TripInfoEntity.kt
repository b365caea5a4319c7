/*
 * Holds a finished-trip payload that Gson fills from the JSON keys named in @SerializedName, and
 * lets the whole object tree be passed between Android components as a Parcelable. TripInfoEntity
 * wraps one RequestEntity, which holds a card, a driver, an id and trip figures; the driver holds
 * a car, and the car holds a brand and a model. Each writeToParcel writes its fields in a fixed
 * order, and the matching Parcel constructor reads them back in exactly that order, so any field
 * change must be made in both places. Each nullable nested object, and each nullable Float, is
 * preceded by an int flag (1 present, 0 null) that the reader checks before reading the value.
 */
package com.welroto.features.endtrip.data.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter in these classes has a default, so Kotlin generates a no-arg
 * constructor; a JSON key that is missing leaves the field at its default value.
 */
data class TripInfoEntity(
    @SerializedName("request")
    var request: RequestEntity? = null
) : Parcelable {
    /**
     * Reads the presence flag first; a nonzero flag hands the same parcel, now positioned at the
     * nested fields, to RequestEntity.CREATOR, while 0 leaves request null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) RequestEntity.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets Kotlin smart-cast the mutable property to non-null inside the if,
        // which it cannot do on the var itself.
        val request = request
        if (request != null) {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        // No file descriptors are written anywhere in this tree, so 0 is reported at every level.
        return 0
    }

    /**
     * Parcel layout is card flag and card fields, driver flag and driver fields, id as a long with
     * no flag, then trip flag and trip fields; for example, card present, driver null, id 42 and
     * trip null gives int 1, the card's fields, int 0, long 42, int 0.
     */
    data class RequestEntity(
        @SerializedName("card")
        var card: CardEntity? = null,
        @SerializedName("driver")
        var driver: DriverEntity? = null,
        @SerializedName("id")
        var id: Long = 0,
        @SerializedName("trip")
        var trip: TripEntity? = null
    ) : Parcelable {
        /**
         * Kotlin evaluates constructor arguments left to right, so these reads consume the parcel
         * in the same order that writeToParcel wrote it.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) CardEntity.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) DriverEntity.CREATOR.createFromParcel(parcel) else null,
            parcel.readLong(),
            if (parcel.readInt() != 0) TripEntity.CREATOR.createFromParcel(parcel) else null
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val card = card
            if (card != null) {
                parcel.writeInt(1)
                card.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            val driver = driver
            if (driver != null) {
                parcel.writeInt(1)
                driver.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            // id is a non-null Long, so it is written bare with no flag; when the JSON has no id
            // it stays 0.
            parcel.writeLong(id)
            val trip = trip
            if (trip != null) {
                parcel.writeInt(1)
                trip.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion object CREATOR gives RequestEntity a static field called CREATOR,
         * which Android's Parcelable lookup uses and which the parent constructor calls directly.
         */
        companion object CREATOR : Parcelable.Creator<RequestEntity> {
            override fun createFromParcel(parcel: Parcel): RequestEntity {
                return RequestEntity(parcel)
            }

            override fun newArray(size: Int): Array<RequestEntity?> {
                // Returns an array of nulls of the requested size; the caller fills the slots.
                return arrayOfNulls(size)
            }
        }

        /**
         * num, pan and type are written in that order. The strings need no flag because
         * writeString and readString carry a null themselves.
         */
        data class CardEntity(
            @SerializedName("num")
            var num: Int = 0,
            @SerializedName("pan")
            var pan: String? = null,
            @SerializedName("type")
            var type: String? = null
        ) : Parcelable {
            /**
             * readString returns null for a string written as null, so a missing pan or type comes
             * back as null.
             */
            constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(num)
                parcel.writeString(pan)
                parcel.writeString(type)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<CardEntity> {
                override fun createFromParcel(parcel: Parcel): CardEntity {
                    return CardEntity(parcel)
                }

                override fun newArray(size: Int): Array<CardEntity?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Parcel order: avatar, blacklist as an int, car flag and car, favorite as an int, id,
         * name, surname, customerNote.
         */
        data class DriverEntity(
            @SerializedName("avatar")
            var avatar: String? = null,
            @SerializedName("blacklist")
            var isBlacklist: Boolean = false,
            @SerializedName("car")
            var car: CarEntity? = null,
            @SerializedName("favorite")
            var isFavorite: Boolean = false,
            @SerializedName("id")
            var id: Long = 0,
            @SerializedName("name")
            var name: String? = null,
            @SerializedName("surname")
            var surname: String? = null,
            @SerializedName("customer_note")
            var customerNote: String? = null
        ) : Parcelable {
            /**
             * Booleans come back as true for any nonzero int; writeToParcel only ever writes 1 or
             * 0.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) CarEntity.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(avatar)
                parcel.writeInt(if (isBlacklist) 1 else 0)
                // Same local-copy smart cast as in the parent, because car is a var.
                val car = car
                if (car != null) {
                    parcel.writeInt(1)
                    car.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeInt(if (isFavorite) 1 else 0)
                parcel.writeLong(id)
                parcel.writeString(name)
                parcel.writeString(surname)
                parcel.writeString(customerNote)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<DriverEntity> {
                override fun createFromParcel(parcel: Parcel): DriverEntity {
                    return DriverEntity(parcel)
                }

                override fun newArray(size: Int): Array<DriverEntity?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * manufactureYear defaults to -1 rather than 0. It is written as a plain int, so -1
             * survives the parcel round trip unchanged.
             */
            data class CarEntity(
                @SerializedName("brand")
                var brand: BrandEntity? = null,
                @SerializedName("icon")
                var icon: String? = null,
                @SerializedName("model")
                var model: ModelEntity? = null,
                @SerializedName("number")
                var number: String? = null,
                @SerializedName("manufacture_year")
                var manufactureYear: Int = -1
            ) : Parcelable {
                /**
                 * Reads the brand flag and brand, icon, the model flag and model, number, then
                 * manufactureYear, matching the write order below.
                 */
                constructor(parcel: Parcel) : this(
                    if (parcel.readInt() != 0) BrandEntity.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) ModelEntity.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readInt()
                )

                /**
                 * brand and model each get a presence flag. icon and number are strings and rely
                 * on writeString's own null handling.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    val brand = brand
                    if (brand != null) {
                        parcel.writeInt(1)
                        brand.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                    parcel.writeString(icon)
                    val model = model
                    if (model != null) {
                        parcel.writeInt(1)
                        model.writeToParcel(parcel, 0)
                    } else {
                        parcel.writeInt(0)
                    }
                    parcel.writeString(number)
                    parcel.writeInt(manufactureYear)
                }

                override fun describeContents(): Int {
                    return 0
                }

                companion object CREATOR : Parcelable.Creator<CarEntity> {
                    override fun createFromParcel(parcel: Parcel): CarEntity {
                        return CarEntity(parcel)
                    }

                    override fun newArray(size: Int): Array<CarEntity?> {
                        return arrayOfNulls(size)
                    }
                }

                /**
                 * Written as id then name; id is non-null and defaults to 0.
                 */
                data class BrandEntity(
                    @SerializedName("id")
                    var id: Long = 0,
                    @SerializedName("name")
                    var name: String? = null
                ) : Parcelable {
                    constructor(parcel: Parcel) : this(
                        parcel.readLong(),
                        parcel.readString()
                    )

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeLong(id)
                        parcel.writeString(name)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<BrandEntity> {
                        override fun createFromParcel(parcel: Parcel): BrandEntity {
                            return BrandEntity(parcel)
                        }

                        override fun newArray(size: Int): Array<BrandEntity?> {
                            return arrayOfNulls(size)
                        }
                    }
                }

                /**
                 * Written as id, name, then title; the reader must keep this order.
                 */
                data class ModelEntity(
                    @SerializedName("id")
                    var id: Long = 0,
                    @SerializedName("name")
                    var name: String? = null,
                    @SerializedName("title")
                    var title: String? = null
                ) : Parcelable {
                    constructor(parcel: Parcel) : this(
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString()
                    )

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        parcel.writeLong(id)
                        parcel.writeString(name)
                        parcel.writeString(title)
                    }

                    override fun describeContents(): Int {
                        return 0
                    }

                    companion object CREATOR : Parcelable.Creator<ModelEntity> {
                        override fun createFromParcel(parcel: Parcel): ModelEntity {
                            return ModelEntity(parcel)
                        }

                        override fun newArray(size: Int): Array<ModelEntity?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }
        }

        /**
         * price and undiscountedPrice are nullable, so each gets an int flag in the parcel.
         * distance, time, transitWaiting and transitWaitingPrice default to 0 and are always
         * written bare.
         */
        data class TripEntity(
            @SerializedName("currency_symbol")
            var currencySymbol: String? = null,
            @SerializedName("distance")
            var distance: Int = 0,
            @SerializedName("price")
            var price: Float? = null,
            @SerializedName("time")
            var time: Float = 0f,
            @SerializedName("transit_waiting")
            var transitWaiting: Float = 0f,
            @SerializedName("transit_waiting_price")
            var transitWaitingPrice: Float = 0f,
            @SerializedName("undiscounted_price")
            var undiscountedPrice: Float? = null
        ) : Parcelable {
            /**
             * Example: currencySymbol "$", distance 5, price 12.5 and undiscountedPrice null are
             * written as string, int 5, int 1, float 12.5, three floats, int 0, and are read back
             * here in that same sequence.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                if (parcel.readInt() != 0) parcel.readFloat() else null
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(currencySymbol)
                parcel.writeInt(distance)
                // price is a var, so it cannot be smart-cast; the !! unwraps the value that was
                // null-checked just above.
                if (price != null) {
                    parcel.writeInt(1)
                    parcel.writeFloat(price!!)
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeFloat(time)
                parcel.writeFloat(transitWaiting)
                parcel.writeFloat(transitWaitingPrice)
                // Same flag scheme as price. A flag of 0 means no float follows, and the
                // constructor then skips the read.
                if (undiscountedPrice != null) {
                    parcel.writeInt(1)
                    parcel.writeFloat(undiscountedPrice!!)
                } else {
                    parcel.writeInt(0)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<TripEntity> {
                override fun createFromParcel(parcel: Parcel): TripEntity {
                    return TripEntity(parcel)
                }

                override fun newArray(size: Int): Array<TripEntity?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Top-level creator: createFromParcel starts the nested reads at the request flag, and
     * newArray returns an array of nulls of the given size.
     */
    companion object CREATOR : Parcelable.Creator<TripInfoEntity> {
        override fun createFromParcel(parcel: Parcel): TripInfoEntity {
            return TripInfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<TripInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
