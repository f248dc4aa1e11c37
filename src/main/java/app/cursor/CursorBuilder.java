/*
 * A builder for Cursor that always starts from Cursor's shared default instance.
 */
package app.cursor;

public final class CursorBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
  public CursorBuilder() {
    super(Cursor.getDefaultInstance());
  }
}
