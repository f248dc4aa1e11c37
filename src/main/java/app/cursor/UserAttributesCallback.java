package app.cursor;

public final class UserAttributesCallback extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
  private static final UserAttributesCallback DEFAULT_INSTANCE = new UserAttributesCallback();

  static {
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(UserAttributesCallback.class, DEFAULT_INSTANCE);
  }

  public static UserAttributesCallback getDefaultInstance() { return DEFAULT_INSTANCE; }

  private static volatile com.google.protobuf.Parser PARSER;

  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke __k, Object arg0, Object arg1) {
    switch (__k.ordinal()) {
      case 0: return (byte) 1;
      case 1: return null;
      case 2: {
        Object[] __fields = null;
        String __info = "\0\0";
        return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, __info, __fields);
      }
      case 3: return new UserAttributesCallback();
      case 4: return new UserAttributesCallbackBuilder();
      case 5: return DEFAULT_INSTANCE;
      case 6: {
        com.google.protobuf.Parser __p = PARSER;
        if (__p == null) {
          synchronized (UserAttributesCallback.class) {
            __p = PARSER;
            if (__p == null) {
              __p = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = __p;
            }
          }
        }
        return __p;
      }
    }
    throw new UnsupportedOperationException();
  }
}
