/*
 * Receives the dialog's save and cancel actions.
 */
package com.welroto.features.adddrivernote.presentation;

import com.welroto.modules.base.BasePresenter;

public interface AddDriverNotePresenter extends BasePresenter<AddDriverNoteView> {

    void onSaveNoteClicked(String note);

    void onCancelClicked();

}
