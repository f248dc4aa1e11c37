/*
 * Abstract parcel of keyed fields: writeKey encodes a key, seekKey locates it, and slice makes a
 * parcel over the fields that follow. The three maps are public and final, and slices share the
 * same map instances with the parcel they came from.
 */
package parcel;

import collection.ValueMap;

/**
 * A parcel of keyed fields. Subclasses say how a field's key is written and found again.
 */
public abstract class ParcelBase {
    public final ValueMap bindings;
    public final ValueMap aliases;
    public final ValueMap overrides;

    public ParcelBase(ValueMap bindings, ValueMap aliases, ValueMap overrides) {
        this.bindings = bindings;
        this.aliases = aliases;
        this.overrides = overrides;
    }

    // A parcel over the fields that follow, sharing these maps.
    public abstract ParcelBase slice();

    // True when the field of this key is found; the parcel then stands at its payload.
    public abstract boolean seekKey(int key);

    // Starts the field of this key.
    public abstract void writeKey(int key);
}
