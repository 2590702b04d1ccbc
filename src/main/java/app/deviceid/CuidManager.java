/*
 * Looks up a device id record from several stores in a fixed order, and writes a record back to
 * every store it is allowed to write. getDeviceId tries other candidate apps' private files, then
 * the v2 system setting, the external v2 backup, the older pair of system settings, and finally
 * the encrypted legacy external file, stopping at the first record found. persistId writes this
 * app's private file, the v2 setting and the external v2 backup. It overwrites an existing copy
 * only when that copy cannot be parsed or when normalizing its secondary id changes it. It then
 * normalizes the older secondary id setting and the legacy file. Permission checks gate every
 * settings write and each external storage access.
 */
package app.deviceid;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.system.Os;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.List;
import java.util.Random;

import app.codec.StringCodec;
import app.config.BuildFlags;
import app.crypto.CipherUtil;
import app.crypto.KeyProvider;
import app.util.IoUtils;

/**
 * Reads and persists the device id across app-private files, system settings
 * and external storage backups.
 */
public class CuidManager {
    /**
     * The context supplies the files dir, the content resolver and permission checks; the source
     * supplies the candidate apps that loadFromFiles scans.
     */
    private Context context;
    private LegacyIdSource source;

    static abstract class FileModes {
        /**
         * Applies a numeric POSIX mode through Os.chmod; any exception is logged and reported as
         * false instead of being thrown.
         */
        static boolean chmodFile(String path, int mode) {
            try {
                Os.chmod(path, mode);
                return true;
            } catch (Exception e) {
                IoUtils.logError(e);
                return false;
            }
        }
    }

    public CuidManager(Context ctx, LegacyIdSource legacySource) {
        this.context = ctx;
        this.source = legacySource;
    }

    private DeviceIdRecord loadFromSettings() {
        // DeviceIdRecord.create returns null when the device id setting is empty or absent, so a
        // null result here tells getDeviceId to keep searching.
        return DeviceIdRecord.create(getSetting("com.baidu.deviceid"), getSetting("bd_setting_i"));
    }

    /** Looks for the id file in the private files dir of other candidate apps. */
    private DeviceIdRecord loadFromFiles(Context ctx) {
        String externalFilesName;
        // A null list ends the search at once; an empty list skips the loop and also yields null.
        List<AppCandidate> candidates = this.source.findCandidates(ctx);
        if (candidates == null) {
            return null;
        }
        File filesDir = ctx.getFilesDir();
        // This app's own files dir name is reused as the subdirectory under each candidate's
        // dataDir, so an unexpected name is logged and then used as is for the other apps too.
        if ("files".equals(filesDir.getName())) {
            externalFilesName = "files";
        } else {
            Log.e("CuidV266Manager", "fetal error:: app files dir name is unexpectedly :: " + filesDir.getAbsolutePath());
            externalFilesName = filesDir.getName();
        }
        DeviceIdRecord result = null;
        for (AppCandidate candidate : candidates) {
            // Preferred candidates are skipped; only the non-preferred apps' copies of the file
            // are read.
            if (!candidate.preferred) {
                File cuidDir = new File(candidate.appInfo.dataDir, externalFilesName);
                File cuidFile = new File(cuidDir, "libcuid.so");
                if (cuidFile.exists()) {
                    // The first file that decrypts and parses wins; a file that exists but fails
                    // to parse falls through to the next candidate.
                    result = DeviceIdRecord.fromJson(IoUtils.readFile(cuidFile));
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return result;
    }

    private boolean hasWriteSettingsPermission() {
        return hasPermission("android.permission.WRITE_SETTINGS");
    }

    private DeviceIdRecord loadFromExternalBackup() {
        // This is the same external path that saveBackupV2 writes and persistId checks before
        // rewriting.
        File backupFile = new File(Environment.getExternalStorageDirectory(), "backups/.SystemConfig/.cuid2");
        if (backupFile.exists()) {
            // The file holds serialized, encrypted JSON; fromJson returns null for empty or
            // unreadable contents.
            return DeviceIdRecord.fromJson(IoUtils.readFile(backupFile));
        }
        return null;
    }

    /**
     * Writing system settings can throw when the permission is missing; that failure is logged and
     * returned as false.
     */
    private boolean putSetting(String key, String value) {
        try {
            return Settings.System.putString(context.getContentResolver(), key, value);
        } catch (Exception e) {
            IoUtils.logError(e);
            return false;
        }
    }

    /**
     * Encrypts "secondaryId=cuid" into the legacy .cuid backup; nothing is written when
     * secondaryId is null or empty, and any I/O or cipher exception is dropped silently.
     */
    private static void saveLegacyFile(String secondaryId, String cuid) {
        File movedDir;
        if (!TextUtils.isEmpty(secondaryId)) {
            String content = secondaryId + "=" + cuid;
            File backupDir = new File(Environment.getExternalStorageDirectory(), "backups/.SystemConfig");
            File backupFile = new File(backupDir, ".cuid");
            try {
                // a plain file in place of the directory is moved away and deleted
                if (backupDir.exists() && !backupDir.isDirectory()) {
                    Random rand = new Random();
                    File parent = backupDir.getParentFile();
                    String baseName = backupDir.getName();
                    // Picks names of the form baseName + random int + ".tmp" until one is unused;
                    // nextInt may be negative, giving for example ".SystemConfig-42.tmp".
                    do {
                        movedDir = new File(parent, baseName + rand.nextInt() + ".tmp");
                    } while (movedDir.exists());
                    backupDir.renameTo(movedDir);
                    movedDir.delete();
                }
                // After a blocking plain file is moved away, mkdirs can create the directory in
                // its place; if it already exists, this does nothing.
                backupDir.mkdirs();
                try (FileWriter writer = new FileWriter(backupFile, false)) {
                    byte[] key = KeyProvider.getKey();
                    // The key is passed as both cipher arguments, matching loadFromBaiduFile's
                    // decrypt call, so a file written here can be read back there.
                    String encoded = StringCodec.encode(CipherUtil.encrypt(key, key, content.getBytes()), "utf-8");
                    writer.write(encoded);
                    writer.flush();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Writes content to libcuid.so in this app's private files dir and then sets its mode; returns
     * false if the write fails.
     */
    private boolean writeInternalFile(String content) {
        FileOutputStream fos = null;
        try {
            // Mode 0 is Context.MODE_PRIVATE, which replaces any existing file contents rather
            // than appending.
            fos = this.context.openFileOutput("libcuid.so", 0);
            fos.write(content.getBytes());
            fos.flush();
        } catch (Exception e) {
            IoUtils.logError(e);
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e1) {
                    IoUtils.logError(e1);
                }
            }
            return false;
        } catch (Throwable th) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e2) {
                    IoUtils.logError(e2);
                }
            }
            // Throwables that are not Exceptions are rethrown after the stream is closed, so only
            // ordinary write failures turn into a false result.
            throw th;
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (Exception e3) {
                IoUtils.logError(e3);
            }
        }
        // With the flag set, the file gets 0664, which lets other uids read it the way
        // loadFromFiles reads other apps' copies; otherwise 0660 limits access to owner and group.
        if (BuildFlags.enabled) {
            // 436 = rw-rw-r--
            return FileModes.chmodFile(new File(this.context.getFilesDir(), "libcuid.so").getAbsolutePath(), 436);
        } else if (BuildFlags.enabled) {
            return true;
        } else {
            // 432 = rw-rw----
            return FileModes.chmodFile(new File(this.context.getFilesDir(), "libcuid.so").getAbsolutePath(), 432);
        }
    }

    private boolean hasPermission(String permission) {
        // A result of 0 is PackageManager.PERMISSION_GRANTED for this process's own pid and uid.
        return this.context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == 0;
    }

    private String getSetting(String key) {
        try {
            // Returns null both when the key is absent and when the lookup throws.
            return Settings.System.getString(this.context.getContentResolver(), key);
        } catch (Exception e) {
            IoUtils.logError(e);
            return null;
        }
    }

    /**
     * Overwrites the external .cuid2 file with content exactly as given, which callers have
     * already encrypted via serialize; errors are dropped silently.
     */
    private static void saveBackupV2(String content) {
        File movedDir;
        File backupDir = new File(Environment.getExternalStorageDirectory(), "backups/.SystemConfig");
        File backupFile = new File(backupDir, ".cuid2");
        try {
            // a plain file in place of the directory is moved away and deleted
            if (backupDir.exists() && !backupDir.isDirectory()) {
                Random rand = new Random();
                File parent = backupDir.getParentFile();
                String baseName = backupDir.getName();
                do {
                    movedDir = new File(parent, baseName + rand.nextInt() + ".tmp");
                } while (movedDir.exists());
                backupDir.renameTo(movedDir);
                movedDir.delete();
            }
            backupDir.mkdirs();
            try (FileWriter writer = new FileWriter(backupFile, false)) {
                writer.write(content);
                writer.flush();
            }
        } catch (Exception e) {
        }
    }

    /** Reads the encrypted "secondaryId=cuid" pair from the legacy external file. */
    private DeviceIdRecord loadFromBaiduFile(String source2) {
        String secondaryId;
        String cuid = "";
        // The first path is preferred; the backups copy is used only when that file does not
        // exist.
        File primary = new File(Environment.getExternalStorageDirectory(), "baidu/.cuid");
        File cuidFile = primary;
        if (!primary.exists()) {
            cuidFile = new File(Environment.getExternalStorageDirectory(), "backups/.SystemConfig/.cuid");
        }
        try {
            FileReader fileReader = new FileReader(cuidFile);
            BufferedReader reader = new BufferedReader(fileReader);
            StringBuilder builder = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
                // Each line gets CRLF appended, including the last one, before the whole text is
                // decoded and decrypted.
                builder.append("\r\n");
            }
            reader.close();
            byte[] key = KeyProvider.getKey();
            String decoded = new String(CipherUtil.decrypt(key, key, StringCodec.decode(builder.toString().getBytes())));
            // Only text with exactly one "=" yields a record; for example "12345=abc" gives
            // secondary id "12345" and device id "abc", while a device id containing "=" fails the
            // length check.
            String[] split = decoded.split("=");
            if (split != null && split.length == 2) {
                cuid = split[1];
                secondaryId = split[0];
                return DeviceIdRecord.create(cuid, secondaryId);
            }
        } catch (Exception e) {
        }
        // Any failure, including a missing file, reaches here with cuid still "", so create
        // returns null.
        secondaryId = "";
        return DeviceIdRecord.create(cuid, secondaryId);
    }

    private String defaultSource(String source2) {
        // Ignores its argument and always returns "0"; loadFromBaiduFile ignores that value as
        // well.
        return "0";
    }

    public DeviceIdRecord getDeviceId(String source2) {
        DeviceIdRecord record = loadFromFiles(this.context);
        if (record == null) {
            record = DeviceIdRecord.fromJson(getSetting("com.baidu.deviceid.v2"));
        }
        // Read permission gates both external stores; without it, only the private files and
        // settings are consulted.
        boolean hasRead = hasPermission("android.permission.READ_EXTERNAL_STORAGE");
        if (record == null && hasRead) {
            record = loadFromExternalBackup();
        }
        if (record == null) {
            DeviceIdRecord result = loadFromSettings();
            if (result != null) {
                record = result;
            }
        }
        boolean loadFromExternalV1 = false;
        if (record == null && hasRead) {
            record = loadFromBaiduFile(defaultSource(""));
            loadFromExternalV1 = true;
        }
        if (!loadFromExternalV1) {
            defaultSource("");
        }
        // Normalizing here means callers see "O" for a secondary id of 14 or more chars and "0"
        // for a blank one; null comes back when every source fails.
        if (record != null) {
            record.normalizeSecondaryId();
        }
        return record;
    }

    public void persistId(DeviceIdRecord record) {
        int secondaryIdLength;
        File cuidFile = new File(this.context.getFilesDir(), "libcuid.so");
        String serialized = record.serialize();
        // An existing private copy that parses is kept and rewritten only if normalization changed
        // it; a missing or unparsable copy is replaced by the given record.
        if (cuidFile.exists()) {
            DeviceIdRecord internalRecord = DeviceIdRecord.fromJson(IoUtils.readFile(cuidFile));
            if (internalRecord != null) {
                if (internalRecord.normalizeSecondaryId()) {
                    writeInternalFile(internalRecord.serialize());
                }
            } else {
                writeInternalFile(serialized);
            }
        } else {
            writeInternalFile(serialized);
        }
        boolean hasWriteSettings = hasWriteSettingsPermission();
        if (hasWriteSettings) {
            // The v2 setting follows the same keep-or-replace rule as the private file, using
            // WRITE_SETTINGS instead of file access.
            String existingJson = getSetting("com.baidu.deviceid.v2");
            if (TextUtils.isEmpty(existingJson)) {
                putSetting("com.baidu.deviceid.v2", serialized);
            } else {
                DeviceIdRecord existingRecord = DeviceIdRecord.fromJson(existingJson);
                if (existingRecord != null) {
                    if (existingRecord.normalizeSecondaryId()) {
                        putSetting("com.baidu.deviceid.v2", existingRecord.serialize());
                    }
                } else {
                    putSetting("com.baidu.deviceid.v2", serialized);
                }
            }
        }
        boolean hasPermission = hasPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        if (hasPermission) {
            File externalCuidV2 = new File(Environment.getExternalStorageDirectory(), "backups/.SystemConfig/.cuid2");
            // loadFromExternalBackup reads this same .cuid2 path, so the existing backup is judged
            // by the same rule before saveBackupV2 overwrites it.
            if (externalCuidV2.exists()) {
                DeviceIdRecord externalRecord = loadFromExternalBackup();
                if (externalRecord != null) {
                    if (externalRecord.normalizeSecondaryId()) {
                        saveBackupV2(externalRecord.serialize());
                    }
                } else {
                    saveBackupV2(serialized);
                }
            } else {
                saveBackupV2(serialized);
            }
        }
        if (hasWriteSettings) {
            String existingSecondaryId = getSetting("bd_setting_i");
            if (TextUtils.isEmpty(existingSecondaryId)) {
                secondaryIdLength = 0;
            } else {
                secondaryIdLength = existingSecondaryId.length();
            }
            // A 15-character value becomes "O", an empty or missing one becomes "0", and a shorter
            // nonempty value such as "abc" is left alone.
            if (DeviceIdRecord.isValidLength(secondaryIdLength)) {
                putSetting("bd_setting_i", "O");
            } else if (DeviceIdRecord.isBlank(existingSecondaryId)) {
                putSetting("bd_setting_i", "0");
            }
        }
        if (hasPermission) {
            if (new File(Environment.getExternalStorageDirectory(), "backups/.SystemConfig/.cuid").exists()) {
                DeviceIdRecord legacyRecord = loadFromBaiduFile(defaultSource(""));
                // Because create turns an empty secondary id into "0", normalization reports a
                // change here only for a secondary id of 14 or more chars, which is then rewritten
                // as "O=deviceId".
                if (legacyRecord != null && legacyRecord.normalizeSecondaryId()) {
                    saveLegacyFile(legacyRecord.secondaryId, legacyRecord.deviceId);
                }
            }
        }
    }
}
