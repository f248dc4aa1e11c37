package app.cursor;

/**
 * Builder for Range; each mutation calls copyOnWrite before handing instance to Range.
 */
public final class RangeBuilder extends com.google.protobuf.G_2 implements com.google.protobuf.u0_2 {
  public RangeBuilder() {
    super(Range.getDefaultInstance());
  }

  public final void clear() {
    copyOnWrite();
    Range.clear((Range)this.instance);
  }

  public final void setBound(Bound __v) {
    copyOnWrite();
    Range.setBound((Range)this.instance, __v);
  }
}
