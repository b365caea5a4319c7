/*
 * Fetches a share link and hands it, with a prefix text, to a listener. If a favourite driver id
 * arrived in the arguments or saved state, onStart requests that driver's link; otherwise it
 * requests the current user's own link by the id from SharedPreferencesWork. The chosen prefix
 * waits in shareText until the answer comes. Success appends the parsed redirect URL on a new
 * line, passes the text to the listener and closes, while failure shows a toast and closes. The
 * RequestBuilder is released when state is saved and when the view is destroyed, and the listener
 * is dropped with the view.
 */
package com.welroto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.welroto.R;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.modules.base.BaseDialog;
import com.welroto.modules.utils.InvalidValues;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.persistence.preferences.SharedPreferencesWork;

public class ShareUserDialog extends BaseDialog implements RequestBuilder.RequestBuilderInterface {

    /**
     * InvalidValues.invalidLong marks the case with no driver, where the user's own link is
     * requested instead.
     */
    private long favouriteDriverId = InvalidValues.invalidLong;
    /**
     * Stays empty when no context is available, in which case the shared text starts with the
     * newline.
     */
    private String shareText = "";

    private RequestBuilder requestBuilder;
    private ShareUserListener listener;

    public interface ShareUserListener {
        void onReadySharingLink(String text);
    }

    /**
     * The id goes into fragment arguments, which the framework keeps across recreation, rather
     * than into a field.
     */
    public static ShareUserDialog newInstance(long driverId) {
        ShareUserDialog dialog = new ShareUserDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("favouriteDriverId", driverId);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Without arguments favouriteDriverId stays invalid, so onStart asks for the user's own link.
     */
    public static ShareUserDialog newInstance() {
        return new ShareUserDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (null != window) {
            // Requested here because the feature must be set before the fragment adds the layout
            // to the dialog.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_share_user;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A first creation reads the arguments; a recreated dialog reads the value
        // onSaveInstanceState wrote instead.
        if (null == savedInstanceState) {
            readArguments();
        } else {
            restoreState(savedInstanceState);
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if ((null != arguments) && arguments.containsKey("favouriteDriverId")) {
            favouriteDriverId = arguments.getLong("favouriteDriverId");
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("favouriteDriverId")) {
            favouriteDriverId = savedInstanceState.getLong("favouriteDriverId", InvalidValues.invalidLong);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong("favouriteDriverId", favouriteDriverId);
        super.onSaveInstanceState(outState);
        // The pending request is released here; onStart sends a fresh one if the dialog is started
        // again.
        releaseRequest();
    }

    public void setShareUserListener(ShareUserListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // For example newInstance(42) leads to requestFavouriteLink, while newInstance() leaves
        // the invalid marker and leads to requestOwnLink.
        if (InvalidValues.invalidLong != favouriteDriverId) {
            requestFavouriteLink();
        } else {
            requestOwnLink();
        }
    }

    private void requestFavouriteLink() {
        Context context = getContext();
        if (null != context) {
            shareText = context.getString(R.string.customer_share_fav_driver_to_client);
        }

        // Each call creates a new builder, overwriting the field, so releaseRequest reaches only
        // the latest one.
        requestBuilder = new RequestBuilder(this);
        requestBuilder.requestShareLink(favouriteDriverId);
    }

    private void requestOwnLink() {
        Context context = getContext();
        if (null != context) {
            shareText = context.getString(R.string.customer_share_yours_to_driver);
        }

        requestBuilder = new RequestBuilder(this);
        requestBuilder.requestShareLinkById(SharedPreferencesWork.getInstance().getUserId());
    }

    @Override
    public void onRequestSendStarted(RequestTypes requestType) {
    }

    @Override
    public void onAnswerGetSucceeded(String json, RequestTypes requestType) {
        String link = ParserJsonIglow.parseRedirectUrl(json);
        // A prefix "P" and link "L" give "P\nL".
        String text = shareText.concat("\n").concat(link);
        // Without a listener, either never set or cleared in onDestroyView, the text is dropped
        // but the dialog still closes.
        if (null != listener) {
            listener.onReadySharingLink(text);
        }
        dismiss();
    }

    @Override
    public void onAnswerGetFailed(RequestTypes requestType, int errorCode) {
        Toast.makeText(getContext(), R.string.label_error_download, Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // The listener is cleared before the request is released, so no late answer reaches it.
        listener = null;
        releaseRequest();
        super.onDestroyView();
    }

    private void releaseRequest() {
        // Does nothing if onStart has not yet created a request.
        if (null != requestBuilder) {
            requestBuilder.stopObserverWork();
            requestBuilder.unregisterRequestBuilder();
        }
    }

}
