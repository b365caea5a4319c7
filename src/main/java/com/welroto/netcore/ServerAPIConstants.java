/*
 * Groups two enums whose constants each give a lower-case string through getValue, which each
 * constant implements.
 */
package com.welroto.netcore;

public class ServerAPIConstants {
    /**
     * DELIVERED and READ give the same strings as in MessageTypeChat; the _NOTE constants add note
     * with no separator.
     */
    public enum NotifyChatType {
        DELIVERED {
            public String getValue() {
                return "delivered";
            }
        },
        DELIVERED_NOTE {
            public String getValue() {
                return "deliverednote";
            }
        },
        READ {
            public String getValue() {
                return "read";
            }
        },
        READ_NOTE {
            public String getValue() {
                return "readnote";
            }
        };

        public abstract String getValue();
    }

    /**
     * Use getValue rather than name(), since the constant names are upper-case and the values
     * lower-case.
     */
    public enum MessageTypeChat {
        NEW {
            public String getValue() {
                return "new";
            }
        },
        DELIVERED {
            public String getValue() {
                return "delivered";
            }
        },
        READ {
            public String getValue() {
                return "read";
            }
        };

        public abstract String getValue();
    }
}
