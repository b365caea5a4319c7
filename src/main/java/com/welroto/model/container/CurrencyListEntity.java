package com.welroto.model.container;

import com.welroto.model.entity.CurrencyEntity;

public class CurrencyListEntity extends EntityListContainer<CurrencyEntity> {
}
