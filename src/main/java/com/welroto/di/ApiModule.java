/*
 * Builds each remote API interface from one of two clients. WspClient.createApi builds the trip,
 * wsp, user, feedback, geo, payment and order APIs, while ApiClient.createService builds auth and
 * share. Each method receives its client as a parameter. A matching ApiModule_Provide...Factory
 * class calls each method and supplies the client from a Provider.
 */
package com.welroto.di;

import com.welroto.api.AuthHttpApi;
import com.welroto.api.FeedbackApi;
import com.welroto.api.GeoApi;
import com.welroto.api.OrderApi;
import com.welroto.api.PaymentApi;
import com.welroto.api.ShareHttpApi;
import com.welroto.api.TripApi;
import com.welroto.api.UserApi;
import com.welroto.modules.core.modules.network.ApiClient;
import com.welroto.modules.core.modules.wsp.WspApi;
import com.welroto.modules.core.modules.wsp.WspClient;

public class ApiModule {

  TripApi createTripApi(WspClient wspClient) {
    return wspClient.createApi(TripApi.class);
  }

  WspApi createWspApi(WspClient wspClient) {
    return wspClient.createApi(WspApi.class);
  }

  UserApi createUserApi(WspClient wspClient) {
    return wspClient.createApi(UserApi.class);
  }

  FeedbackApi createFeedbackApi(WspClient wspClient) {
    return wspClient.createApi(FeedbackApi.class);
  }

  /**
   * Auth goes through ApiClient.createService rather than WspClient, as createShareApi does.
   */
  AuthHttpApi createAuthApi(ApiClient apiClient) {
    return apiClient.createService(AuthHttpApi.class);
  }

  GeoApi createGeoApi(WspClient wspClient) {
    return wspClient.createApi(GeoApi.class);
  }


  PaymentApi createPaymentApi(WspClient wspClient) {
    return wspClient.createApi(PaymentApi.class);
  }

  OrderApi createOrderApi(WspClient wspClient) {
    return wspClient.createApi(OrderApi.class);
  }

    ShareHttpApi createShareApi(ApiClient apiClient) {
        return apiClient.createService(ShareHttpApi.class);
    }
}
