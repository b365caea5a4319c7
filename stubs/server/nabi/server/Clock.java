/* Server stand-in (see StandInServer): the service's time stamps, as "yyyy-MM-dd HH:mm:ss". */
package nabi.server;

import java.text.SimpleDateFormat;
import java.util.Date;

final class Clock {
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
