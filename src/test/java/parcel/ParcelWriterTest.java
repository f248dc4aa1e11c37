/*
 * Setup writes keys 1, 3 and 5 through ParcelWriter.writeKey, each followed by a plain int of the
 * key times 100, and rewinds the parcel. Each test then reads through a fresh ParcelWriter,
 * expecting seekKey to report whether it found the key and to leave the parcel at that key's
 * value.
 */
package parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelWriterTest {
    private Parcel parcel;

    @Before
    public void writeFields() {
        parcel = Parcel.obtain();
        ParcelWriter writer = new ParcelWriter(parcel);
        writer.writeKey(1);
        parcel.writeInt(100);
        writer.writeKey(3);
        parcel.writeInt(300);
        writer.writeKey(5);
        parcel.writeInt(500);
        // Writing leaves the position at the end, so reads would find nothing without this rewind.
        parcel.setDataPosition(0);
    }

    @After
    public void recycle() {
        parcel.recycle();
    }

    @Test
    public void eachKeyIsFoundWithItsValue() {
        ParcelWriter reader = new ParcelWriter(parcel);
        assertTrue(reader.seekKey(1));
        assertEquals(100, parcel.readInt());
        assertTrue(reader.seekKey(3));
        assertEquals(300, parcel.readInt());
        assertTrue(reader.seekKey(5));
        assertEquals(500, parcel.readInt());
    }

    @Test
    public void anAbsentKeyStopsAtTheNextOneWhichStaysReadable() {
        ParcelWriter reader = new ParcelWriter(parcel);
        assertFalse(reader.seekKey(2));
        assertTrue(reader.seekKey(3));
        assertEquals(300, parcel.readInt());
    }
}
