/*
 * Holds one device's identifiers, an enabled flag and a JSON object of extra data, all set and
 * read through plain accessors with no checks.
 */
package device;

import org.json.JSONObject;

public class DeviceInfo {
  private String deviceId;
  private String extraId;
  private boolean enabled;
  private JSONObject extras;

  public JSONObject getExtras() {
    return this.extras;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public String getExtraId() {
    return this.extraId;
  }

  public void setExtraId(String extraId) {
    this.extraId = extraId;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * Keeps the caller's JSONObject by reference, so later edits to it show through getExtras.
   */
  public void setExtras(JSONObject extras) {
    this.extras = extras;
  }

  public boolean isEnabled() {
    return this.enabled;
  }
}
