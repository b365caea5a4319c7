/*
 * Holds the WSP command names as string constants; the private constructor keeps the class from
 * being instantiated.
 */
package com.welroto.modules.wsp;

public final class WspCommands {

    public static final String CMD_CHECK_EXPECTED_RESPONSE_LIST = "checkExpectedResponsesList";
    public static final String CMD_CHECK_RESPONSE_LIST = "checkCurrentResponsesList";
    public static final String CMD_CHECK_REQUEST_STATUS = "checkCurrentRequestStatus";
    public static final String CMD_CHECK_ORDER_TIME = "checkExpectedOrdersTime";
    public static final String CMD_CHECK_PREORDER = "checkPreorder";
    public static final String CMD_UPDATE_REQUEST = "updateRequest";

    private WspCommands() {
    }
}
