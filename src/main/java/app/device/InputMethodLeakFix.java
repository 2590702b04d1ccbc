/*
 * Clears references that the input method service holds to views of a given window, so that
 * window's view tree is not kept reachable through the service. fixLeak hands an activity's window
 * to clearInputMethodRefs. That method reads four private InputMethodManager fields by reflection
 * and nulls each one whose view shares that window's root view.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public abstract class InputMethodLeakFix {

    public static void fixLeak(Activity activity) {
        clearInputMethodRefs(activity.getWindow());
    }

    public static void clearInputMethodRefs(Window window) {
        InputMethodManager imm = (InputMethodManager) com.blankj.utilcode.util.Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without the service there are no held views to clear.
        if (imm == null) {
            return;
        }

        String[] fieldNames = new String[]{"mLastSrvView", "mCurRootView", "mServedView", "mNextServedView"};

        for (String name : fieldNames) {
            try {
                // A name missing on this platform throws here; the catch below skips it and the
                // loop goes on with the remaining names.
                Field f = InputMethodManager.class.getDeclaredField(name);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                Object value = f.get(imm);
                // Null or non-View values are left untouched.
                if (value instanceof View) {
                    View view = (View) value;
                    // drop the reference when the view belongs to this window
                    if (view.getRootView() == window.getDecorView().getRootView()) {
                        f.set(imm, null);
                    }
                }
            } catch (Throwable ignore) {
            }
        }
    }
}
