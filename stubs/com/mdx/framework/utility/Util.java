// Replacement of the outside framework's Util, written from how the app calls it.
package com.mdx.framework.utility;

import java.math.BigDecimal;

public class Util {
    /** A request value: 1.0 gives "1", 2.5 gives "2.5", null gives null. */
    public static String number2String(Double d) {
        return d == null ? null : BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }
}
