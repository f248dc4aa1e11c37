package app.cursor;

public final class Label extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
  private static final Label DEFAULT_INSTANCE = new Label();
  public static final int TEXT_FIELD_NUMBER = 1;
  private String text_ = "";

  static {
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Label.class, DEFAULT_INSTANCE);
  }

  public static Label getDefaultInstance() { return DEFAULT_INSTANCE; }

  static void setText(Label message, String value) {
    value.getClass();
    message.text_ = value;
  }

  static void clear(Label message) {
    message.text_ = DEFAULT_INSTANCE.text_;
  }

  private static volatile com.google.protobuf.Parser PARSER;

  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0: return (byte) 1;
      case 1: return null;
      case 2: {
        Object[] objects = { "text_" };
        String info = "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0208";
        return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: return new Label();
      case 4: return new LabelBuilder();
      case 5: return DEFAULT_INSTANCE;
      case 6: {
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (Label.class) {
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
