/*
 * Tests DoubleArrayList from inside its package, using its array-and-size constructor and its
 * array field. It covers list operations and immutability, equality and hashing by bit pattern
 * against indexOf by value, index checks and their messages, and how the backing array grows.
 */
package com.google.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import org.junit.Test;

public class DoubleArrayListTest {

    /**
     * Clones the values so the list never writes into the caller's array, and sets the size to the
     * array length, so the list starts full with no spare capacity.
     */
    private static DoubleArrayList of(double... values) {
        return new DoubleArrayList(values.clone(), values.length);
    }

    @Test
    public void listOperationsAndImmutability() {
        DoubleArrayList list = of(1.0, 2.0);
        list.add(1, 1.5);
        list.addDouble(3.0);
        // Adding an empty list changes nothing and returns false.
        assertFalse(list.addAll(of()));
        list.addAll(of(4.0));
        list.addAll(Arrays.asList(5.0));
        assertEquals(Arrays.asList(1.0, 1.5, 2.0, 3.0, 4.0, 5.0), list);
        assertEquals(2.0, list.set(2, 2.5));
        assertEquals(1.5, list.remove(1));
        // After the removal the list is 1.0, 2.5, 3.0, 4.0, 5.0, so clearing indexes 1 to 3 drops
        // 2.5 and 3.0.
        list.subList(1, 3).clear();
        assertEquals(of(1.0, 4.0, 5.0), list);
        assertEquals(2, list.indexOf(5.0));
        assertFalse(list.contains(9.0));

        // From here every mutator throws, and EMPTY_LIST throws without first being made
        // immutable.
        list.makeImmutable();
        assertThrows(UnsupportedOperationException.class, () -> list.addDouble(6.0));
        assertThrows(UnsupportedOperationException.class, () -> list.add(0, 6.0));
        assertThrows(UnsupportedOperationException.class, () -> list.addAll(of(6.0)));
        assertThrows(UnsupportedOperationException.class, () -> list.set(0, 6.0));
        assertThrows(UnsupportedOperationException.class, () -> list.remove(0));
        assertThrows(UnsupportedOperationException.class, () -> list.removeRange(0, 1));
        assertThrows(UnsupportedOperationException.class, () -> DoubleArrayList.EMPTY_LIST.addDouble(6.0));
        // The rejected calls left the contents as they were.
        assertEquals(of(1.0, 4.0, 5.0), list);
    }

    @Test
    public void equalsAndHashCodeByBitPatternIndexOfByValue() {
        // Equality compares bit patterns: NaN equals NaN and 0.0 differs from -0.0, while the hash
        // matches that of a list of boxed Doubles.
        assertEquals(of(Double.NaN), of(Double.NaN));
        assertNotEquals(of(0.0), of(-0.0));
        assertEquals(Arrays.asList(Double.NaN, -0.0).hashCode(), of(Double.NaN, -0.0).hashCode());
        assertEquals(of(1.0), Arrays.asList(1.0));
        // indexOf compares by value instead, so NaN is never found and 0.0 matches -0.0.
        assertEquals(-1, of(Double.NaN).indexOf(Double.NaN));
        assertEquals(0, of(-0.0).indexOf(0.0));
    }

    @Test
    public void indexRules() {
        DoubleArrayList list = of(1.0, 2.0);
        IndexOutOfBoundsException e = assertThrows(IndexOutOfBoundsException.class, () -> list.get(2));
        assertEquals("Index:2, Size:2", e.getMessage());
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> list.set(2, 0.0));
        assertThrows(IndexOutOfBoundsException.class, () -> list.remove(2));
        assertThrows(IndexOutOfBoundsException.class, () -> list.add(-1, 0.0));
        // Inserting at the size is allowed but one past it is not, and the message takes the same
        // form as in get.
        e = assertThrows(IndexOutOfBoundsException.class, () -> list.add(3, 0.0));
        assertEquals("Index:3, Size:2", e.getMessage());
        // A range whose end is below its start is rejected.
        assertThrows(IndexOutOfBoundsException.class, () -> list.removeRange(1, 0));
        // A null Double fails on unboxing before any insert.
        assertThrows(NullPointerException.class, () -> list.add(0, null));
        list.add(2, 3.0);
        assertEquals(3.0, list.remove(2));
        assertEquals(of(1.0, 2.0), list);
    }

    @Test
    public void capacityRules() {
        DoubleArrayList list = of(1.0, 2.0);
        // A copy cannot have less room than the list's size.
        assertThrows(IllegalArgumentException.class, () -> list.mutableCopyWithCapacity(1));
        DoubleArrayList copy = (DoubleArrayList) list.mutableCopyWithCapacity(5);
        assertEquals(5, copy.array.length);
        copy.addDouble(3.0);
        assertEquals(of(1.0, 2.0), list);
        ((DoubleArrayList) DoubleArrayList.EMPTY_LIST.mutableCopyWithCapacity(0)).addDouble(1.0);

        // From a full capacity of 2, one add grows the array to 4.
        list.addDouble(3.0);
        assertEquals(4, list.array.length);
        // Appending the list to itself needs room for 6 in an array of 4; the array becomes
        // exactly 6 and the appended values are the original three.
        list.addAll(list);
        assertEquals(6, list.array.length);
        assertEquals(of(1.0, 2.0, 3.0, 1.0, 2.0, 3.0), list);

        // Size Integer.MAX_VALUE - 1 plus 2 overflows int, and addAll throws OutOfMemoryError
        // instead of storing a negative size.
        DoubleArrayList huge = new DoubleArrayList(new double[0], Integer.MAX_VALUE - 1);
        assertThrows(OutOfMemoryError.class, () -> huge.addAll(of(1.0, 2.0)));
    }
}
