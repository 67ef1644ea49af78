/*
 * Holds a fixed report id and a compile-time debug switch.
 */
package com.telbenex.base.theme;

public class ReportConfig {

    public static final String REPORT_ID = "0024025";
    public static final boolean DEBUG_MODE = false;
}
