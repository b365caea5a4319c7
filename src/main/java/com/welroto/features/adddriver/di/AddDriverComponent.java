/*
 * Dialog-scoped dependency graph for the add-driver dialog. build wires a fresh AddDriverModule to
 * the application-level provider, and inject fills the dialog's fields.
 */
package com.welroto.features.adddriver.di;

import com.welroto.di.Scopes;
import com.welroto.features.adddriver.presentation.AddDriverDialog;
import com.welroto.modules.core.di.ComponentInterfaces;

@Scopes.DialogScope
public abstract class AddDriverComponent {

    public static AddDriverComponent build(ComponentInterfaces.ApplicationProvider applicationProvider) {
        // Each call makes a new graph, so scoped objects live only as long as the returned
        // component.
        return DaggerAddDriverComponent.builder()
                .addDriverModule(new AddDriverModule())
                .applicationProvider(applicationProvider)
                .build();
    }

    abstract public void inject(AddDriverDialog addDriverDialog);

}
