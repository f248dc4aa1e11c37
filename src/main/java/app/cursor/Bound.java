package app.cursor;

public final class Bound extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
  private static final Bound DEFAULT_INSTANCE = new Bound();
  public static final int UP_TO_FIELD_NUMBER = 1;
  private com.google.protobuf.Int64Value upTo_;

  static {
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Bound.class, DEFAULT_INSTANCE);
  }

  public static Bound getDefaultInstance() { return DEFAULT_INSTANCE; }
  public static Bound getDefaultInstanceCopy() { return DEFAULT_INSTANCE; }

  private static volatile com.google.protobuf.Parser PARSER;

  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke __k, Object arg0, Object arg1) {
    switch (__k.ordinal()) {
      case 0: return (byte) 1;
      case 1: return null;
      case 2: {
        Object[] __fields = { "upTo_" };
        String __info = "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\t";
        return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, __info, __fields);
      }
      case 3: return new Bound();
      case 4: return new MessageFactory(10);
      case 5: return DEFAULT_INSTANCE;
      case 6: {
        com.google.protobuf.Parser __p = PARSER;
        if (__p == null) {
          synchronized (Bound.class) {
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
