/*
 * Accepts phones shaped "+digits space digits" and strips the plus and the space. For example, "+1
 * 5550100" normalizes to "15550100", while "15550100" fails and yields null.
 */
package com.welroto.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {

    public static boolean isValidPhone(String phone){
        if(StringUtils.areAllNotEmpty(phone)) {
            Matcher m = Pattern.compile("\\+[0-9]+ [0-9]+", Pattern.CASE_INSENSITIVE).matcher(phone);
            return m.matches();
        }
        return false;
    }

    public static String normalizePhone(String phone){
        if(isValidPhone(phone)) {
            return phone.replaceAll("(\\+| )", "");
        }
        return null;
    }
}
