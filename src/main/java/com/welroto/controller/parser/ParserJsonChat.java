/*
 * Turns chat JSON into message and contact entities, reusing the JSON helpers it inherits. Message
 * lists and contacts are read by Gson instances that carry one custom deserializer, registered for
 * exactly the list type being read. The deprecated helpers read a driver's cached allMessages.json
 * file directly, pick that driver's newest messages, and delete the file when it is not valid
 * JSON.
 */
package com.welroto.controller.parser;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welroto.controller.parser.deserializer.BaseJsonDeserializer;
import com.welroto.controller.parser.deserializer.JsonChatDeserializer;
import com.welroto.controller.parser.deserializer.JsonContactDeserializer;
import com.welroto.model.entity.ContactChatEntity;
import com.welroto.model.entity.MessageEntity;
import com.welroto.persistence.StorageWork;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ParserJsonChat extends ParserJsonIglow {

    public static MessageEntity parseMessage(String jsonMessage, Context context) {
        MessageEntity message;
        try {
            Gson gson = new Gson();
            // Parses to a tree first so the same root can fill the entity and also supply the raw
            // ctime string, which then overrides the entity's date time.
            JsonElement jsonRoot = gson.fromJson(jsonMessage, JsonElement.class);
            message = new Gson().fromJson(jsonRoot, MessageEntity.class);
            message.setMessageDateTime(ParserJson.getString("ctime",jsonRoot.getAsJsonObject()));
        } catch (JsonSyntaxException e) {
            // Malformed JSON gives null instead of an exception.
            message = null;
        }
        return message;
    }

    public List<MessageEntity> parseNewMessages(String response){
        TypeToken<ArrayList<MessageEntity>> typeToken = new TypeToken<ArrayList<MessageEntity>>() {};
        // The deserializer is registered for the same ArrayList type passed to fromJson, so Gson
        // uses it for the whole response; syntax errors are not caught here.
        return createGson(typeToken.getType(), new JsonChatDeserializer())
                .fromJson(response, typeToken.getType());
    }


    public boolean hasMessages(String response){
        boolean hasMessages = false;
        try {
            JsonObject jsonObject = ParserJson.parseJsonObject(response);
            if (jsonObject != null){
                // parseJsonObject already returns null for malformed text, so any failure ends as
                // false.
                hasMessages = jsonObject.has("messages");
            }
        } catch (JsonSyntaxException e){
            Log.e("ERROR", "parse "+e.getMessage());
        }

        return hasMessages;
    }



    public static List<ContactChatEntity> parseContacts(String jsonResponse) {
        // Invalid text, including a top-level array, gives an empty list rather than null.
        if (!isValidJson(jsonResponse)) {
            return new ArrayList<>();
        }

        List<ContactChatEntity> contacts;
        try {
            TypeToken<ArrayList<ContactChatEntity>> typeToken = new TypeToken<ArrayList<ContactChatEntity>>() {};
            contacts = createGson(typeToken.getType(), new JsonContactDeserializer())
                    .fromJson(jsonResponse, typeToken.getType());
        } catch (JsonSyntaxException e) {
            contacts = new ArrayList<>();
        }
        return contacts;
    }

    /**
     * Uses the same deserializer and list type as parseNewMessages, so both accept the same
     * response shape.
     */
    public List<MessageEntity> parseMessageList(String response){
        TypeToken<ArrayList<MessageEntity>> typeToken = new TypeToken<ArrayList<MessageEntity>>() {};
        return createGson(typeToken.getType(), new JsonChatDeserializer())
                .fromJson(response, typeToken.getType());
    }

    /**
     * Each call builds a fresh Gson with a single adapter for the exact type given.
     */
    private static Gson createGson(Type type, BaseJsonDeserializer deserializer) {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(type, deserializer);
        return builder.create();
    }

    @Deprecated
    public long parseSenderId(JsonElement item){
        long idDriver;
        // srcdriver wins when it is present and non-null; otherwise srccustomer must exist, or get
        // returns null and getAsLong throws.
        if (item.getAsJsonObject().has("srcdriver") && !item.getAsJsonObject().get("srcdriver").isJsonNull()) {
            idDriver = item.getAsJsonObject().get("srcdriver").getAsLong();
        } else {
            idDriver = item.getAsJsonObject().get("srccustomer").getAsLong();
        }
        return idDriver;
    }


    @Deprecated
    public List<MessageEntity> loadCachedMessages(Context context, long idDriver, int cntMessages){
        List<MessageEntity> messageEntityList = new ArrayList<>();

        String jsonResponse = StorageWork.readMemberFile(idDriver,"allMessages.json");
        try {
            Gson gson = new Gson();
            JsonElement jsonRoot = gson.fromJson(jsonResponse, JsonElement.class);
            // An empty file makes Gson return null, and the isEmpty check stops evaluation before
            // jsonRoot is used.
            if (!jsonResponse.isEmpty() && jsonRoot.isJsonObject() && jsonRoot.getAsJsonObject().has("messages")){
                JsonArray messages = jsonRoot.getAsJsonObject().get("messages").getAsJsonArray();
                // Walks from the last element back and stops after cntMessages matches, so the
                // result is newest first. For example, with 5 stored messages and cntMessages 2,
                // indices 4, 3 and so on are checked until two messages from this sender are
                // found.
                for (int i = messages.size() - 1; cntMessages > 0 && i >= 0; i--) {
                    JsonElement item = messages.get(i);
                    if (parseSenderId(item) == idDriver) {
                        long messageTo = parseSenderId(item);
                        MessageEntity messageEntity = new MessageEntity(ParserJson.getString("message",item.getAsJsonObject()), messageTo, idDriver);
                        messageEntity.setMessageId(item.getAsJsonObject().get("id").getAsLong());
                        // Keeps only the part before the first dot, so a ctime of 10:15:30.250
                        // becomes 10:15:30.
                        String messageDateTime = item.getAsJsonObject().get("ctime").getAsString().split("\\.")[0];
                        String deliveredDateTime = ParserJson.getString("delivered",item.getAsJsonObject());
                        messageEntity.setDeliveredMessageDateTime(deliveredDateTime);
                        messageEntity.setMessageDateTime(messageDateTime);
                        messageEntityList.add(messageEntity);
                        cntMessages--;
                    }
                }
            }
        } catch (JsonSyntaxException e){
            // delete chat history, invalid json object
            File dir = new ContextWrapper(context.getApplicationContext()).getFilesDir();
            // The boolean result of delete is not checked, so a failed deletion passes silently.
            File chatFile = new File(dir.getAbsolutePath()+"/members/"+idDriver + "/allMessages.json");
            chatFile.delete();
        }

        return messageEntityList;
    }
}
