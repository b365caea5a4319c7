/*
 * Builds the dialog-scoped graph for the add-note dialog from the application-level provider and
 * the note in question, then injects it into the dialog.
 */
package com.welroto.features.adddrivernote.di;

import com.welroto.di.Scopes;
import com.welroto.features.adddrivernote.presentation.AddDriverNoteDialog;
import com.welroto.modules.core.di.ComponentInterfaces;
import com.welroto.modules.core.features.adddrivernote.DriverNote;

@Scopes.DialogScope
public abstract class AddDriverNoteComponent {

    public static AddDriverNoteComponent build(ComponentInterfaces.ApplicationProvider component,
                                               DriverNote driverNote) {

        // The note goes into the module so the interactor provider can read its driver id.
        AddDriverNoteModule module = new AddDriverNoteModule(driverNote);

        return DaggerAddDriverNoteComponent.builder()
                .addDriverNoteModule(module)
                .applicationProvider(component)
                .build();
    }

    /**
     * Sets the dialog's presenter field from this component's presenter provider.
     */
    public abstract void inject(AddDriverNoteDialog dialog);
}
