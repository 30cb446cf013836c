// Stand-in for QMUI's arch QMUISwipeBackActivityManager (not served by any registry): the app only
// initialises it, and the QMUIActivity stand-in has no swipe-back that would read it.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {
    private QMUISwipeBackActivityManager() {
    }

    public static void init(Application application) {
    }
}
