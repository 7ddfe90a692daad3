package tools;

import java.util.regex.Pattern;

public class PhoneUtils {

    /**
     * Anchored: exactly 11 digits, with no spaces, dashes or +86 prefix.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Mainland China mobile number: 11 digits starting 13-19.
     */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * Hides the middle four digits: 13812345678 becomes 138****5678. Shorter values are returned
     * unchanged.
     */
    public static String maskPhone(String phone) {
        // Only the length is checked, so any string of 11 or more characters is masked, digits or
        // not.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
