/*
 * Exposes the package-private request methods of the DBHandler singleton to code outside this
 * package through static calls that simply forward to them.
 */
package com.welroto.persistence.database;

import com.welroto.model.entity.RequestEntity;

public class RequestProvider {
    public static boolean insertRequestIfAbsent(RequestEntity request) {
        return DBHandler.getInstance().insertRequestIfAbsent(request);
    }

    public static void deleteRequest(long id) {
       DBHandler.getInstance().deleteRequest(id);
    }

    public static void deleteAllRequests() {
        DBHandler.getInstance().deleteAllRequests();
    }

    public static boolean isRequestMissing(long id) {
        return DBHandler.getInstance().isRequestMissing(id);
    }
}
