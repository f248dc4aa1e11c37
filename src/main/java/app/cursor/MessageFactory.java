/*
 * A generic lite builder whose message type is picked at construction by an integer code, which a
 * switch maps to that type's default instance; Bound's dynamicMethod calls it with code 10, which
 * gives a Bound builder.
 */
package app.cursor;

public final class MessageFactory extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
  public MessageFactory(int type) {
    // The lookup has to be static because it runs as an argument to the superclass constructor,
    // before the instance exists.
    super(defaultInstanceFor(type));
  }

  // Default instance of the message type this builder works on
  private static com.google.protobuf.GeneratedMessageLite defaultInstanceFor(int type) {
    switch (type) {
      case 1: {
        return CursorState.getDefaultInstance();
      }
      case 2: {
        return PageInfo.getDefaultInstance();
      }
      case 3: {
        return RequestHeader.getDefaultInstance();
      }
      case 4: {
        return ResponseHeader.getDefaultInstance();
      }
      case 5: {
        return ItemKey.getDefaultInstance();
      }
      case 6: {
        return ItemValue.getDefaultInstance();
      }
      case 7: {
        return Position.getDefaultInstance();
      }
      case 8: {
        return Marker.getDefaultInstance();
      }
      case 9: {
        return Segment.getDefaultInstance();
      }
      case 10: {
        return Bound.getDefaultInstance();
      }
      case 11: {
        return Selection.getDefaultInstance();
      }
      case 12: {
        return Snapshot.getDefaultInstance();
      }
      case 13: {
        return StreamInfo.getDefaultInstance();
      }
      case 14: {
        return Status.getDefaultInstance();
      }
      case 15: {
        return Summary.getDefaultInstance();
      }
      case 16: {
        return Token.getDefaultInstance();
      }
      case 17: {
        return Window.getDefaultInstance();
      }
      case 18: {
        return app.common.Metadata.getDefaultInstance();
      }
      case 19: {
        return com.google.protobuf.Any.getDefaultInstance();
      }
      case 20: {
        return com.google.protobuf.Int64Value.getDefaultInstance();
      }
      // Any code outside 1 to 20, such as 0, -1 or 21, lands here, so an unknown code gives an
      // Entry builder and not an exception.
      default: {
        return Entry.getDefaultInstance();
      }
    }
  }
}
