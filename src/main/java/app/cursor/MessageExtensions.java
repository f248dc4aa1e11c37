package app.cursor;

import com.google.protobuf.i1_2;
import com.google.protobuf.k1_2;
import com.google.protobuf.m1_2;

public abstract class MessageExtensions {
  public static final com.google.protobuf.n0_2 EXTENSION;

  // Default map entry: key field type, message value type and the value's default instance
  static {
    i1_2 keyType = m1_2.a;
    k1_2 valueType = m1_2.MESSAGE;
    MapValue defaultValue = MapValue.getDefaultInstance();
    // EXTENSION is built once at class load and shared by every user of this class.
    EXTENSION = new com.google.protobuf.n0_2(keyType, valueType, defaultValue);
  }
}
