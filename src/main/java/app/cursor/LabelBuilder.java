/*
 * Builder for a Label message: both methods call copyOnWrite first, then pass the held instance to
 * a static Label helper.
 */
package app.cursor;

public final class LabelBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
  public LabelBuilder() {
    super(Label.getDefaultInstance());
  }

  public final void clearText() {
    copyOnWrite();
    Label.clear((Label)this.instance);
  }

  public final void setText(String value) {
    copyOnWrite();
    Label.setText((Label)this.instance, value);
  }
}
