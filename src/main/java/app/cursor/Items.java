package app.cursor;

public final class Items extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
  private static final Items DEFAULT_INSTANCE = new Items();
  public static final int ITEMS_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<Item> items_ = emptyProtobufList();

  static {
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Items.class, DEFAULT_INSTANCE);
  }

  public static Items getDefaultInstance() { return DEFAULT_INSTANCE; }

  static void setItems(Items message, java.util.ArrayList<Item> values) {
    message.items_ = emptyProtobufList();
    message.ensureItemsIsMutable();
    addAll(values, message.items_);
  }

  static void addItem(Items message, Item value) {
    value.getClass();
    message.ensureItemsIsMutable();
    message.items_.add(value);
  }

  private void ensureItemsIsMutable() {
    if (!items_.isModifiable()) {
      items_ = mutableCopy(items_);
    }
  }

  private static volatile com.google.protobuf.Parser PARSER;

  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0: return (byte) 1;
      case 1: return null;
      case 2: {
        Object[] objects = { "items_", Item.class };
        String info = "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b";
        return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: return new Items();
      case 4: return new ItemsBuilder();
      case 5: return DEFAULT_INSTANCE;
      case 6: {
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (Items.class) {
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
