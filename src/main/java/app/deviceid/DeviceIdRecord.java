/*
 * Holds a device id, a secondary id and a type, and converts them to and from a JSON object that
 * is encrypted with KeyProvider's key and encoded by StringCodec. Both create and parseJson record
 * the raw secondary id length and keep the id itself only when it is shorter than 14 chars.
 * normalizeSecondaryId then turns a length of 14 or more into "O" and a blank id into "0". Reading
 * returns null for empty, undecryptable or unparsable input instead of throwing.
 */
package app.deviceid;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.codec.StringCodec;
import app.crypto.CipherUtil;
import app.crypto.KeyProvider;
import app.util.IoUtils;

/** Device id record, stored as encrypted JSON with encoded key names. */
public class DeviceIdRecord {
    public String deviceId;
    public String secondaryId;
    /**
     * Defaults to 2 for records built by create; parseJson overwrites it with the stored value.
     */
    public int recordType = 2;
    /**
     * Keeps the secondary id's original length even after the id is dropped or replaced, so
     * normalization can still tell that it was long.
     */
    private int secondaryIdLength = 0;

    private static String decodeField(String encoded) {
        // Decodes a StringCodec-encoded JSON key name using the platform default charset.
        return new String(StringCodec.decode(encoded.getBytes()));
    }

    /**
     * Returns null for an empty device id; a 15-char secondary id leaves secondaryId null with
     * length 15, while a null or empty one gives "0" with length 0.
     */
    public static DeviceIdRecord create(String deviceId, String secondaryIdOrNull) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        DeviceIdRecord record = new DeviceIdRecord();
        record.deviceId = deviceId;
        int secondaryIdLength = 0;
        if (!TextUtils.isEmpty(secondaryIdOrNull)) {
            secondaryIdLength = secondaryIdOrNull.length();
        }
        record.secondaryIdLength = secondaryIdLength;
        if (secondaryIdLength < 14) {
            record.secondaryId = TextUtils.isEmpty(secondaryIdOrNull) ? "0" : secondaryIdOrNull;
        }
        return record;
    }

    public static boolean isValidLength(int len) {
        return len >= 14;
    }

    public static boolean isBlank(String s) {
        return TextUtils.isEmpty(s);
    }

    public static DeviceIdRecord fromJson(String encrypted) {
        return parseJson(decrypt(encrypted));
    }

    private static DeviceIdRecord parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            String secondaryIdVal = "0";
            // any key other than the two known ones holds the secondary id
            while (keys.hasNext()) {
                String k = keys.next();
                if (!decodeField("ZGV2aWNlaWQ=").equals(k)) {
                    if (!decodeField("dmVy").equals(k)) {
                        secondaryIdVal = obj.optString(k, "0");
                    }
                }
            }
            // getString and getInt throw JSONException when a key is missing, which the catch
            // turns into a null result.
            String deviceId = obj.getString(decodeField("ZGV2aWNlaWQ="));
            int type = obj.getInt(decodeField("dmVy"));
            int secondaryIdLength = 0;
            if (!TextUtils.isEmpty(secondaryIdVal)) {
                secondaryIdLength = secondaryIdVal.length();
            }
            if (TextUtils.isEmpty(deviceId)) {
                return null;
            }
            DeviceIdRecord record = new DeviceIdRecord();
            record.deviceId = deviceId;
            record.recordType = type;
            record.secondaryIdLength = secondaryIdLength;
            if (secondaryIdLength < 14) {
                record.secondaryId = TextUtils.isEmpty(secondaryIdVal) ? "0" : secondaryIdVal;
            }
            // Its return value is ignored; the record is normalized on every read.
            record.normalizeSecondaryId();
            return record;
        } catch (JSONException e) {
            IoUtils.logError(e);
            return null;
        }
    }

    private static String decrypt(String encrypted) {
        // Returns null for empty input and "" when decoding or decryption fails; parseJson treats
        // both as "no record".
        if (TextUtils.isEmpty(encrypted)) {
            return null;
        }
        try {
            byte[] key = KeyProvider.getKey();
            return new String(CipherUtil.decrypt(key, key, StringCodec.decode(encrypted.getBytes())));
        } catch (Exception e) {
            IoUtils.logError(e);
            return "";
        }
    }

    private String toJson() {
        try {
            // The secondary id is written under its own encoded key name, which parseJson accepts
            // as the one key that is neither of the other two.
            return new JSONObject().put(decodeField("ZGV2aWNlaWQ="), this.deviceId).put(decodeField("aW1laQ=="), this.secondaryId).put(decodeField("dmVy"), this.recordType).toString();
        } catch (JSONException e) {
            IoUtils.logError(e);
            return null;
        }
    }

    private static String encrypt(String plain) {
        // Returns null for empty input and "" on failure, so serialize can yield either value when
        // toJson fails.
        if (TextUtils.isEmpty(plain)) {
            return null;
        }
        try {
            byte[] key = KeyProvider.getKey();
            return StringCodec.encode(CipherUtil.encrypt(key, key, plain.getBytes()), "utf-8");
        } catch (UnsupportedEncodingException e) {
            IoUtils.logError(e);
            return "";
        } catch (Exception e2) {
            IoUtils.logError(e2);
            return "";
        }
    }

    boolean secondaryIdMissing() {
        return isBlank(this.secondaryId);
    }

    boolean hasValidSecondaryIdLength() {
        return isValidLength(this.secondaryIdLength);
    }

    public String serialize() {
        return encrypt(toJson());
    }

    /** Replaces a long secondary id with "O" and a missing one with "0"; returns whether it changed. */
    boolean normalizeSecondaryId() {
        // A long length is never cleared, so a record read back from storage still reports a
        // change each time it is normalized.
        if (hasValidSecondaryIdLength()) {
            this.secondaryId = "O";
            return true;
        } else if (!secondaryIdMissing()) {
            return false;
        } else {
            this.secondaryId = "0";
            return true;
        }
    }
}
