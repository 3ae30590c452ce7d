/*
 * Holds one protobuf message with six optional fields numbered 1 to 6, plus its extensions and any
 * unknown fields, which are kept as raw bytes. Four of the fields are int32 and two are nested
 * ProtoBuf.Type messages. The parser builds instances from a CodedInputStream, the Builder sets
 * fields and produces instances, and writeTo together with getSerializedSize emits them again. A
 * single int, bitField0, records which fields are present, and the has methods, the writer, the
 * size calculation and buildPartial all read that mask. As a result, a field set to 0 and a field
 * never set differ only by its bit.
 */
package unnamed;

import java.io.IOException;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.*;

public final class ProtoRecord extends
        GeneratedMessageLite.ExtendableMessage<ProtoRecord> implements ProtoRecordOrBuilder {

    /**
     * Built once in the static block, with every field at its default and no presence bits set.
     * Builder.mergeFrom returns early when it is handed this exact object.
     */
    public static final ProtoRecord defaultInstance;

    public static ProtoRecord getDefaultInstance() {
        return defaultInstance;
    }

    public ProtoRecord getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Bytes of fields that this class does not recognise, kept so that writeTo can emit them again
     * unchanged.
     */
    public final ByteString unknownFields;

    public ProtoRecord(GeneratedMessageLite.ExtendableBuilder<ProtoRecord, ?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The static block builds defaultInstance with this constructor and calls initFields
     * afterwards.
     */
    public ProtoRecord(boolean noInit) {
        this.unknownFields = ByteString.EMPTY;
    }

    public ProtoRecord(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        // Unrecognised fields are copied into this buffer as they are read. The finally block then
        // freezes the buffer into unknownFields, even when parsing fails.
        ByteString.Output unknownFields = ByteString.newOutput();
        CodedOutputStream output =
                CodedOutputStream.newInstance(unknownFields, 1);
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                // Each tag combines the field number and wire type as number * 8 + type. Tags 8
                // and 16 are varint fields 1 and 2, and 26 is field 3 as a length-delimited
                // message (3 * 8 + 2). Tag 34 is field 4, and 40 and 48 are varint fields 5 and 6.
                // Tag 0 means the input is exhausted.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField returns false at an end-group tag, which also ends
                        // this message.
                        if (!parseUnknownField(input, output,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        bitField0 |= 0x00000001;
                        first_ = input.readInt32();
                        break;
                    }
                    case 16: {
                        bitField0 |= 0x00000002;
                        second_ = input.readInt32();
                        break;
                    }
                    case 26: {
                        ProtoBuf.Type.Builder subBuilder = null;
                        // When field 3 appears more than once in the input, the new value is
                        // merged into the earlier one rather than replacing it, as protobuf
                        // requires for message fields.
                        if (((bitField0 & 0x00000004) == 0x00000004)) {
                            subBuilder = firstSub_.toBuilder();
                        }
                        firstSub_ = input.readMessage(ProtoBuf.Type.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(firstSub_);
                            firstSub_ = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x00000004;
                        break;
                    }
                    case 34: {
                        ProtoBuf.Type.Builder subBuilder = null;
                        if (((bitField0 & 0x00000010) == 0x00000010)) {
                            subBuilder = secondSub_.toBuilder();
                        }
                        secondSub_ = input.readMessage(ProtoBuf.Type.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(secondSub_);
                            secondSub_ = subBuilder.buildPartial();
                        }
                        bitField0 |= 0x00000010;
                        break;
                    }
                    case 40: {
                        bitField0 |= 0x00000008;
                        third_ = input.readInt32();
                        break;
                    }
                    case 48: {
                        bitField0 |= 0x00000020;
                        fourth_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so that Builder.mergeFrom can
            // still keep what was read.
            e.setUnfinishedMessage(this);
            throw e;
        } catch (IOException e) {
            // Other I/O failures are wrapped, so callers see one exception type with the partial
            // message attached.
            InvalidProtocolBufferException ex = new InvalidProtocolBufferException(e.getMessage());
            ex.setUnfinishedMessage(this);
            throw ex;
        } finally {
            try {
                output.flush();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFields.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    @Override
    public Parser<ProtoRecord> getParserForType() {
        return parser;
    }

    /**
     * The presence bits are 0x1 for first_, 0x2 for second_, 0x4 for firstSub_, 0x8 for third_,
     * 0x10 for secondSub_ and 0x20 for fourth_. For fields 3, 4 and 5 the bit order does not
     * follow the field numbers.
     */
    public int bitField0;
    public int first_;

    public boolean hasFirst() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public int getFirst() {
        return first_;
    }

    public int second_;

    public boolean hasSecond() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }

    public int getSecond() {
        return second_;
    }

    public ProtoBuf.Type firstSub_;

    public boolean hasFirstSub() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }

    public ProtoBuf.Type getFirstSub() {
        return firstSub_;
    }

    public int third_;

    public boolean hasThird() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }

    public int getThird() {
        return third_;
    }

    public ProtoBuf.Type secondSub_;

    public boolean hasSecondSub() {
        return ((bitField0 & 0x00000010) == 0x00000010);
    }

    public ProtoBuf.Type getSecondSub() {
        return secondSub_;
    }

    public int fourth_;

    public boolean hasFourth() {
        return ((bitField0 & 0x00000020) == 0x00000020);
    }

    public int getFourth() {
        return fourth_;
    }

    public final void initFields() {
        first_ = 0;
        second_ = 0;
        firstSub_ = ProtoBuf.Type.getDefaultInstance();
        third_ = 0;
        secondSub_ = ProtoBuf.Type.getDefaultInstance();
        fourth_ = 0;
    }

    /**
     * -1 means not yet checked, 0 means false and 1 means true; the first call caches the answer.
     */
    public byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Field 2 is the one field that must be present. Nested messages are checked only when
        // present, and then they must be initialized themselves.
        if (!hasSecond()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (hasFirstSub()) {
            if (!getFirstSub().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasSecondSub()) {
            if (!getSecondSub().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (!extensionsAreInitialized()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches this message's size, and through computeMessageSize the sizes of the
        // nested messages, before any bytes are written.
        getSerializedSize();
        GeneratedMessageLite.ExtendableMessage.ExtensionWriter extensionWriter =
                newExtensionWriter();
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, first_);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, second_);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeMessage(3, firstSub_);
        }
        // Fields are written in field-number order, so secondSub_ (field 4, bit 0x10) comes before
        // third_ (field 5, bit 0x8).
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            output.writeMessage(4, secondSub_);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.writeInt32(5, third_);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            output.writeInt32(6, fourth_);
        }
        // Extensions numbered below 200 are written here, and the unknown bytes go last.
        extensionWriter.writeUntil(200, output);
        output.writeRawBytes(unknownFields);
    }

    /**
     * Stays -1 until getSerializedSize first runs; later calls return the cached value without
     * recounting.
     */
    public int memoizedSerializedSize = -1;

    /**
     * For example, a message with only field 2 set to 5, and no extensions or unknown bytes, has
     * size 2: one byte for tag 16 and one for the varint 5.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

      {
            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, first_);
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt32Size(2, second_);
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeMessageSize(3, firstSub_);
            }
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeMessageSize(4, secondSub_);
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeInt32Size(5, third_);
            }
            if (((bitField0 & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeInt32Size(6, fourth_);
            }
            size += extensionsSerializedSize();
            size += unknownFields.size();
            memoizedSerializedSize = size;
            return size;
        }
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public Builder toBuilder() {
        return newBuilder(this);
    }

    public static Builder newBuilder() {
        return Builder.newBuilder();
    }

    public static Builder newBuilder(ProtoRecord prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.ExtendableBuilder<
                    ProtoRecord, Builder>
            implements ProtoRecordOrBuilder {
        public Builder() {
            super();
            initBuilder();
        }

        public static Builder newBuilder() {
            return create();
        }

        public static Builder create() {
            return new Builder();
        }

        /**
         * Copies the builder by building a partial message from it and merging that into a new
         * builder.
         */
        public Builder clone() {
            return create().mergeFrom(buildPartial());
        }

        public ProtoRecord getDefaultInstanceForType() {
            return ProtoRecord.getDefaultInstance();
        }

        public final boolean isInitialized() {
            return buildPartial().isInitialized();
        }

        /**
         * Throws when field 2 is missing or a present nested message is incomplete; buildPartial
         * skips this check.
         */
        public ProtoRecord build() {
            ProtoRecord result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        public ProtoRecord buildPartial() {
            ProtoRecord result = new ProtoRecord(this);
            // Values are copied whatever the mask says, but only the set bits carry over. An unset
            // field therefore keeps its value, yet its has method returns false.
            int from_bitField0_ = bitField0;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                to_bitField0_ |= 0x00000001;
            }
            result.first_ = first_;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                to_bitField0_ |= 0x00000002;
            }
            result.second_ = second_;
            if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                to_bitField0_ |= 0x00000004;
            }
            result.firstSub_ = firstSub_;
            if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                to_bitField0_ |= 0x00000008;
            }
            result.third_ = third_;
            if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                to_bitField0_ |= 0x00000010;
            }
            result.secondSub_ = secondSub_;
            if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                to_bitField0_ |= 0x00000020;
            }
            result.fourth_ = fourth_;
            result.bitField0 = to_bitField0_;
            return result;
        }

        public Builder mergeFrom(ProtoRecord other) {
            // This is an identity check against the shared default instance; merging it would add
            // nothing, so it is skipped.
            if (other == ProtoRecord.getDefaultInstance())
                return this;
            if (other.hasFirst()) {
                setFirst(other.getFirst());
            }
            if (other.hasSecond()) {
                setSecond(other.getSecond());
            }
            if (other.hasFirstSub()) {
                setFirstSub(other.getFirstSub());
            }
            if (other.hasThird()) {
                setThird(other.getThird());
            }
            if (other.hasSecondSub()) {
                setSecondSub(other.getSecondSub());
            }
            if (other.hasFourth()) {
                setFourth(other.getFourth());
            }
            mergeExtensionFields(other);
            // Unknown bytes are appended, with this builder's bytes first and then other's.
            setUnknownFields(getUnknownFields().concat(other.unknownFields));
            return this;
        }

        public Builder mergeFrom(CodedInputStream input,
                                 ExtensionRegistryLite extensionRegistry)
                throws IOException {
            ProtoRecord parsedMessage = null;
            try {
                parsedMessage = ProtoRecord.parser.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the finally block still merges the partial message before the
                // exception is passed on.
                parsedMessage = (ProtoRecord) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public int bitField0;

        public int first_;

        public Builder setFirst(int value) {
            bitField0 |= 0x00000001;
            first_ = value;

            return this;
        }


        public int second_;

        public Builder setSecond(int value) {
            bitField0 |= 0x00000002;
            second_ = value;

            return this;
        }


        public ProtoBuf.Type firstSub_ = ProtoBuf.Type.getDefaultInstance();

        public Builder setFirstSub(ProtoBuf.Type value) {
            // Setting the field again when it already holds a non-default message merges the new
            // value into it, field by field, instead of replacing it.
            if (((bitField0 & 0x00000004) == 0x00000004) &&
                    firstSub_ != ProtoBuf.Type.getDefaultInstance()) {
                firstSub_ =
                        ProtoBuf.Type.newBuilder(firstSub_).mergeFrom(value).buildPartial();
            } else {
                firstSub_ = value;
            }
            bitField0 |= 0x00000004;
            return this;
        }

        public int third_;

        public Builder setThird(int value) {
            bitField0 |= 0x00000008;
            third_ = value;

            return this;
        }


        public ProtoBuf.Type secondSub_ = ProtoBuf.Type.getDefaultInstance();

        public Builder setSecondSub(ProtoBuf.Type value) {
            if (((bitField0 & 0x00000010) == 0x00000010) &&
                    secondSub_ != ProtoBuf.Type.getDefaultInstance()) {
                secondSub_ =
                        ProtoBuf.Type.newBuilder(secondSub_).mergeFrom(value).buildPartial();
            } else {
                secondSub_ = value;
            }
            bitField0 |= 0x00000010;
            return this;
        }

        public int fourth_;

        public Builder setFourth(int value) {
            bitField0 |= 0x00000020;
            fourth_ = value;

            return this;
        }

        /**
         * Empty; the constructor calls it, and there is nothing to set up.
         */
        public final void initBuilder() {
        }

    }

    static {
        defaultInstance = new ProtoRecord(true);
        defaultInstance.initFields();
    }

    /**
     * The public parseFrom methods of AbstractParser also check isInitialized, while
     * parsePartialFrom returns the freshly parsed message unchecked.
     */
    public static Parser<ProtoRecord> parser = new AbstractParser<ProtoRecord>() {
        @Override
        public ProtoRecord parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ProtoRecord(input, extensionRegistry);
        }
    };
}
