// Stand-in for androidx.viewbinding (ViewBinding), not the real library: the artifact is not served here.
// A working replacement: the generated binding classes implement it and return their root view.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
