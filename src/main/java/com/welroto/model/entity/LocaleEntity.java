/*
 * Extends CountryEntity, built from a name, with a flag marking whether this locale is the current
 * one.
 */
package com.welroto.model.entity;

public class LocaleEntity extends CountryEntity {
    private boolean isCurrent;

    public LocaleEntity(String name) {
        super(name);
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }
}
