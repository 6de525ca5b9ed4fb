package app.auth;

/** Stand-in for the Facebook SDK's kinds of instrumentation report. */
public enum ReportType {
    CrashShield
}
