package com.welroto.modules.core.features.selectpoint

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

/**
 * tipo de un punto
 */
data class Point(
  /**
   * indice del punto.
   */
  val index: Int,
  /**
   * tipo de seleccion del punto, puede ser crear o actualizar.
   */
  val selectType: SelectType,
  /**
   * lugar de un punto
   */
  val place: PlaceInfo?,
  /**
   * tipo de punto [DEPARTURE, DESTINATION, STOP]
   */
  val pointType: PointType,
  /**
   * opciones de un punto
   */
  val options: Options
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.apply {
      writeInt(index)
      // Enums are written by name, so renaming a constant breaks valueOf when reading.
      writeString(selectType.name)
      // A 1/0 flag comes before the place so the reader knows whether PlaceInfo data follows.
      if (place != null) {
        writeInt(1)
        place.writeToParcel(this, 0)
      } else {
        writeInt(0)
      }
      writeString(pointType.name)
      options.writeToParcel(this, 0)
    }
  }

  /**
   * Tipos de selecciones de un punto
   */
  enum class SelectType { CREATE, UPDATE }

  /**
   * tipo de indicación de un punto
   */
  enum class PointType { DEPARTURE, DESTINATION, STOP }

  /**
   * opciones de una dirección o punto
   * @param isNotifyAddressToDriver indica si se notifica o no la dirección / punto al conductor
   */
  data class Options(var isNotifyAddressToDriver: Boolean): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.apply {
        // Stored as an int; on reading, any non-zero value becomes true.
        writeInt(if (isNotifyAddressToDriver) 1 else 0)
      }
    }

    companion object CREATOR : Parcelable.Creator<Options> {
      override fun createFromParcel(source: Parcel): Options {
        return Options(
          isNotifyAddressToDriver = source.readInt() != 0
        )
      }

      override fun newArray(size: Int): Array<Options?> = arrayOfNulls(size)
    }
  }

  /**
   * información basica de un lugar o dirección
   */
  data class PlaceInfo(
    val id: String = "",
    /**
     * nombre de un lugar
     */
    var name: String,
    /**
     * ubicación geografíca
     */
    var location: LatLng
  ) : Parcelable {
    constructor(
      name: String,
      location: LatLng
    ) : this("", name, location)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.apply {
        writeString(id)
        writeString(name)
        // The location is written inline with no null flag and read back with LatLng.CREATOR.
        location.writeToParcel(this, 0)
      }
    }

    companion object CREATOR : Parcelable.Creator<PlaceInfo> {
      override fun createFromParcel(source: Parcel): PlaceInfo {
        return PlaceInfo(
          id = source.readString()!!,
          name = source.readString()!!,
          location = LatLng.CREATOR.createFromParcel(source)
        )
      }

      override fun newArray(size: Int): Array<PlaceInfo?> = arrayOfNulls(size)
    }
  }

  companion object CREATOR : Parcelable.Creator<Point> {
    override fun createFromParcel(source: Parcel): Point {
      // Reads must follow the write order: index, select type, place flag, place, point type,
      // options.
      return Point(
        index = source.readInt(),
        selectType = SelectType.valueOf(source.readString()!!),
        place = if (source.readInt() != 0) PlaceInfo.CREATOR.createFromParcel(source) else null,
        pointType = PointType.valueOf(source.readString()!!),
        options = Options.CREATOR.createFromParcel(source)
      )
    }

    override fun newArray(size: Int): Array<Point?> = arrayOfNulls(size)
  }
}
