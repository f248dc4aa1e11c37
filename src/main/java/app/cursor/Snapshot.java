/*
 * Snapshot is a field-less protobuf-lite message. Its single override, dynamicMethod, answers the
 * runtime's MethodToInvoke requests: initialization state, schema info, new instance, builder,
 * default instance and a lazily created, cached parser.
 */
package app.cursor;

public final class Snapshot extends com.google.protobuf.GeneratedMessageLite implements com.google.protobuf.MessageLiteOrBuilder {
  private static final Snapshot DEFAULT_INSTANCE = new Snapshot();

  static {
    // Runs once at class load so the runtime can find this default instance by class.
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Snapshot.class, DEFAULT_INSTANCE);
  }

  public static Snapshot getDefaultInstance() { return DEFAULT_INSTANCE; }

  private static volatile com.google.protobuf.Parser PARSER;

  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      // The constant 1 marks every instance as initialized.
      case 0: return (byte) 1;
      case 1: return null;
      case 2: {
        Object[] objects = null;
        String info = "\0\0";
        return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: return new Snapshot();
      case 4: return new MessageFactory(12);
      case 5: return DEFAULT_INSTANCE;
      case 6: {
        com.google.protobuf.Parser parser = PARSER;
        // Only the first caller, under the class lock, creates the parser; others reuse the cached
        // one.
        if (parser == null) {
          synchronized (Snapshot.class) {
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
