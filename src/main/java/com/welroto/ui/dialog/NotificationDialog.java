/*
 * A dialog with a title, a description and up to two optional buttons, configured through a Bundle
 * built by Builder. build stores four strings as arguments, and onViewCreated reads them back: it
 * sets the texts and shows a button only when its label is non-null. Button actions are set
 * separately through the setters and run before dismissal. They are dropped in onDestroyView, so a
 * recreated view has no actions until they are set again.
 */
package com.welroto.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.R;

public class NotificationDialog extends BaseDialog {

  @BindView(R.id.btn_positive) Button mBtnPositive;
  @BindView(R.id.btn_negative) Button mBtnNegative;
  @BindView(R.id.tv_title) TextView mTvTitle;
  @BindView(R.id.tv_description) TextView mTvDescription;

  private ActionInterface negativeAction;
  private ActionInterface positiveAction;

  /**
   * Returns the base dialog unchanged; the window is adjusted later, in onViewCreated.
   */
  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    return super.onCreateDialog(savedInstanceState);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The title bar is removed from the dialog that BaseDialog created. getWindow can return null,
    // so the call is guarded.
    Window window = getDialog().getWindow();
    if (window != null) {
      window.requestFeature(Window.FEATURE_NO_TITLE);
    }

    Bundle bundle = getArguments();
    // Without arguments, for example when the dialog is created without Builder, every view keeps
    // its layout defaults.
    if (bundle != null) {
      mTvTitle.setText(bundle.getString("com.welroto.client.EXTRA_TITLE"));
      mTvDescription.setText(bundle.getString("com.welroto.client.EXTRA_DESCRIPTION"));
      String positiveButton = bundle.getString("com.welroto.client.EXTRA_POSITIVE_BUTTON_TEXT");
      // Only a non-null label makes a button visible. This method never hides a button, so a
      // button without a label keeps whatever state the layout declares.
      if (positiveButton != null) {
        mBtnPositive.setText(positiveButton);
        mBtnPositive.setVisibility(View.VISIBLE);
      }
      String negativeButton = bundle.getString("com.welroto.client.EXTRA_NEGATIVE_BUTTON_TEXT");
      if (negativeButton != null) {
        mBtnNegative.setText(negativeButton);
        mBtnNegative.setVisibility(View.VISIBLE);
      }
    }
  }

  @OnClick public void onPositiveButtonClicked() {
    // The action runs before dismiss. When no action is set, the tap still closes the dialog.
    if (positiveAction != null) {
      positiveAction.onButtonClicked();
    }
    dismiss();
  }

  @OnClick public void onNegativeButtonClicked() {
    if (negativeAction != null) {
      negativeAction.onButtonClicked();
    }
    dismiss();
  }

  @Override public void onDestroyView() {
    // Clearing the actions releases the caller's objects once the view is gone, so they are not
    // held beyond the view's lifetime.
    negativeAction = null;
    positiveAction = null;
    super.onDestroyView();
  }

  public void setPositiveAction(ActionInterface positiveAction) {
    this.positiveAction = positiveAction;
  }

  public void setNegativeAction(ActionInterface negativeAction) {
    this.negativeAction = negativeAction;
  }

  @Override protected int getLayoutId() {
    return R.layout.dialog_notification;
  }

  public interface ActionInterface {

    void onButtonClicked();
  }

  public static final class Builder {

    private String description;
    private String title;
    private String positiveButtonText;
    private String negativeButtonText;

    /**
     * These keys must match the ones read in onViewCreated. Fields that were never set are stored
     * as null, which onViewCreated treats as absent for the buttons.
     */
    public NotificationDialog build() {
      NotificationDialog dialog = new NotificationDialog();
      Bundle bundle = new Bundle();
      bundle.putString("com.welroto.client.EXTRA_DESCRIPTION", description);
      bundle.putString("com.welroto.client.EXTRA_TITLE", title);
      bundle.putString("com.welroto.client.EXTRA_POSITIVE_BUTTON_TEXT", positiveButtonText);
      bundle.putString("com.welroto.client.EXTRA_NEGATIVE_BUTTON_TEXT", negativeButtonText);
      dialog.setArguments(bundle);
      return dialog;
    }

    /**
     * Each setter returns this, so calls can be chained before build.
     */
    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setDescription(String description) {
      this.description = description;
      return this;
    }

    public Builder setPositiveButtonText(String positiveButtonText) {
      this.positiveButtonText = positiveButtonText;
      return this;
    }

    public Builder setNegativeButtonText(String negativeButtonText) {
      this.negativeButtonText = negativeButtonText;
      return this;
    }
  }
}
