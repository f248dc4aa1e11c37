package app.cursor;

public final class Span extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
  private static final Span DEFAULT_INSTANCE = new Span();
  public static final int SPAN_FIELD_NUMBER = 1;
  private Range span_;
  public static final int RANGE_FIELD_NUMBER = 2;
  private Filter range_;

  static {
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Span.class, DEFAULT_INSTANCE);
  }

  public static Span getDefaultInstance() { return DEFAULT_INSTANCE; }

  static void setSpan(Span message, Range value) {
    value.getClass();
    message.span_ = value;
  }

  static void setRange(Span message, Filter value) {
    value.getClass();
    message.range_ = value;
  }

  private static volatile com.google.protobuf.Parser PARSER;

  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0: return (byte) 1;
      case 1: return null;
      case 2: {
        Object[] objects = { "span_", "range_" };
        String info = "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\t\u0002\t";
        return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: return new Span();
      case 4: return new SpanBuilder();
      case 5: return DEFAULT_INSTANCE;
      case 6: {
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (Span.class) {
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
