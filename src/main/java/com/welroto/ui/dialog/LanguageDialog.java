/*
 * Shows the available languages in a dialog. The list comes from the local database when it has
 * entries and no update is required; otherwise it is fetched over the network and parsed from
 * JSON. Both paths end in setupAdapter, which pre-selects entries matching the given code. Taps
 * toggle selection in place on the shared languages list. OK saves the whole list, passes the
 * selected entries to the callback and dismisses, and any pending request is unregistered when the
 * dialog leaves the window.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.container.LanguagesListEntity;
import com.welroto.model.entity.LanguageEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.persistence.database.DBHandler;
import com.welroto.ui.adapter.LanguagesAdapter;
import com.welroto.util.BuildUtils;
import com.welroto.util.UiUtils;

import java.util.List;

public class LanguageDialog extends AppCompatDialog
    implements RequestBuilder.RequestBuilderInterface, LanguagesAdapter.LanguageListener {

  @BindView(R.id.recycler_languages_list) RecyclerView vRecyclerLanguagesList;
  @BindView(R.id.progress_circular_languages_list) ProgressBar vProgressBar;
  @BindView(R.id.container_languages_dialog_butt) LinearLayout vLayoutButtons;

  private RequestBuilder requestBuilder;
  private LanguagesListEntity languages;
  private LanguagesAdapter adapter;
  private LanguageCallback callback;
  private String languageCode;

  protected LanguageDialog(Context context, String languageCode, LanguageCallback callback) {
    super(context);
    this.languageCode = languageCode;
    this.callback = callback;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupRecyclerView();
    loadLanguages();
  }

  private void setupRecyclerView() {
    vRecyclerLanguagesList.setHasFixedSize(true);
    vRecyclerLanguagesList.setLayoutManager(new LinearLayoutManager(getContext()));
  }

  private void setupAdapter() {
    // Selection is applied before the adapter is built, so rows for the current language code
    // appear already selected on first display.
    languages.selectByCodes(languageCode);
    adapter = new LanguagesAdapter(languages, this);
    vRecyclerLanguagesList.setAdapter(adapter);
  }

  private void loadLanguages() {
    List<LanguageEntity> list = DBHandler.getInstance().getLanguages();
    // An empty table or a required update sends a network request instead. The downloaded list is
    // written to the database only when OK is pressed.
    if (!list.isEmpty() && !BuildUtils.isUpdateRequired(getContext())) {
      languages = new LanguagesListEntity();
      languages.clear();
      languages.addAll(list);
      setupAdapter();
    } else {
      // The builder is kept only on this path, so onDetachedFromWindow has something to
      // unregister.
      requestBuilder = new RequestBuilder(this);
      requestBuilder.requestLanguagesListDefault();
    }
  }

  @Override public void onRequestSendStarted(RequestTypes type) {
    UiUtils.showView(vProgressBar);
    // Buttons and list stay hidden while loading, so OK cannot act on a list that is not there
    // yet.
    UiUtils.hideView(vLayoutButtons, false);
    UiUtils.hideView(vRecyclerLanguagesList, false);
  }

  @Override public void onAnswerGetSucceeded(String content, RequestTypes type) {
    UiUtils.hideViewGone(vProgressBar);
    UiUtils.showView(vRecyclerLanguagesList);
    UiUtils.showView(vLayoutButtons);
    languages = ParserJsonIglow.parseLanguages(content);
    setupAdapter();
  }

  /**
   * On failure only the spinner is hidden. The list and buttons stay hidden and languages stays
   * null.
   */
  @Override public void onAnswerGetFailed(RequestTypes type, int code) {
    UiUtils.hideViewGone(vProgressBar);
    Toast.makeText(getContext(), R.string.label_error_download, Toast.LENGTH_SHORT).show();
  }

  /**
   * Toggles the shared entity itself, so the list saved on OK holds every change; only the tapped
   * row is redrawn.
   */
  @Override public void onLanguageSelected(int position) {
    languages.get(position).changeSelection();
    adapter.notifyItemChanged(position);
  }

  @OnClick void onButtonOkClick() {
    // languages is null until a load succeeds. Returning here leaves the dialog open.
    if (languages == null) {
      return;
    }
    // Saving every item, not just the selected ones, also caches a freshly downloaded list for the
    // next opening.
    DBHandler.getInstance().saveLanguages(languages.getItems());
    callback.onLanguagesSelected(languages.getSelected());
    closeDialog();
  }

  @OnClick void onButtonCancelClick() {
    closeDialog();
  }

  private void closeDialog() {
    dismiss();
  }

  @Override public void onDetachedFromWindow() {
    if (requestBuilder != null) {
      requestBuilder.unregisterRequestBuilder();
    }
    super.onDetachedFromWindow();
  }

  public interface LanguageCallback {

    void onLanguagesSelected(List<LanguageEntity> languages);
  }
}
