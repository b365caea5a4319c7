/*
 * Text counts as a command only when it parses to a JSON object that has a cmd key.
 */
package com.welroto.modules.wsp.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.welroto.controller.parser.ParserJson;

public final class WspParser {

    /**
     * Malformed JSON or a null parse result gives false, so such text is treated as an ordinary
     * reply.
     */
    public static boolean containWspCommand(String str) {
        try {
            JsonObject object = ParserJson.parseJsonObject(str);
            if (object == null) {
                return false;
            }

            return object.has("cmd");
        } catch (JsonSyntaxException e) {
            return false;
        } catch (JsonParseException e) {
            return false;
        }
    }
}
