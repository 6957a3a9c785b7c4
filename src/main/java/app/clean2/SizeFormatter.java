/*
 * Formats a byte count in steps of 1024 across four ranges, using a decoded DecimalFormat pattern
 * and a decoded suffix for each range, with a separate decoded string for exactly zero.
 */
package app.clean2;

import java.text.DecimalFormat;

import app.text.StringDecoder;

public class SizeFormatter {

    public static String formatSize(long size) {
        if (size == 0L) {
            return StringDecoder.decode("");
        }
        DecimalFormat df = new DecimalFormat(StringDecoder.decode(""));
        String fileSizeString = "";
        // Boundaries are exclusive, so 1024 falls in the second range as 1.0 of that unit before
        // formatting, and negative sizes take this first branch.
        if (size < 1024L) {
            fileSizeString = df.format((double) size) + StringDecoder.decode("");
        } else if (size < (1024L * 1024L)) {
            fileSizeString = df.format((double) size / 1024.0) + StringDecoder.decode("");
        } else if (size < (1024L * 1024L * 1024L)) {
            fileSizeString = df.format((double) size / (1024.0 * 1024.0)) + StringDecoder.decode("");
        } else {
            fileSizeString = df.format((double) size / (1024.0 * 1024.0 * 1024.0)) + StringDecoder.decode("");
        }
        return fileSizeString;
    }
}
