/*
 * Holds currency entities, with named wrappers that append one currency and return the backing
 * list itself.
 */
package com.welroto.model.container;

import com.welroto.model.entity.CurrencyEntity;

import java.util.List;

public class CurrencyListEntity extends EntityListContainer<CurrencyEntity> {

    public void addCurrency(CurrencyEntity currency) {
        add(currency);
    }

    public List<CurrencyEntity> getCurrencies() {
        return getItems();
    }
}
