/*
 * Writes keyed fields into an Android Parcel and seeks through them within a window from start to
 * end. Each field starts with an int length and an int key. writeKey records header offsets in
 * positions and fills in the previous field's length when the next field begins. seekKey follows
 * those lengths from header to header. slice makes a child writer that shares the parcel and maps,
 * starting at the current data position.
 */
package parcel;

import util.ListHelper;
import collection.ValueMap;

import android.os.Parcel;
import android.util.SparseIntArray;

final public class ParcelWriter extends ParcelBase {
    final public Parcel parcel;
    final public SparseIntArray positions = new SparseIntArray();
    final public int start;
    final public int end;
    final public String prefix;

    public int currentKey = -1;
    public int key = -1;
    public int position;

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(),
                "", new ValueMap(), new ValueMap(), new ValueMap());
    }

    public ParcelWriter(Parcel parcel, int start, int end, String prefix,
                        ValueMap bindings, ValueMap aliases, ValueMap overrides) {
        super(bindings, aliases, overrides);
        this.parcel = parcel;
        this.start = start;
        this.end = end;
        this.position = this.start;
        this.prefix = prefix;
    }

    @Override
    public final ParcelWriter slice() {
        // The child ends at this writer's end when nothing has been read yet, otherwise at the
        // current seek position.
        return new ParcelWriter(this.parcel, this.parcel.dataPosition(),
                (this.position == this.start) ? this.end : this.position,
                ListHelper.concat(new StringBuilder(), this.prefix, "  "),
                this.bindings, this.aliases, this.overrides);
    }

    // Walks the field headers forward until the requested key is reached or passed.
    @Override
    public final boolean seekKey(int key) {
        while (this.position < this.end) {
            if (this.key == key) {
                return true;
            }
            // Keys compare as decimal strings, so the order is by text. At key 9, seeking 10
            // returns false because "9" > "10"; at key 10, seeking 9 keeps reading.
            if (String.valueOf(this.key).compareTo(
                    String.valueOf(key)) > 0) {
                return false;
            }
            int pos = this.position;
            this.parcel.setDataPosition(pos);
            int length = this.parcel.readInt();
            this.key = this.parcel.readInt();
            pos += length;
            this.position = pos;
        }
        return this.key == key;
    }

    // Back-fills the length of the previous field, then writes a new field header.
    @Override
    public final void writeKey(int key) {
        if (this.currentKey >= 0) {
            final int offset = this.positions.get(this.currentKey);
            final int position = this.parcel.dataPosition();
            this.parcel.setDataPosition(offset);
            // The length counts from the header start. A header at 100 (8 bytes) with a 12-byte
            // body gives 120 - 100 = 20, the same step seekKey adds to reach the next header.
            this.parcel.writeInt(position - offset);
            this.parcel.setDataPosition(position);
        }
        this.currentKey = key;
        this.positions.put(key, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(key);
    }
}
