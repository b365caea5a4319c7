/*
 * Holds the Application passed at construction and returns that same object whenever a Context is
 * requested.
 */
package com.welroto.di;

import android.app.Application;
import android.content.Context;

public class AppModule {

  private Application application;

  public AppModule(Application application) {
    this.application = application;
  }

  /**
   * The Application itself is returned as the Context, so callers get the application-wide
   * context.
   */
  Context provideApplicationContext() {
    return application;
  }

}
