/*
 * Checks MessageSetSchema on Bound messages that hold only an unknown field. It covers the
 * serialized size in message-set item form, equality and hashing by unknown fields, fresh
 * instances, merging, and the null check on the extension schema.
 */
package com.google.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.cursor.Bound;
import org.junit.Test;

public class MessageSetSchemaTest {

    @Test
    public void messageSetSizeAndEqualityByUnknownFields() throws Exception {
        // Field 5 holding "ab" is unknown to Bound.
        byte[] bytes = {0x2a, 2, 'a', 'b'};
        Parser parser = Bound.getDefaultInstance().getParserForType();
        Object one = parser.parseFrom(bytes);
        // Two separate parses, so equality and hash must come from content, not identity.
        Object two = parser.parseFrom(bytes);
        MessageSetSchema schema = new MessageSetSchema(SchemaUtil.unknownFieldSetLiteSchema(), ExtensionSchemas.lite(),
                Bound.getDefaultInstance());

        // Item start and end tags 2, type id 5 as field 2: 2, "ab" as field 3: 4.
        assertEquals(8, schema.getSerializedSize(one));
        assertTrue(schema.equals(one, two));
        assertEquals(schema.hashCode(one), schema.hashCode(two));

        // newInstance gives a new message rather than the default instance, so it can be merged
        // into.
        Object fresh = schema.newInstance();
        assertNotSame(Bound.getDefaultInstance(), fresh);
        assertFalse(schema.equals(fresh, one));
        // Merging copies the unknown field of one into fresh, after which they compare equal.
        schema.mergeFrom(fresh, one);
        assertTrue(schema.equals(fresh, one));

        // The constructor rejects a null extension schema at once.
        assertThrows(NullPointerException.class,
                () -> new MessageSetSchema(SchemaUtil.unknownFieldSetLiteSchema(), null, Bound.getDefaultInstance()));
    }
}
