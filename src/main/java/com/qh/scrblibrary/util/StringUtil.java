package com.qh.scrblibrary.util;

/**
 * String checks used by the forms.
 */
public class StringUtil {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(String number) {
        return number.matches("1\\d{10}");
    }
}
