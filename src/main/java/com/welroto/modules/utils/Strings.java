/*
 * Builds a summary of a RequestEntity's options from localized strings, joining option labels with
 * commas and putting any free-text message after a blank line.
 */
package com.welroto.modules.utils;

import android.content.Context;
import android.text.TextUtils;

import com.welroto.R;
import com.welroto.model.entity.RequestEntity;

import java.util.ArrayList;
import java.util.List;

public final class Strings {

    private Strings() {
        // not initialised
    }

    public static String describeRequest(Context context, RequestEntity request) {
        // If the request reports no comments, the summary is empty even when individual flags are
        // set.
        if (!request.hasComments()) {
            return "";
        }
        List<String> list = new ArrayList<>();
        if (request.isAnimals()) {
            list.add(context.getString(R.string.request_description_pets));
        }
        if (request.getChildSeat() != null && !request.getChildSeat().isEmpty()) {
            list.add(context.getString(R.string.request_description_child_seat));
        }
        if (request.asBus()) {
            list.add(context.getString(R.string.request_description_lane));
        }
        // Only the exact bodywork value "wagon" adds a label.
        if (!TextUtils.isEmpty(request.getBodywork()) && request.getBodywork().equals("wagon")) {
            list.add(context.getString(R.string.request_description_bodywork_wagon));
        }
        if (request.isSmoke()) {
            list.add(context.getString(R.string.request_description_smoke));
        }
        final boolean hasMessage = !TextUtils.isEmpty(request.getMessageString());
        if (hasMessage) {
            list.add(request.getMessageString());
        }
        final StringBuilder result = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // The message is always the last entry, so only it is prefixed with two newlines;
            // labels A and B with message M give "A, B", a blank line, then "M", and a message
            // with no labels is returned on its own.
            if (hasMessage && i == list.size() - 1) {
                result.append(i == 0 ? list.get(i) : "\n\n" + list.get(i));
            } else {
                result.append(i == 0 ? list.get(i) : ", " + list.get(i));
            }
        }
        return result.toString();
    }
}
