package app.cursor;

public final class Filter extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
  private static final Filter DEFAULT_INSTANCE = new Filter();
  public static final int LABEL_FIELD_NUMBER = 1;
  private Label label_;
  public static final int OFFSET_FIELD_NUMBER = 2;
  private Offset offset_;
  public static final int LIMIT_FIELD_NUMBER = 3;
  private Cursor limit_;
  public static final int ORDER_FIELD_NUMBER = 4;
  private com.google.protobuf.Int32Value order_;
  public static final int CURSOR_FIELD_NUMBER = 5;
  private Cursor cursor_;
  public static final int OPTIONS_FIELD_NUMBER = 6;
  private Options options_;

  static {
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Filter.class, DEFAULT_INSTANCE);
  }

  public static Filter getDefaultInstance() { return DEFAULT_INSTANCE; }

  static void setLabel(Filter message, Label value) {
    value.getClass();
    message.label_ = value;
  }

  static void setOffset(Filter message, Offset value) {
    value.getClass();
    message.offset_ = value;
  }

  static void setLimit(Filter message, Cursor value) {
    value.getClass();
    message.limit_ = value;
  }

  static void setOrder(Filter message, com.google.protobuf.Int32Value value) {
    value.getClass();
    message.order_ = value;
  }

  static void setCursor(Filter message, Cursor value) {
    value.getClass();
    message.cursor_ = value;
  }

  static void setOptions(Filter message, Options value) {
    value.getClass();
    message.options_ = value;
  }

  private static volatile com.google.protobuf.Parser PARSER;

  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0: return (byte) 1;
      case 1: return null;
      case 2: {
        Object[] objects = { "label_", "offset_", "limit_", "order_", "cursor_", "options_" };
        String info = "\0\u0006\0\0\u0001\u0006\u0006\0\0\0\u0001\t\u0002\t\u0003\t\u0004\t\u0005\t\u0006\t";
        return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: return new Filter();
      case 4: return new FilterBuilder();
      case 5: return DEFAULT_INSTANCE;
      case 6: {
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (Filter.class) {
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
