/*
 * A support user type that adds nothing to UserEntity except its own class.
 */
package com.welroto.model.entity.car;

import com.welroto.model.entity.UserEntity;

public class SupportUserEntity extends UserEntity {


    public SupportUserEntity() {
    }
}
