package app.cursor;

public final class UserAttributesCallbackBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
  public UserAttributesCallbackBuilder() {
    super(UserAttributesCallback.getDefaultInstance());
  }
}
