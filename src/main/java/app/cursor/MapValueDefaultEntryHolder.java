/*
 * Holds one shared default map entry for String keys and MapValue values, giving the key and value
 * field types and their defaults.
 */
package app.cursor;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class MapValueDefaultEntryHolder {
  public static final MapEntryLite<String, MapValue> DEFAULT_ENTRY;

  // Default map entry: key field type, empty default key, message value type and the value's
  // default instance
  static {
    WireFormat.FieldType keyType = WireFormat.FieldType.STRING;
    WireFormat.FieldType valueType = WireFormat.FieldType.MESSAGE;
    // Calling this initializes the MapValue class first, so its default instance exists before the
    // entry is built.
    MapValue defaultValue = MapValue.getDefaultInstance();
    // DEFAULT_ENTRY is built once at class load and shared by every user of this class.
    DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(keyType, "", valueType, defaultValue);
  }
}
