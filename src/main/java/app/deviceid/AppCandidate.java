/*
 * Holds one candidate app's ApplicationInfo along with the priority, hidden and preferred flags
 * used to rank and filter it.
 */
package app.deviceid;

import android.content.pm.ApplicationInfo;

public class AppCandidate {
    public ApplicationInfo appInfo;
    public int priority = 0;
    public boolean hidden = false;
    public boolean preferred = false;
}
