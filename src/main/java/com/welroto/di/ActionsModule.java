/*
 * Supplies a new ModelMapper on every call, through its matching factory class.
 */
package com.welroto.di;

import org.modelmapper.ModelMapper;

public class ActionsModule {

  ModelMapper createModelMapper() {
    return new ModelMapper();
  }
}
