package app.settings;

import app.storage.KvStore;

/**
 * Settings of the crash-report (npth) module: the debug-log switch and the device id reports carry.
 */
public final class NpthSettings {
    private static final NpthSettings INSTANCE = new NpthSettings();

    /** Supplies the app's device id: the stored OAID, null until one has been obtained. */
    public interface ParamsProvider {
        String getDeviceId();
    }

    /** Keeps the device id attached to crash reports. */
    public interface SettingsManager {
        void updateDeviceId(String deviceId);
    }

    private static final ParamsProvider PARAMS_PROVIDER = () -> KvStore.INSTANCE.getString("STORE_OAID", null);
    private static volatile String deviceId;
    private static final SettingsManager SETTINGS_MANAGER = id -> deviceId = id;

    private volatile boolean debug = false;

    private NpthSettings() {
    }

    public static NpthSettings getInstance() {
        return INSTANCE;
    }

    public static ParamsProvider getParamsProvider() {
        return PARAMS_PROVIDER;
    }

    public static SettingsManager getSettingsManager() {
        return SETTINGS_MANAGER;
    }

    /** The id last handed to updateDeviceId, null before that. */
    public static String getDeviceId() {
        return deviceId;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
