package app.cursor;

public final class FilterBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
  public FilterBuilder() {
    super(Filter.getDefaultInstance());
  }

  public final void setLabel(LabelBuilder builderForValue) {
    copyOnWrite();
    Filter.setLabel((Filter)this.instance, (Label)builderForValue.build());
  }

  public final void setOffset(Offset value) {
    copyOnWrite();
    Filter.setOffset((Filter)this.instance, value);
  }

  /**
   * Limit and cursor both take a CursorBuilder, each storing the message built
   * from it here.
   */
  public final void setLimit(CursorBuilder builderForValue) {
    copyOnWrite();
    Filter.setLimit((Filter)this.instance, (Cursor)builderForValue.build());
  }

  /**
   * Stores the Int32Value that the builder builds at this call.
   */
  public final void setOrder(com.google.protobuf.Int32Value.Builder builderForValue) {
    copyOnWrite();
    Filter.setOrder((Filter)this.instance, (com.google.protobuf.Int32Value)builderForValue.build());
  }

  public final void setCursor(CursorBuilder builderForValue) {
    copyOnWrite();
    Filter.setCursor((Filter)this.instance, (Cursor)builderForValue.build());
  }

  public final void setOptions(Options value) {
    copyOnWrite();
    Filter.setOptions((Filter)this.instance, value);
  }
}
