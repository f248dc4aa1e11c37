/*
 * Checks that SimpleQuery.format prefixes a tag and falls back when the pattern fails, and that
 * construct throws a JsonIOException carrying the text given to the constructor.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonIOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbTest {

    @Test
    public void formatFormatsAndFallsBackOnABadPattern() {
        assertEquals("tag : 2 rows", SimpleQuery.format("tag", "%d rows", 2));
        assertEquals("tag : 100%", SimpleQuery.format("tag", "100%"));
        // A string cannot fill %d, so the pattern is kept as written and the argument is appended
        // in brackets.
        assertEquals("tag : %d rows [two]", SimpleQuery.format("tag", "%d rows", "two"));
    }

    @Test
    public void constructThrowsJsonIOExceptionWithItsText() {
        JsonIOException e = assertThrows(JsonIOException.class, () -> new SimpleQuery("Unable to create instance", 2, false).construct());
        assertEquals("Unable to create instance", e.getMessage());
    }
}
