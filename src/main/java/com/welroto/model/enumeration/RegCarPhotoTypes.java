/*
 * Names the five car photos: four outside views and the interior.
 */
package com.welroto.model.enumeration;

public enum RegCarPhotoTypes {
    FRONT_VIEW,
    BACK_VIEW,
    LETF_VIEW,
    RIGHT_VIEW,
    INTERIOR
}
