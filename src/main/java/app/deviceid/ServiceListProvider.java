/*
 * On each call, returns a new list holding a SettingsIdSource followed by an InstallSyncProvider
 * for the record index.
 */
package app.deviceid;

import app.pkgsync.InstallSyncProvider;
import app.pkgsync.RecordIndex;
import app.pkgsync.SettingsIdSource;

import java.util.ArrayList;
import java.util.List;

public class ServiceListProvider implements RecordIndex.RecordSource {

    @Override
    public List records() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new SettingsIdSource());
        arrayList.add(new InstallSyncProvider());
        return arrayList;
    }
}
