package com.valvavex.shoppingguide.util.price;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Texts for prices and counts.
 */
public class PriceFormatter {

    /**
     * Drops trailing zeros: "19.90" -> "19.9", "20.00" -> "20". A text that is not a number is
     * returned as it is; null gives "".
     */
    public static String format(String price) {
        if (price == null) {
            return "";
        }
        try {
            return new BigDecimal(price.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * Counts of 10000 or more in 万 with one decimal (cut, not rounded up): "12345" -> "1.2万",
     * "20000" -> "2万". Smaller counts (and texts that are not numbers) stay as they are.
     */
    public static String formatNumber(String n) {
        if (n == null) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(n.trim());
            if (value.compareTo(BigDecimal.valueOf(10000)) < 0) {
                return n;
            }
            return value.divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN)
                    .stripTrailingZeros().toPlainString() + "万";
        } catch (NumberFormatException e) {
            return n;
        }
    }

    /** Zero-padded two digits: 5 -> "05". */
    public static String formatTwoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
