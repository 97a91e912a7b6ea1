// Stand-in for the Adjust SDK's LogLevel: the level the SDK sets, kept in AdjustConfig and logged.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE
}
