package app.cursor;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class MessageExtensions {
  public static final MapEntryLite<String, MapValue> EXTENSION;

  // Default map entry: key field type, empty default key, message value type and the value's
  // default instance
  static {
    WireFormat.FieldType keyType = WireFormat.FieldType.STRING;
    WireFormat.FieldType valueType = WireFormat.FieldType.MESSAGE;
    MapValue defaultValue = MapValue.getDefaultInstance();
    // EXTENSION is built once at class load and shared by every user of this class.
    EXTENSION = MapEntryLite.newDefaultInstance(keyType, "", valueType, defaultValue);
  }
}
