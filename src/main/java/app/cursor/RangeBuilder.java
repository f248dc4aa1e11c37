/*
 * Builder for a Range message that holds a Bound: both methods call copyOnWrite first, then pass
 * the held instance to a static Range helper.
 */
package app.cursor;

public final class RangeBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
  public RangeBuilder() {
    super(Range.getDefaultInstance());
  }

  public final void clearBound() {
    copyOnWrite();
    Range.clear((Range)this.instance);
  }

  public final void setBound(Bound value) {
    copyOnWrite();
    Range.setBound((Range)this.instance, value);
  }
}
