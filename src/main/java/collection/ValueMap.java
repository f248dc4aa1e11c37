package collection;

import java.util.HashMap;

/**
 * A map of names to values, shared by a parcel and its slices.
 */
public class ValueMap extends HashMap<String, Object> {
}
