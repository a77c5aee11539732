/*
 * Stand-in for a missing piece of the calling SDK's RCSApplication (a vendor class in the tree):
 * the uncaught-exception handler that RCSApplication.onCreate installs.
 */
package com.huawei.rcs;

/**
 * Writes the crash report through the app's RCSCrashHandler, then hands the exception to the
 * handler that was installed before, so the process still ends as it would have.
 */
final class RCSUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler
{
    private RCSApplication app;
    RCSUncaughtExceptionHandler(RCSApplication app)
    {
        this.app = app;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex)
    {
        app.crashHandler.saveCrashInfo2File(app, ex);
        if (app.defaultExceptionHandler != null)
        {
            app.defaultExceptionHandler.uncaughtException(thread, ex);
        }
    }
}
