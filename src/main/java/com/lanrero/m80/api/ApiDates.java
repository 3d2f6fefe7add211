package com.lanrero.m80.api;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates in the web-service replies are written as "yyyy-MM-dd'T'HH:mm:ss" (local time). A missing
 * or unreadable value reads as null.
 */
final class ApiDates {

    private ApiDates() {
    }

    static Date parse(String value) {
        if (value == null || value.isEmpty()) return null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(value.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
