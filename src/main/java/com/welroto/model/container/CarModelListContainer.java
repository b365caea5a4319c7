/*
 * Holds car model entities in the shared list container; its size override only delegates to the
 * parent.
 */
package com.welroto.model.container;

import com.welroto.model.entity.car.CarModelEntity;

public class CarModelListContainer extends EntityListContainer<CarModelEntity> {

    @Override
    public int size() {
        return super.size();
    }
}
