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
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0: return (byte) 1;
      case 1: return null;
      case 2: {
        Object[] objects = { "upTo_" };
        String info = "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\t";
        return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: return new Bound();
      case 4: return new MessageFactory(10);
      case 5: return DEFAULT_INSTANCE;
      case 6: {
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (Bound.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }
}
