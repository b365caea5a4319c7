/*
 * Wraps a single long pre-order id, which is zero when built with the no-arg constructor.
 */
package com.welroto.model.entity;

public class PreOrderEntity {
    private long id;

    public PreOrderEntity() {

    }

    public PreOrderEntity(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
