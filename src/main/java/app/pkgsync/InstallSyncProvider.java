package app.pkgsync;

/** A record source backed by the installed-package sync. */
public class InstallSyncProvider {
}
