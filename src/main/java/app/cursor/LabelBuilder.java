package app.cursor;

public final class LabelBuilder extends com.google.protobuf.G_2 implements com.google.protobuf.u0_2 {
  public LabelBuilder() {
    super(Label.getDefaultInstance());
  }

  /**
   * Both mutators call copyOnWrite before touching instance; keep that order.
   */
  public final void clear() {
    copyOnWrite();
    Label.clear((Label)this.instance);
  }

  public final void setText(String __v) {
    copyOnWrite();
    Label.setText((Label)this.instance, __v);
  }
}
