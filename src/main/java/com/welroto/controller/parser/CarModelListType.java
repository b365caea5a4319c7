/*
 * Gson type token describing a list of CarModelEntity, for deserializing car model arrays.
 */
package com.welroto.controller.parser;

import com.google.gson.reflect.TypeToken;
import com.welroto.model.entity.car.CarModelEntity;

import java.util.List;

class CarModelListType extends TypeToken<List<CarModelEntity>> {
}
