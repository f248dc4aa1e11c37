package app.cursor;

public final class SpanBuilder extends com.google.protobuf.G_2 implements com.google.protobuf.u0_2 {
  public SpanBuilder() {
    super(Span.getDefaultInstance());
  }

  /**
   * Takes a builder and stores the Range its build_2 returns at this call.
   */
  public final void setSpan(RangeBuilder builderForValue) {
    copyOnWrite();
    Span.setSpan((Span)this.instance, (Range)builderForValue.build_2());
  }

  public final void setRange(Filter __v) {
    copyOnWrite();
    Span.setRange((Span)this.instance, __v);
  }
}
