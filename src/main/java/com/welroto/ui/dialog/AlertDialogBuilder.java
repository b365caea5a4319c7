/*
 * Static factories for the app's AlertDialogs, all themed with AlertDialogTheme. Two-button
 * dialogs go through buildDialogFromResources, which turns non-zero string ids into text. It then
 * calls buildDialog, which wires the negative and positive buttons and sets title and message only
 * when non-null. These factories return an AlertDialog that is created but not shown, so callers
 * must call show(). The one-button variants use showCustomDialog, which shows the dialog
 * immediately, or createCustomDialog, which only creates it. requestLocationPermission either
 * opens a permission dialog or reports at once that permission is already held.
 */
package com.welroto.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.welroto.R;
import com.welroto.util.PermissionGetter;

/**
 * General Alert Dialogs Builder.
 */
public class AlertDialogBuilder {

    /**
     * Title id 0 leaves the dialog without a title, so only the message and the No/Yes buttons
     * appear. The back button can cancel it.
     */
    public static AlertDialog showResendCodeDialog(Context context,
                                                   DialogInterface.OnClickListener onCancelListener,
                                                   DialogInterface.OnClickListener onOkListener) {
        return buildDialogFromResources(
                0, R.string.dialog_title_send_code_again, R.string.button_no, R.string.button_yes, true,
                context, onCancelListener, onOkListener);
    }

    /**
     * onNoListener is bound to the positive Yes button, and onCancelListener to the negative No
     * button. The dialog cannot be cancelled with back.
     */
    public static AlertDialog showAddBlacklistDialog(Context context, int blacklistTextId,
                                                     DialogInterface.OnClickListener onCancelListener,
                                                     DialogInterface.OnClickListener onNoListener) {
        return buildDialogFromResources(
                R.string.dialog_title_add_blacklist, blacklistTextId,
                R.string.button_no, R.string.button_yes, false,
                context, onCancelListener, onNoListener);
    }

    /**
     * Same title and message source as showAddBlacklistDialog, but with Cancel/OK buttons. The
     * back button cannot close it.
     */
    public static AlertDialog showAddBlacklistConfirmDialog(Context context, int blacklistTextId,
                                                            DialogInterface.OnClickListener onCancelListener,
                                                            DialogInterface.OnClickListener onOkListener) {
        return buildDialogFromResources(
                R.string.dialog_title_add_blacklist, blacklistTextId,
                R.string.button_cancel, R.string.button_ok, false,
                context, onCancelListener, onOkListener);
    }

    /**
     * The card number is inserted into the message as a format argument, and there is no title.
     * The given listener runs on the positive Yes button; the No button has no listener and only
     * closes the dialog.
     */
    public static AlertDialog showRemoveCardDialog(Context context, String cardNumber,
                                                   DialogInterface.OnClickListener noClickListener) {
        return buildDialog(
                null, context.getString(R.string.dialog_content_remove_card, cardNumber),
                R.string.button_no, R.string.button_yes, true,
                context, null, noClickListener);
    }

    /**
     * The listeners are passed in swapped order: noListener goes to the negative No button and
     * yesListener to the positive Yes button.
     */
    public static AlertDialog showCancelOrderDialog(Context context,
                                                    DialogInterface.OnClickListener yesListener,
                                                    DialogInterface.OnClickListener noListener) {
        return buildDialogFromResources(
                R.string.dialog_title_order_cancelling, R.string.dialog_content_cancel_order,
                R.string.button_no, R.string.button_yes, true,
                context, noListener, yesListener
        );
    }

    /**
     * The given listener is bound to the positive next-step button. Cancel has no listener and
     * only closes the dialog.
     */
    public static AlertDialog showChangeNumberDialog(Context context,
                                                     DialogInterface.OnClickListener noClickListener) {
        return buildDialogFromResources(
                R.string.dialog_title_change_number, R.string.dialog_content_change_number,
                R.string.button_cancel, R.string.button_next_step, true,
                context, null, noClickListener);
    }

    /**
     * Shows at once a message-only dialog that back cannot close; its OK button cancels it.
     */
    public static void showMessageDialog(Context context, String text) {
        showCancelableMessage(context, null, text, false);
    }

    /**
     * Creates, without showing, an OK-only dialog with no title that back cannot close.
     */
    public static AlertDialog showOrderConfirmedDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        return createCustomDialog(context, null, context.getString(R.string.label_you_created_confirmed_order), false, onClickListener);
    }

    /**
     * Same shape as showOrderConfirmedDialog, with the feedback-received text.
     */
    public static AlertDialog showFeedbackReceivedDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        return createCustomDialog(context, null, context.getString(R.string.dialog_feedback_received), false, onClickListener);
    }

    /**
     * Shown at once with a title, a message and one OK button bound to listener; back cannot close
     * it.
     */
    public static void showLogFromOtherAccountDialog(Context context, DialogInterface.OnClickListener listener) {
        showCustomDialog(
                context,
                context.getString(R.string.dialog_title_log_from_other_account),
                context.getString(R.string.dialog_message_log_from_other_account),
                false,
                listener
        );
    }

    public static void showChangePhoneErrorDialog(Context context, DialogInterface.OnClickListener listener) {
        showCustomDialog(
                context,
                context.getString(R.string.dialog_input_phone_to_change_error_title),
                context.getString(R.string.dialog_input_phone_to_change_error_content),
                false,
                listener
        );
    }

    public static void showUserExistsPhoneDialog(Context context, DialogInterface.OnClickListener listener) {
        showCustomDialog(
                context,
                context.getString(R.string.dialog_user_exist_phone_title),
                context.getString(R.string.dialog_user_exist_phone_content),
                false,
                listener
        );
    }

    public static void showPinErrorDialog(Context context, DialogInterface.OnClickListener listener) {
        showCustomDialog(
                context,
                context.getString(R.string.dialog_pin_error_phone_title),
                context.getString(R.string.dialog_pin_error_phone_content),
                false,
                listener
        );
    }

    /**
     * delayTime is passed as a format argument into the title string. There is no message, only
     * the title and the OK button.
     */
    public static void showPinDelayDialog(Context context, long delayTime, DialogInterface.OnClickListener listener) {
        showCustomDialog(
                context,
                context.getString(R.string.login_pin_delay_dialog, delayTime),
                null,
                false,
                listener
        );
    }

    /**
     * Title-only dialog, shown at once with one OK button bound to listener.
     */
    public static void showNoConnectionDialog(Context context, DialogInterface.OnClickListener listener) {
        showCustomDialog(
                context,
                context.getString(R.string.dialog_no_connection_dialog_title),
                null,
                false,
                listener
        );
    }

    /**
     * Message-only dialog, shown at once. Unlike showMessageDialog, the OK button runs the
     * caller's listener.
     */
    public static void showMessageDialogWithListener(Context context, DialogInterface.OnClickListener listener, String message) {
        showCustomDialog(
                context,
                null,
                message,
                false,
                listener
        );
    }

    /**
     * The cancel listener is bound to the negative button and the delete listener to the positive
     * Delete button; back cannot close it.
     */
    public static AlertDialog showConfirmDeleteChatDialog(Context context,
                                                          DialogInterface.OnClickListener deleteClickListener,
                                                          DialogInterface.OnClickListener cancelClickListener) {
        return buildDialogFromResources(
                R.string.dialog_title_confirm_delete_chat, R.string.dialog_content_confirm_delete_chat, R.string.button_cancel_subj,
                R.string.button_delete, false, context, cancelClickListener, deleteClickListener
        );
    }

    public static AlertDialog showExclusiveDriverDialog(Context context,
                                                        DialogInterface.OnClickListener yesClickListener,
                                                        DialogInterface.OnClickListener noClickListener) {
        return buildDialogFromResources(
                R.string.dialog_choose_exclusive_driver_title, R.string.dialog_choose_exclusive_driver_content,
                R.string.button_no, R.string.button_yes, true,
                context, noClickListener, yesClickListener
        );
    }

    /**
     * Like the rate-app dialogs that follow, this has no title, No/Yes style buttons, and cannot
     * be closed with back; the No listener is negative and the Yes listener positive.
     */
    public static AlertDialog showCabStationsDialog(Context context,
                                                    DialogInterface.OnClickListener onYesClick,
                                                    DialogInterface.OnClickListener onNoClick) {
        return buildDialogFromResources(
                0, R.string.dialog_subtitle_show_cabstations,
                R.string.button_no, R.string.button_yes, false,
                context, onNoClick, onYesClick
        );
    }

    public static AlertDialog showRateAppLikeDialog(Context context,
                                                    DialogInterface.OnClickListener onYesClick,
                                                    DialogInterface.OnClickListener onNoClick) {
        return buildDialogFromResources(
                0, R.string.dialog_rate_app_like,
                R.string.button_no, R.string.button_yes, false,
                context, onNoClick, onYesClick
        );
    }

    public static AlertDialog showRateAppFeedbackDialog(Context context,
                                                        DialogInterface.OnClickListener onYesClick,
                                                        DialogInterface.OnClickListener onNoClick) {
        // The negative button reads Later instead of No, and is still wired to onNoClick.
        return buildDialogFromResources(
                0, R.string.dialog_rate_app_send_feedback,
                R.string.button_later, R.string.button_yes, false,
                context, onNoClick, onYesClick
        );
    }

    public static AlertDialog showRateAppDialog(Context context,
                                                DialogInterface.OnClickListener onYesClick,
                                                DialogInterface.OnClickListener onNoClick) {
        return buildDialogFromResources(
                0, R.string.dialog_rate_app_rate,
                R.string.button_later, R.string.button_yes, false,
                context, onNoClick, onYesClick
        );
    }

    public static void showUnknownErrorDialog(Context context, DialogInterface.OnClickListener onCancelListener) {
        String title = "";
        String message = context.getString(R.string.uncnown_error_message);

        showCustomDialog(context, title, message, false, onCancelListener);
    }

    public static void showBlockUserDialog(Context context, DialogInterface.OnClickListener onCancelListener) {
        String title = context.getString(R.string.dialog_header_block_user);
        String message = context.getString(R.string.dialog_content_block_user);

        showCustomDialog(context, title, message, false, onCancelListener);
    }

    /**
     * A resource id of 0 means that part is omitted: it becomes null and buildDialog then skips
     * setting it. The button ids are always used, so both buttons are always present.
     */
    private static AlertDialog buildDialogFromResources(int titleId, int msgId,
                                                        int cancelBtnRes, int okBtnRes,
                                                        boolean isCancelable,
                                                        Context context,
                                                        DialogInterface.OnClickListener cancelBtnClickListener,
                                                        DialogInterface.OnClickListener okBtnClickListener) {
        String title = titleId != 0 ? context.getString(titleId) : null;
        String message = msgId != 0 ? context.getString(msgId) : null;

        return buildDialog(
                title, message, cancelBtnRes, okBtnRes, isCancelable,
                context, cancelBtnClickListener, okBtnClickListener);
    }

    private static AlertDialog buildDialog(String title, String message,
                                           int cancelBtnRes, int okBtnRes,
                                           boolean isCancelable,
                                           Context context,
                                           DialogInterface.OnClickListener cancelBtnClickListener,
                                           DialogInterface.OnClickListener okBtnClickListener) {
        // Cancelability and both buttons are set before the optional parts. A null click listener
        // leaves the button with no handler of its own.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder
                .setCancelable(isCancelable)
                .setNegativeButton(cancelBtnRes, cancelBtnClickListener)
                .setPositiveButton(okBtnRes, okBtnClickListener);

        if (title != null) builder.setTitle(title);
        if (message != null) builder.setMessage(message);

        // create() builds without showing; showing is left to the caller.
        return builder.create();
    }

    /**
     * Returns true when permission is missing and a LocationGetterDialog was shown, so the result
     * will come later through listener. Returns false when permission is already held, after
     * calling the listener synchronously.
     */
    public static boolean requestLocationPermission(Activity activity,
                                                    PermissionGetter.PermissionGetterCallback listener) {
        if (!PermissionGetter.hasLocationPermission(activity)) {
            new LocationGetterDialog(activity, listener).show();
            return true;
        } else {
            listener.onPermissionGranted(1);
            return false;
        }
    }

    /**
     * Unlike buildDialog, title and message are passed to the builder as given, with no null
     * check, and the dialog is shown before returning. Nothing is returned, so callers cannot
     * dismiss it directly.
     */
    public static void showCustomDialog(Context context,
                                        String title,
                                        String message,
                                        boolean isCancelable,
                                        DialogInterface.OnClickListener okBtnClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(isCancelable)
                .setPositiveButton(R.string.button_ok, okBtnClickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same settings as showCustomDialog, but the dialog is returned unshown for the caller to show
     * or keep.
     */
    public static AlertDialog createCustomDialog(Context context,
                                                 String title,
                                                 String message,
                                                 boolean isCancelable,
                                                 DialogInterface.OnClickListener okBtnClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(isCancelable)
                .setPositiveButton(R.string.button_ok, okBtnClickListener);
        return builder.create();
    }

    /**
     * The OK button calls cancel on the dialog, so any cancel listener attached to it also runs.
     */
    public static void showCancelableMessage(Context context, String title, String message, boolean isCancelable) {
        showCustomDialog(context, title, message, isCancelable, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
    }

    /**
     * Id 0 for the title or message passes null for that part to showCancelableMessage.
     */
    public static void showResourceMessageDialog(Context context, int titleId, int messageId, boolean isCancelable) {
        String title = titleId != 0 ? context.getString(titleId) : null;
        String message = messageId != 0 ? context.getString(messageId) : null;

        showCancelableMessage(context, title, message, isCancelable);
    }
}
