/*
 * Extracts the "wsp_request" string from a JSON response, and returns null when the response does
 * not parse to a JSON object.
 */
package com.welroto.modules.utils;

import com.google.gson.JsonObject;
import com.welroto.controller.parser.ParserJson;

public class WspUtils {

    private WspUtils() {
        // not initailized
    }

    public static String getWspRequest(String jsonResponse) {

        JsonObject rootResponse = ParserJson.parseJsonObject(jsonResponse);
        if (rootResponse == null) {
            return null;
        }

        return ParserJson.getString("wsp_request", rootResponse);
    }
}
