package com.selroNex.sdk.analytics;

import com.selroNex.sdk.ObfuscatedStrings;

import java.util.regex.Pattern;

public class InputValidator {
    public static final String patternA = ObfuscatedStrings.decrypt("");
    public static final String patternB = ObfuscatedStrings.decrypt("");
    private static final String patternH = ObfuscatedStrings.decrypt("");
    private static final String patternI = ObfuscatedStrings.decrypt("");
    private static final String patternJ = ObfuscatedStrings.decrypt("");
    private static final String patternK = ObfuscatedStrings.decrypt("");

    public static final String patternC = ObfuscatedStrings.decrypt("");
    public static final String patternD = ObfuscatedStrings.decrypt("");
    public static final String patternE = ObfuscatedStrings.decrypt("");
    public static final String patternF = ObfuscatedStrings.decrypt("");
    public static final String patternG = ObfuscatedStrings.decrypt("");


    public static boolean isValidAccount(String s) {
        return Pattern.matches(patternA, s);
    }

    public static boolean isValidPassword(String s) {
        return Pattern.matches(patternA, s);
    }

    public static boolean matchesPatternK(String s) {
        return Pattern.matches(patternK, s);
    }

    public static boolean isValidEmail(String s) {
        return Pattern.matches(patternC, s);
    }

    public static boolean matchesPatternD(String s) {
        return Pattern.matches(patternD, s);
    }

    public static boolean matchesPatternE(String s) {
        return Pattern.matches(patternE, s);
    }

    public static boolean matchesPatternF(String s) {
        return Pattern.matches(patternF, s);
    }

    public static boolean matchesPatternG(String s) {
        return Pattern.matches(patternG, s);
    }
}
