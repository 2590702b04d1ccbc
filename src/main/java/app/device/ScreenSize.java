/*
 * Reads the display width in pixels from the application's window service. getScreenWidth uses
 * getSize, which may leave out system decoration such as a navigation bar, while
 * getRealScreenWidth uses getRealSize for the full display. Both return -1 when the service is
 * unavailable.
 */
package app.device;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public abstract class ScreenSize {
    public static int getScreenWidth() {
        WindowManager manager = (WindowManager) com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        // -1 marks a missing service, since a real width is never negative.
        if (manager == null) return -1;
        Point point = new Point();
        manager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    public static int getRealScreenWidth() {
        WindowManager manager = (WindowManager) com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (manager == null) return -1;
        Point point = new Point();
        manager.getDefaultDisplay().getRealSize(point);
        return point.x;
    }
}
