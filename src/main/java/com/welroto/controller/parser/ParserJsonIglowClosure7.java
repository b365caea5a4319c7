package com.welroto.controller.parser;

import com.google.gson.reflect.TypeToken;
import com.welroto.model.entity.car.CarModelEntity;

import java.util.List;

class ParserJsonIglowClosure7 extends TypeToken<List<CarModelEntity>> {
}
