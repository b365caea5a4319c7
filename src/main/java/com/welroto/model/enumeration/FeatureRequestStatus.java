package com.welroto.model.enumeration;

public enum FeatureRequestStatus {
    NOT_ENABLED, //нет информации о статусе запроса
    PROCESSING,  //есть запрос не обработан
    TURN_ON,     //получен положительный ответ на функцию
    TURN_OFF;    //получен отрицательный ответ на функцию
}
