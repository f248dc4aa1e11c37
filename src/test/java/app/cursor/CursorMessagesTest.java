/*
 * Builds and parses the app.cursor protobuf messages, checking nested builders, field setters and
 * list setters against exact serialized bytes and a parse back to an equal message. It also checks
 * that the kind number given to MessageFactory decides which message type it yields.
 */
package app.cursor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.Int32Value;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class CursorMessagesTest {

    @Test
    public void spanHoldingRangeHoldingBoundRoundTrips() throws Exception {
        // Bound whose upTo_ holds the Int64Value 42, read by Bound's parser.
        Bound bound = (Bound) Bound.getDefaultInstance().getParserForType()
                .parseFrom(new byte[] {0x0a, 2, 0x08, 42});
        // The bound is parsed rather than built, and is nested two levels deep, range inside span,
        // before serializing.
        RangeBuilder range = new RangeBuilder();
        range.setBound(bound);
        SpanBuilder span = new SpanBuilder();
        span.setSpan(range);
        Span built = (Span) span.build();

        byte[] bytes = built.toByteArray();
        assertArrayEquals(new byte[] {0x0a, 6, 0x0a, 4, 0x0a, 2, 0x08, 42}, bytes);
        // Parsing the bytes with Span's own parser must give a message equal to the built one, so
        // writing and reading agree.
        assertEquals(built, Span.getDefaultInstance().getParserForType().parseFrom(bytes));
    }

    @Test
    public void filterLabelAndItemsFieldsRoundTrip() throws Exception {
        LabelBuilder label = new LabelBuilder();
        label.setText("x");
        FilterBuilder filter = new FilterBuilder();
        filter.setLabel(label);
        // setOrder takes an Int32Value builder, not a built message.
        filter.setOrder(Int32Value.newBuilder().setValue(7));
        filter.setOptions(Options.getDefaultInstance());
        Filter built = (Filter) filter.build();
        byte[] bytes = built.toByteArray();
        assertArrayEquals(new byte[] {0x0a, 3, 0x0a, 1, 'x', 0x22, 2, 0x08, 7, 0x32, 0}, bytes);
        assertEquals(built, Filter.getDefaultInstance().getParserForType().parseFrom(bytes));

        ItemsBuilder items = new ItemsBuilder();
        items.addItem(Item.getDefaultInstance());
        // setItems comes between two addItem calls, so the expected bytes fix whether it replaces
        // or extends the list added before it.
        items.setItems(new ArrayList<>(Arrays.asList(Item.getDefaultInstance(), Item.getDefaultInstance())));
        items.addItem(Item.getDefaultInstance());
        assertArrayEquals(new byte[] {0x0a, 0, 0x0a, 0, 0x0a, 0}, items.build().toByteArray());
    }

    @Test
    public void factoryPicksTheTypeOfItsKind() {
        // Kind 10 gives Bound's default instance, and kinds 16 and 0 build Token and Entry, so one
        // factory class serves several message types.
        assertSame(Bound.getDefaultInstance(), new MessageFactory(10).getDefaultInstanceForType());
        assertTrue(new MessageFactory(16).build() instanceof Token);
        assertTrue(new MessageFactory(0).build() instanceof Entry);
        // Bound hands out a MessageFactory as its builder.
        assertTrue(Bound.getDefaultInstance().newBuilderForType() instanceof MessageFactory);
    }
}
