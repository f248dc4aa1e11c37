package app.cursor;

public final class FilterBuilder extends com.google.protobuf.G_2 implements com.google.protobuf.u0_2 {
  public FilterBuilder() {
    super(Filter.getDefaultInstance());
  }

  public final void setLabel(LabelBuilder builderForValue) {
    copyOnWrite();
    Filter.setLabel((Filter)this.instance, (Label)builderForValue.build_2());
  }

  public final void setOffset(Offset __v) {
    copyOnWrite();
    Filter.setOffset((Filter)this.instance, __v);
  }

  /**
   * Limit and cursor both take a UserAttributesCallbackBuilder, each storing the message built
   * from it here.
   */
  public final void setLimit(UserAttributesCallbackBuilder builderForValue) {
    copyOnWrite();
    Filter.setLimit((Filter)this.instance, (UserAttributesCallback)builderForValue.build_2());
  }

  /**
   * The built message is cast to N_2, so a builder yielding another type throws
   * ClassCastException.
   */
  public final void setOrder(com.google.protobuf.M_2 builderForValue) {
    copyOnWrite();
    Filter.setOrder((Filter)this.instance, (com.google.protobuf.N_2)builderForValue.build_2());
  }

  public final void setCursor(UserAttributesCallbackBuilder builderForValue) {
    copyOnWrite();
    Filter.setCursor((Filter)this.instance, (UserAttributesCallback)builderForValue.build_2());
  }

  public final void setOptions(Options __v) {
    copyOnWrite();
    Filter.setOptions((Filter)this.instance, __v);
  }
}
