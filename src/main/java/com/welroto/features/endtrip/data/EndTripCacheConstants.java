package com.welroto.features.endtrip.data;

/**
 * Constants for retrieving data from cache
 */
final class EndTripCacheConstants {
    /**
     * Used as key to get {@link TripInfoEntity}
     */
    static final String TRIP_INFO_ENTITY_DATA = "TripInfoEntity";
    /**
     * Used as key to get {@link AddBlackListEntity}
     */
    static final String ADD_TO_BLACK_LIST_ENTITY_DATA = "AddToBlackListEntity";
    /**
     * Used as key to get {@link FeedbackEntity}
     */
    static final String FEEDBACK_ENTITY_DATA = "FeedbackEntity";
    /**
     * Used as key to get {@link TripCompleteAnaliticEntity}
     */
    static final String TRIP_COMPLETED_STATISTIC_DATA = "TripCompletedStatistic";
}
