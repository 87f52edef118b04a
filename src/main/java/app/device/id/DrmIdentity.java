package app.device.id;

import java.util.regex.Pattern;

import unnamed.StringTable;

abstract class DrmIdentity
{
  public static String buildIdentity(DeviceRecord record)
  {
    return widevineKey + StringDecoder.decode(StringTable.get(8624)) + separator + systemIdKey + record.systemId + separator + deviceIdKey + record.deviceId;
  }

  private static String separator = "";
  private static String widevineKey = "isWidevine";
  private static String systemIdKey = "systemId";
  private static String deviceIdKey = "deviceId";
  private static final Pattern identityPattern = Pattern.compile(new StringBuilder().append("").append(widevineKey).append(StringDecoder.decode("")).append(separator).append(systemIdKey).append(StringDecoder.decode("")).append(separator).append(deviceIdKey).append(StringDecoder.decode("")).toString());
}
