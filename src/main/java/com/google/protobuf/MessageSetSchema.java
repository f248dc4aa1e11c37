/*
 * A protobuf Schema for message-set messages that works on the unknown fields of
 * GeneratedMessageLite messages. Size, equality, hashing and merging one message into another all
 * go to the message's UnknownFieldSetLite, and new instances are made from the default instance.
 * The two schemas and the default instance are given once at construction and shared by every
 * call, so one schema serves all messages of its type.
 */
package com.google.protobuf;

import util.ListHelper;

public final class MessageSetSchema implements Schema
{
    /**
     * Supplies the unknown-field operations for merging and freezing.
     */
    public final UnknownFieldSchema unknownFieldSchema;
    public final ExtensionSchema extensionSchema;
    public final MessageLite defaultInstance;
    
    public MessageSetSchema(final UnknownFieldSchema unknownFieldsSchema, final ExtensionSchema extensions, final MessageLite defaultInstance) {
        this.unknownFieldSchema = unknownFieldsSchema;
        if (extensions == null) {
            // A null extensions argument fails here with a NullPointerException.
            throw null;
        }
        this.extensionSchema = extensions;
        this.defaultInstance = defaultInstance;
    }
    
    @Override
    public final int getSerializedSize(final Object message) {
        // getClass() here only dereferences the field, so a null schema fails at once with a
        // NullPointerException.
        this.unknownFieldSchema.getClass();
        // The cast needs a GeneratedMessageLite; any other message fails with a
        // ClassCastException.
        final UnknownFieldSetLite unknownFields = ((GeneratedMessageLite)message).unknownFields;
        // The total is cached in unknownFields, so it is summed only once; the cache, the tags and
        // the values are private there, so the runtime's own getSerializedSizeAsMessageSet sums it.
        return unknownFields.getSerializedSizeAsMessageSet();
    }
    
    @Override
    public final void writeTo(final Object message, final Writer writer) {
        this.extensionSchema.getClass();
        ListHelper.checkValue(message);
        throw null;
    }
    
    @Override
    public final void mergeFrom(final Object message, final Object other) {
        // Delegated entirely to SchemaUtil, which merges the unknown fields of other into message.
        SchemaUtil.mergeUnknownFields(this.unknownFieldSchema, message, other);
    }
    
    @Override
    public final void mergeFrom(final Object o, final byte[] data, final int position, final int limit, final ArrayDecoders.Registers registers) {
        final GeneratedMessageLite message = (GeneratedMessageLite)o;
        // A message still holding the shared default UnknownFieldSetLite gets its own new one instead.
        if (message.unknownFields == UnknownFieldSetLite.getDefaultInstance()) {
            // The default set is shared by every message, so it is swapped for a fresh one before
            // anything is written to it.
            message.unknownFields = UnknownFieldSetLite.newInstance();
        }
        o.getClass();
        throw new ClassCastException();
    }
    
    @Override
    public final void makeImmutable(final Object message) {
        this.unknownFieldSchema.getClass();
        this.unknownFieldSchema.makeImmutable(message);
        this.extensionSchema.getClass();
        ListHelper.checkValue(message);
        throw null;
    }
    
    @Override
    public final boolean isInitialized(final Object message) {
        this.extensionSchema.getClass();
        ListHelper.checkValue(message);
        throw null;
    }
    
    @Override
    public final boolean equals(final Object message, final Object other) {
        // As above, getClass() only fails fast on a null schema.
        this.unknownFieldSchema.getClass();
        // Only the unknown fields are compared; the same holds for the hash in hashCode.
        return ((GeneratedMessageLite)message).unknownFields.equals(((GeneratedMessageLite)other).unknownFields);
    }
    
    @Override
    public final void mergeFrom(final Object message, final Reader reader, final ExtensionRegistryLite registry) {
        this.unknownFieldSchema.getClass();
        this.unknownFieldSchema.getBuilderFromMessage(message);
        this.extensionSchema.getClass();
        message.getClass();
        throw new ClassCastException();
    }
    
    @Override
    public final Object newInstance() {
        final MessageLite defaultInstance = this.defaultInstance;
        // buildPartial builds the message without checking that required fields are set.
        if (defaultInstance instanceof GeneratedMessageLite) {
            // A generated message gives a fresh mutable instance of the default's type directly,
            // without a builder.
            return ((GeneratedMessageLite)defaultInstance).newMutableInstance();
        }
        return defaultInstance.newBuilderForType().buildPartial();
    }
    
    @Override
    public final int hashCode(final Object message) {
        this.unknownFieldSchema.getClass();
        // Uses the same unknownFields as equals, so messages that are equal also hash equally.
        return ((GeneratedMessageLite)message).unknownFields.hashCode();
    }
}
