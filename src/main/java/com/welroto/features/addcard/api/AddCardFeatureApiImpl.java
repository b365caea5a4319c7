/*
 * Opens the add-card screen for a result from either an Activity or a support Fragment, and reads
 * the resulting Card back out of the returned Intent. Every path uses the same request code, so
 * results can be matched against getRequestCode.
 */
package com.welroto.features.addcard.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.welroto.features.addcard.presentation.AddCardActivity;
import com.welroto.modules.core.features.addcard.AddCardFeatureApi;
import com.welroto.modules.core.features.addcard.Card;
import com.welroto.modules.utils.RequestCodes;

public class AddCardFeatureApiImpl implements AddCardFeatureApi {
    @Override
    public int getRequestCode() {
        return RequestCodes.requestCodeThird;
    }

    @Override
    public void show(Activity context, boolean isDefaultPay) {
        context.startActivityForResult(AddCardActivity.getStartIntent(context, isDefaultPay), getRequestCode());
    }

    @Override
    public void show(Fragment context, boolean isDefaultPay) {
        final Context contextForActivityTransition = context.getContext();
        // getContext() is null when the fragment is not attached. In that case nothing is started
        // and no result will arrive.
        if (contextForActivityTransition != null) {
            context.startActivityForResult(
                    AddCardActivity.getStartIntent(contextForActivityTransition, isDefaultPay),
                    getRequestCode()
            );
        }
    }

    @Override
    public void show(Activity context) {
        // Shorthand that passes isDefaultPay as true; the same holds for the Fragment overload
        // below.
        show(context, true);
    }

    @Override
    public void show(Fragment context) {
        show(context, true);
    }

    @Override
    public Card getCardFromIntent(Intent returnedFromCardsIntent) {
        // Returns null if the Intent carries no extra under this key. The key must match the one
        // used when the card was put into the result Intent.
        return returnedFromCardsIntent.getParcelableExtra("com.welroto.client.EXTRA_CARD");
    }
}
