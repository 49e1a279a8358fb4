/*
 * Stand-in for the Google AdWords conversion tracking SDK (an ad service, not rebuilt): it
 * records the conversions the app reports and sends nothing.
 */
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdWordsConversionReporter {

    /** The conversion ids reported so far, oldest first. */
    public static final List<String> REPORTED = new ArrayList<>();

    public static void reportWithConversionId(Context context, String conversionId, String label,
                                              String value, boolean isRepeatable) {
        REPORTED.add(conversionId);
    }
}
