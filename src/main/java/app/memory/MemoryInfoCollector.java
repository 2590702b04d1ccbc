/*
 * Fills one JSONObject, first with the calling process's Debug.MemoryInfo totals and then with the
 * device-wide ActivityManager.MemoryInfo. The DebugMemory and SystemMemory calls read further
 * values from those same two objects.
 */
package app.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Snapshot of the process memory (kB, from Debug.MemoryInfo) and the system memory (bytes).
 */
public final class MemoryInfoCollector {
    private MemoryInfoCollector() {
    }

    public static JSONObject collect(Context context) throws JSONException {
        Debug.MemoryInfo process = new Debug.MemoryInfo();
        // getMemoryInfo fills the passed object in place, so the totals are read only after this
        // call.
        Debug.getMemoryInfo(process);
        JSONObject json = new JSONObject();
        json.put("total_pss", process.getTotalPss());
        json.put("total_private_dirty", process.getTotalPrivateDirty());
        json.put("total_shared_clean", DebugMemory.getTotalSharedClean(process));
        json.put("total_private_clean", DebugMemory.getTotalPrivateClean(process));
        json.put("total_swappable_pss", DebugMemory.getTotalSwappablePss(process));

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo system = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(system);
        json.put("sys_total_mem", SystemMemory.getTotalMem(system));
        json.put("sys_avail_mem", system.availMem);
        // lowMemory is the system's own flag that available memory has fallen to its low-memory
        // threshold.
        json.put("sys_low_memory", system.lowMemory);
        return json;
    }
}
