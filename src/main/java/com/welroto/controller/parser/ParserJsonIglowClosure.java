/*
 * Gson type token describing an ArrayList of CarBrandEntity, for deserialization.
 */
package com.welroto.controller.parser;

import com.google.gson.reflect.TypeToken;
import com.welroto.model.entity.car.CarBrandEntity;

import java.util.ArrayList;

final class ParserJsonIglowClosure extends TypeToken<ArrayList<CarBrandEntity>> {
}
