package app.pkgsync;

/** A record source backed by the system settings. */
public class SettingsIdSource {
}
