package app.cursor;

public final class SpanBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
  public SpanBuilder() {
    super(Span.getDefaultInstance());
  }

  /**
   * Takes a builder and stores the Range its build returns at this call.
   */
  public final void setSpan(RangeBuilder builderForValue) {
    copyOnWrite();
    Span.setSpan((Span)this.instance, (Range)builderForValue.build());
  }

  public final void setRange(Filter value) {
    copyOnWrite();
    Span.setRange((Span)this.instance, value);
  }
}
