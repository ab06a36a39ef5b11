// Stand-in for Tencent's MTA statistics SDK (not available here): only the members the channel adapter calls.
package com.tencent.stat;

public enum StatReportStrategy {
    APP_LAUNCH
}
