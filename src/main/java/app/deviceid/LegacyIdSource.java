package app.deviceid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the installed apps that declare the shared device-id receiver, so their id file can be read.
 */
public class LegacyIdSource {
    /** The action an app's receiver declares to take part in the shared device id. */
    static final String ACTION = "app.deviceid.action.SHARED_ID";

    public List<AppCandidate> findCandidates(Context context) {
        List<AppCandidate> candidates = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> infos = pm.queryBroadcastReceivers(new Intent(ACTION), 0);
        if (infos != null) {
            for (ResolveInfo info : infos) {
                if (info.activityInfo == null || info.activityInfo.applicationInfo == null) {
                    continue;
                }
                AppCandidate candidate = new AppCandidate();
                candidate.appInfo = info.activityInfo.applicationInfo;
                candidate.priority = info.priority;
                candidate.preferred = context.getPackageName().equals(candidate.appInfo.packageName);
                candidates.add(candidate);
            }
        }
        Collections.sort(candidates, new PriorityComparator(this));
        return candidates;
    }
}
