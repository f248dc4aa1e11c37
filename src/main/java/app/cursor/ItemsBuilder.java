/*
 * Builder for an Items message: each method copies the held instance when needed, then passes it
 * to a static Items helper.
 */
package app.cursor;

import java.util.ArrayList;

public final class ItemsBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
  public ItemsBuilder() {
    super(Items.getDefaultInstance());
  }

  public final void setItems(ArrayList value) {
    copyOnWrite();
    Items.setItems((Items)this.instance, value);
  }

  public final void addItem(Item value) {
    copyOnWrite();
    Items.addItem((Items)this.instance, value);
  }
}
