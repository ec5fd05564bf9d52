package com.fenmevio.newnpcmod.api;

/**
 * Parsing of typed numbers that falls back to a default instead of throwing.
 */
public class ModUtils {
    /**
     * Returns onFail when the text is not a number, for example while a box is empty.
     */
    public static double tryParseDouble(String value, double onFail) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return onFail;
        }
    }

    public static int tryParseInt(String value, int onFail) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return onFail;
        }
    }
}
