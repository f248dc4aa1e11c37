package app.cursor;

public final class Range extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
  private static final Range DEFAULT_INSTANCE = new Range();
  public static final int BOUND_FIELD_NUMBER = 1;
  private Bound bound_;

  static {
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Range.class, DEFAULT_INSTANCE);
  }

  public static Range getDefaultInstance() { return DEFAULT_INSTANCE; }

  static void setBound(Range message, Bound value) {
    value.getClass();
    message.bound_ = value;
  }

  static void clear(Range message) {
    message.bound_ = null;
  }

  private static volatile com.google.protobuf.Parser PARSER;

  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0: return (byte) 1;
      case 1: return null;
      case 2: {
        Object[] objects = { "bound_" };
        String info = "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\t";
        return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: return new Range();
      case 4: return new RangeBuilder();
      case 5: return DEFAULT_INSTANCE;
      case 6: {
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (Range.class) {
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
