package com.sollerix.android.calendar365.calendar.proto;

/**
 * Holder for the lite protobuf message classes of this package. Each message keeps a presence bit
 * per optional or required field, a builder, and wire code for fixed field numbers.
 */
public final class RiliProtos {

    public interface ProtoNoteOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {
    }
    /**
     * Immutable note message. Fields 1 to 13 map one to one onto bits 0x1 to 0x1000 of bitField0_.
     * Fields 1, 2 and 3 (createdAt, updatedAt, eventTime) are required.
     */
    public  static final class ProtoNote extends
            com.google.protobuf.GeneratedMessageLite implements
            ProtoNoteOrBuilder {
        // Use ProtoNote.newBuilder() to construct.
        private ProtoNote(ProtoNoteBuilder builder) {
            super(builder);
        }
        /**
         * Used only for the default instance. Fields stay unset until the static block calls
         * initFields.
         */
        private ProtoNote(boolean noInit) {}

        /**
         * Shared empty instance. It has no presence bits set, so every has method returns false
         * and every getter returns 0 or "".
         */
        private static final ProtoNote defaultInstance;
        public static ProtoNote getDefaultInstance() {
            return defaultInstance;
        }

        public ProtoNote getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Presence bits for this message. A getter still returns the default value when its bit is
         * clear, so callers must check has first to tell unset from zero.
         */
        private int bitField0_;
        private long createdAt_;
        public boolean hasCreatedAt() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getCreatedAt() {
            return createdAt_;
        }

        private long updatedAt_;
        public boolean hasUpdatedAt() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public long getUpdatedAt() {
            return updatedAt_;
        }

        private long eventTime_;
        public boolean hasEventTime() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public long getEventTime() {
            return eventTime_;
        }

        /**
         * Holds either a String or a ByteString. Parsing stores raw bytes, and the first get or
         * serialize converts the value and caches the result.
         */
        private java.lang.Object title_;
        public boolean hasTitle() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        // Decodes the stored bytes and caches the string when they are valid UTF-8.
        public java.lang.String getTitle() {
            // A value that is not a String here can only be a ByteString, from parsing or from an
            // earlier getTitleBytes call.
            java.lang.Object ref = title_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                // Invalid UTF-8 is not cached. The raw bytes stay in place, so reserializing
                // writes the original bytes, while each getTitle call decodes again with
                // replacement characters.
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    title_ = s;
                }
                return s;
            }
        }
        // Encodes the stored string once and caches the bytes for serialization.
        private com.google.protobuf.ByteString getTitleBytes() {
            java.lang.Object ref = title_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                title_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object content_;
        public boolean hasContent() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public java.lang.String getContent() {
            java.lang.Object ref = content_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    content_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getContentBytes() {
            java.lang.Object ref = content_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                content_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private long startTime_;
        public boolean hasStartTime() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public long getStartTime() {
            return startTime_;
        }

        private int repeatType_;
        public boolean hasRepeatType() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public int getRepeatType() {
            return repeatType_;
        }

        private int repeatInterval_;
        public boolean hasRepeatInterval() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public int getRepeatInterval() {
            return repeatInterval_;
        }

        private long alarmTime_;
        public boolean hasAlarmTime() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public long getAlarmTime() {
            return alarmTime_;
        }

        private long remindTime_;
        public boolean hasRemindTime() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public long getRemindTime() {
            return remindTime_;
        }

        private java.lang.Object location_;
        public boolean hasLocation() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        public java.lang.String getLocation() {
            java.lang.Object ref = location_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    location_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getLocationBytes() {
            java.lang.Object ref = location_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                location_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private int colorIndex_;
        public boolean hasColorIndex() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        public int getColorIndex() {
            return colorIndex_;
        }

        private java.lang.Object tag_;
        public boolean hasTag() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        public java.lang.String getTag() {
            java.lang.Object ref = tag_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    tag_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getTagBytes() {
            java.lang.Object ref = tag_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                tag_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Gives the default instance its empty values. The presence bits are untouched, so nothing
         * here counts as set.
         */
        private void initFields() {
            createdAt_ = 0L;
            updatedAt_ = 0L;
            eventTime_ = 0L;
            title_ = "";
            content_ = "";
            startTime_ = 0L;
            repeatType_ = 0;
            repeatInterval_ = 0;
            alarmTime_ = 0L;
            remindTime_ = 0L;
            location_ = "";
            colorIndex_ = 0;
            tag_ = "";
        }
        // -1 = not computed yet, 0 = missing required fields, 1 = initialized
        private byte memoizedIsInitialized = -1;
        /**
         * Checks only required fields: createdAt, updatedAt and eventTime. An explicit 0 counts as
         * present, because only the bit is tested.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasCreatedAt()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUpdatedAt()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasEventTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in ascending field-number order, skipping any field whose presence bit is
         * clear.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Fills the size cache first. This also converts string fields to their cached byte
            // form before the write loop reads them.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Tag for field 1 with varint wire type. Negative int64 values always take 10
                // bytes.
                output.writeInt64(1, createdAt_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, updatedAt_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, eventTime_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                // Length-delimited field 4. An empty title set explicitly is still written, as a
                // tag and a zero length.
                output.writeBytes(4, getTitleBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getContentBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt64(6, startTime_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt32(7, repeatType_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeInt32(8, repeatInterval_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeInt64(9, alarmTime_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeInt64(10, remindTime_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeBytes(11, getLocationBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeInt32(12, colorIndex_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeBytes(13, getTagBytes());
            }
        }

        /**
         * -1 means not computed. Caching is valid only because a built message never changes.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Must count exactly the fields writeTo emits, under the same bit checks. Otherwise
         * enclosing messages get wrong length prefixes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Example: createdAt = 1 costs 1 tag byte plus 1 varint byte, so it adds 2.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(1, createdAt_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(2, updatedAt_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(3, eventTime_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(4, getTitleBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(5, getContentBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(6, startTime_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(7, repeatType_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(8, repeatInterval_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(9, alarmTime_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(10, remindTime_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(11, getLocationBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(12, colorIndex_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(13, getTagBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Hands Java serialization to the protobuf base class, which writes the message in its
         * wire form.
         */
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Starts an empty builder with no fields present.
         */
        public static ProtoNoteBuilder newBuilder() { return ProtoNoteBuilder.create(); }
        public ProtoNoteBuilder newBuilderForType() { return newBuilder(); }
        /**
         * Copies every present field of prototype into a fresh builder.
         */
        public static ProtoNoteBuilder newBuilder(ProtoNote prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public ProtoNoteBuilder toBuilder() { return newBuilder(this); }

        /**
         * Mutable builder for ProtoNote. It keeps its own copy of every field and its own presence
         * bits.
         */
        public static final class ProtoNoteBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<ProtoNote, ProtoNoteBuilder>
                implements ProtoNoteOrBuilder {
            private ProtoNoteBuilder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static ProtoNoteBuilder create() {
                return new ProtoNoteBuilder();
            }

            /**
             * Resets every field to its default and clears its presence bit, so hasX returns false
             * again.
             */
            public ProtoNoteBuilder clear() {
                super.clear();
                createdAt_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                updatedAt_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                eventTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                title_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                content_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                startTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000020);
                repeatType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                repeatInterval_ = 0;
                bitField0_ = (bitField0_ & ~0x00000080);
                alarmTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000100);
                remindTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000200);
                location_ = "";
                bitField0_ = (bitField0_ & ~0x00000400);
                colorIndex_ = 0;
                bitField0_ = (bitField0_ & ~0x00000800);
                tag_ = "";
                bitField0_ = (bitField0_ & ~0x00001000);
                return this;
            }

            /**
             * Copies through buildPartial, so the clone gets only the fields present in this
             * builder.
             */
            public ProtoNoteBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ProtoNote getDefaultInstanceForType() {
                return ProtoNote.getDefaultInstance();
            }

            /**
             * Throws if any required field (createdAt, updatedAt, eventTime) was never set.
             */
            public ProtoNote build() {
                ProtoNote result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Builds without checking required fields. Used for nested parsing and for cloning.
             */
            public ProtoNote buildPartial() {
                ProtoNote result = new ProtoNote(this);
                // Copies each presence bit to the result one by one. Here the builder and message
                // bit layouts are identical.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Values are copied whether or not their bit is set. An unset field carries its
                // default.
                result.createdAt_ = createdAt_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.updatedAt_ = updatedAt_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.eventTime_ = eventTime_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.title_ = title_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.content_ = content_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.startTime_ = startTime_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.repeatType_ = repeatType_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.repeatInterval_ = repeatInterval_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.alarmTime_ = alarmTime_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.remindTime_ = remindTime_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.location_ = location_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.colorIndex_ = colorIndex_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.tag_ = tag_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Overwrites only the fields that other has present. Fields absent in other keep their
             * current builder values.
             */
            public ProtoNoteBuilder mergeFrom(ProtoNote other) {
                // Merging the default instance changes nothing, so it returns at once.
                if (other == ProtoNote.getDefaultInstance()) return this;
                if (other.hasCreatedAt()) {
                    setCreatedAt(other.getCreatedAt());
                }
                if (other.hasUpdatedAt()) {
                    setUpdatedAt(other.getUpdatedAt());
                }
                if (other.hasEventTime()) {
                    setEventTime(other.getEventTime());
                }
                if (other.hasTitle()) {
                    setTitle(other.getTitle());
                }
                if (other.hasContent()) {
                    setContent(other.getContent());
                }
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasRepeatType()) {
                    setRepeatType(other.getRepeatType());
                }
                if (other.hasRepeatInterval()) {
                    setRepeatInterval(other.getRepeatInterval());
                }
                if (other.hasAlarmTime()) {
                    setAlarmTime(other.getAlarmTime());
                }
                if (other.hasRemindTime()) {
                    setRemindTime(other.getRemindTime());
                }
                if (other.hasLocation()) {
                    setLocation(other.getLocation());
                }
                if (other.hasColorIndex()) {
                    setColorIndex(other.getColorIndex());
                }
                if (other.hasTag()) {
                    setTag(other.getTag());
                }
                return this;
            }

            /**
             * Same required-field rule as ProtoNote.isInitialized, applied to the builder state
             * without caching.
             */
            public final boolean isInitialized() {
                if (!hasCreatedAt()) {

                    return false;
                }
                if (!hasUpdatedAt()) {

                    return false;
                }
                if (!hasEventTime()) {

                    return false;
                }
                return true;
            }

            /**
             * Reads tags until the end of input (tag 0) or an end-group tag. Each tag is field
             * number << 3 | wire type.
             */
            public ProtoNoteBuilder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    // When a field repeats in the input, the later value overwrites the earlier
                    // one.
                    int tag = input.readTag();
                    switch (tag) {
                        // 0 means end of input.
                        case 0:

                            return this;
                        default: {
                            // Skips fields this message does not know. A false result ends
                            // parsing, because an end-group tag was reached.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {

                                return this;
                            }
                            break;
                        }
                        // 8 = field 1 << 3 | 0 (varint).
                        case 8: {
                            bitField0_ |= 0x00000001;
                            createdAt_ = input.readInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            updatedAt_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            eventTime_ = input.readInt64();
                            break;
                        }
                        // 34 = field 4 << 3 | 2 (length-delimited). The bytes are kept raw, and
                        // UTF-8 is decoded only when a getter reads them.
                        case 34: {
                            bitField0_ |= 0x00000008;
                            title_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            content_ = input.readBytes();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            startTime_ = input.readInt64();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000040;
                            repeatType_ = input.readInt32();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000080;
                            repeatInterval_ = input.readInt32();
                            break;
                        }
                        case 72: {
                            bitField0_ |= 0x00000100;
                            alarmTime_ = input.readInt64();
                            break;
                        }
                        case 80: {
                            bitField0_ |= 0x00000200;
                            remindTime_ = input.readInt64();
                            break;
                        }
                        case 90: {
                            bitField0_ |= 0x00000400;
                            location_ = input.readBytes();
                            break;
                        }
                        case 96: {
                            bitField0_ |= 0x00000800;
                            colorIndex_ = input.readInt32();
                            break;
                        }
                        // 106 = field 13 << 3 | 2.
                        case 106: {
                            bitField0_ |= 0x00001000;
                            tag_ = input.readBytes();
                            break;
                        }
                    }
                }
            }

            /**
             * Builder presence bits. They use the same layout as ProtoNote.bitField0_.
             */
            private int bitField0_;

            private long createdAt_ ;
            public boolean hasCreatedAt() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public ProtoNoteBuilder setCreatedAt(long value) {
                bitField0_ |= 0x00000001;
                createdAt_ = value;

                return this;
            }

            private long updatedAt_ ;
            public boolean hasUpdatedAt() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public ProtoNoteBuilder setUpdatedAt(long value) {
                bitField0_ |= 0x00000002;
                updatedAt_ = value;

                return this;
            }

            private long eventTime_ ;
            public boolean hasEventTime() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public ProtoNoteBuilder setEventTime(long value) {
                bitField0_ |= 0x00000004;
                eventTime_ = value;

                return this;
            }

            private java.lang.Object title_ = "";
            /**
             * Rejects null. Setting "" still marks the field present, so it is serialized.
             */
            public ProtoNoteBuilder setTitle(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                title_ = value;

                return this;
            }

            private java.lang.Object content_ = "";
            public ProtoNoteBuilder setContent(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                content_ = value;

                return this;
            }

            private long startTime_ ;
            public ProtoNoteBuilder setStartTime(long value) {
                bitField0_ |= 0x00000020;
                startTime_ = value;

                return this;
            }

            private int repeatType_ ;
            public ProtoNoteBuilder setRepeatType(int value) {
                bitField0_ |= 0x00000040;
                repeatType_ = value;

                return this;
            }

            private int repeatInterval_ ;
            public ProtoNoteBuilder setRepeatInterval(int value) {
                bitField0_ |= 0x00000080;
                repeatInterval_ = value;

                return this;
            }

            private long alarmTime_ ;
            public ProtoNoteBuilder setAlarmTime(long value) {
                bitField0_ |= 0x00000100;
                alarmTime_ = value;

                return this;
            }

            private long remindTime_ ;
            public ProtoNoteBuilder setRemindTime(long value) {
                bitField0_ |= 0x00000200;
                remindTime_ = value;

                return this;
            }

            private java.lang.Object location_ = "";
            public ProtoNoteBuilder setLocation(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                location_ = value;

                return this;
            }

            private int colorIndex_ ;
            public ProtoNoteBuilder setColorIndex(int value) {
                bitField0_ |= 0x00000800;
                colorIndex_ = value;

                return this;
            }

            private java.lang.Object tag_ = "";
            public ProtoNoteBuilder setTag(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                tag_ = value;

                return this;
            }
        }

        static {
            // Built without a builder, so all presence bits stay 0.
            defaultInstance = new ProtoNote(true);
            defaultInstance.initFields();
        }
    }

    public interface ProtoScheduleShareOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {
    }
    /**
     * Share message with fields 1 to 9 on bits 0x1 to 0x100. Required fields: createdAt,
     * expireTime, viewCount.
     */
    public  static final class ProtoScheduleShare extends
            com.google.protobuf.GeneratedMessageLite implements
            ProtoScheduleShareOrBuilder {
        // Use ProtoScheduleShare.newBuilder() to construct.
        private ProtoScheduleShare(ProtoScheduleShareBuilder builder) {
            super(builder);
        }
        private ProtoScheduleShare(boolean noInit) {}

        private static final ProtoScheduleShare defaultInstance;
        public static ProtoScheduleShare getDefaultInstance() {
            return defaultInstance;
        }

        public ProtoScheduleShare getDefaultInstanceForType() {
            return defaultInstance;
        }

        private int bitField0_;
        private long createdAt_;
        public boolean hasCreatedAt() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getCreatedAt() {
            return createdAt_;
        }

        private long updatedAt_;
        public boolean hasUpdatedAt() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public long getUpdatedAt() {
            return updatedAt_;
        }

        private long scheduleTime_;
        public boolean hasScheduleTime() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public long getScheduleTime() {
            return scheduleTime_;
        }

        private java.lang.Object shareCode_;
        public boolean hasShareCode() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * Decoding and caching work as in ProtoNote.getTitle. Invalid UTF-8 bytes are kept raw and
         * decoded again on each call.
         */
        public java.lang.String getShareCode() {
            java.lang.Object ref = shareCode_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    shareCode_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getShareCodeBytes() {
            java.lang.Object ref = shareCode_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                shareCode_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private long expireTime_;
        public boolean hasExpireTime() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public long getExpireTime() {
            return expireTime_;
        }

        private long viewCount_;
        public boolean hasViewCount() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public long getViewCount() {
            return viewCount_;
        }

        private java.lang.Object sharerName_;
        public boolean hasSharerName() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public java.lang.String getSharerName() {
            java.lang.Object ref = sharerName_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    sharerName_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getSharerNameBytes() {
            java.lang.Object ref = sharerName_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                sharerName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object receiverName_;
        public boolean hasReceiverName() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public java.lang.String getReceiverName() {
            java.lang.Object ref = receiverName_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    receiverName_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getReceiverNameBytes() {
            java.lang.Object ref = receiverName_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                receiverName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object message_;
        public boolean hasMessage() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public java.lang.String getMessage() {
            java.lang.Object ref = message_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    message_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getMessageBytes() {
            java.lang.Object ref = message_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                message_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // Fields 10 to 15 below were added for the columns the provider rows carry; their
        // presence bits are in bitField1_.
        private int bitField1_;
        private long pid_;
        public boolean hasPid() {
            return ((bitField1_ & 0x00000001) == 0x00000001);
        }
        public long getPid() {
            return pid_;
        }

        private long contactId_;
        public boolean hasContactId() {
            return ((bitField1_ & 0x00000002) == 0x00000002);
        }
        public long getContactId() {
            return contactId_;
        }

        private java.lang.Object mobile_;
        public boolean hasMobile() {
            return ((bitField1_ & 0x00000004) == 0x00000004);
        }
        public java.lang.String getMobile() {
            java.lang.Object ref = mobile_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    mobile_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getMobileBytes() {
            java.lang.Object ref = mobile_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                mobile_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private long scheduleId_;
        public boolean hasScheduleId() {
            return ((bitField1_ & 0x00000008) == 0x00000008);
        }
        public long getScheduleId() {
            return scheduleId_;
        }

        private java.lang.Object sendState_;
        public boolean hasSendState() {
            return ((bitField1_ & 0x00000010) == 0x00000010);
        }
        public java.lang.String getSendState() {
            java.lang.Object ref = sendState_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    sendState_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getSendStateBytes() {
            java.lang.Object ref = sendState_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                sendState_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object syncState_;
        public boolean hasSyncState() {
            return ((bitField1_ & 0x00000020) == 0x00000020);
        }
        public java.lang.String getSyncState() {
            java.lang.Object ref = syncState_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    syncState_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getSyncStateBytes() {
            java.lang.Object ref = syncState_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                syncState_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private void initFields() {
            pid_ = 0L;
            contactId_ = 0L;
            mobile_ = "";
            scheduleId_ = 0L;
            sendState_ = "";
            syncState_ = "";
            createdAt_ = 0L;
            updatedAt_ = 0L;
            scheduleTime_ = 0L;
            shareCode_ = "";
            expireTime_ = 0L;
            viewCount_ = 0L;
            sharerName_ = "";
            receiverName_ = "";
            message_ = "";
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Required fields: createdAt (bit 0x1), expireTime (0x10) and viewCount (0x20). An element
         * nested in ProtoSchedule fails the outer check if any of them is missing.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasCreatedAt()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasExpireTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasViewCount()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Field order and bit checks must match getSerializedSize below.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(10, pid_);
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(11, contactId_);
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(12, getMobileBytes());
            }
            if (((bitField1_ & 0x00000008) == 0x00000008)) {
                output.writeInt64(13, scheduleId_);
            }
            if (((bitField1_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(14, getSendStateBytes());
            }
            if (((bitField1_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(15, getSyncStateBytes());
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, createdAt_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, updatedAt_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, scheduleTime_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getShareCodeBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt64(5, expireTime_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt64(6, viewCount_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(7, getSharerNameBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(8, getReceiverNameBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeBytes(9, getMessageBytes());
            }
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(1, createdAt_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(2, updatedAt_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(3, scheduleTime_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(4, getShareCodeBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(5, expireTime_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(6, viewCount_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(7, getSharerNameBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(8, getReceiverNameBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(9, getMessageBytes());
            }
            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(10, pid_);
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(11, contactId_);
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(12, getMobileBytes());
            }
            if (((bitField1_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(13, scheduleId_);
            }
            if (((bitField1_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(14, getSendStateBytes());
            }
            if (((bitField1_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(15, getSyncStateBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ProtoScheduleShareBuilder newBuilder() { return ProtoScheduleShareBuilder.create(); }
        public ProtoScheduleShareBuilder newBuilderForType() { return newBuilder(); }
        public static ProtoScheduleShareBuilder newBuilder(ProtoScheduleShare prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public ProtoScheduleShareBuilder toBuilder() { return newBuilder(this); }

        /**
         * Builder for ProtoScheduleShare. Its presence bit layout matches the message.
         */
        public static final class ProtoScheduleShareBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<ProtoScheduleShare, ProtoScheduleShareBuilder>
                implements ProtoScheduleShareOrBuilder {
            private ProtoScheduleShareBuilder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static ProtoScheduleShareBuilder create() {
                return new ProtoScheduleShareBuilder();
            }

            public ProtoScheduleShareBuilder clear() {
                super.clear();
                pid_ = 0L;
                bitField1_ = (bitField1_ & ~0x00000001);
                contactId_ = 0L;
                bitField1_ = (bitField1_ & ~0x00000002);
                mobile_ = "";
                bitField1_ = (bitField1_ & ~0x00000004);
                scheduleId_ = 0L;
                bitField1_ = (bitField1_ & ~0x00000008);
                sendState_ = "";
                bitField1_ = (bitField1_ & ~0x00000010);
                syncState_ = "";
                bitField1_ = (bitField1_ & ~0x00000020);
                createdAt_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                updatedAt_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                scheduleTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                shareCode_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                expireTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000010);
                viewCount_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000020);
                sharerName_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                receiverName_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                message_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                return this;
            }

            public ProtoScheduleShareBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ProtoScheduleShare getDefaultInstanceForType() {
                return ProtoScheduleShare.getDefaultInstance();
            }

            /**
             * Throws unless createdAt, expireTime and viewCount were all set.
             */
            public ProtoScheduleShare build() {
                ProtoScheduleShare result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ProtoScheduleShare buildPartial() {
                ProtoScheduleShare result = new ProtoScheduleShare(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                int from_bitField1_ = bitField1_;
                int to_bitField1_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.createdAt_ = createdAt_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.updatedAt_ = updatedAt_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.scheduleTime_ = scheduleTime_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.shareCode_ = shareCode_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.expireTime_ = expireTime_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.viewCount_ = viewCount_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.sharerName_ = sharerName_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.receiverName_ = receiverName_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.message_ = message_;
                if (((from_bitField1_ & 0x00000001) == 0x00000001)) {
                    to_bitField1_ |= 0x00000001;
                }
                result.pid_ = pid_;
                if (((from_bitField1_ & 0x00000002) == 0x00000002)) {
                    to_bitField1_ |= 0x00000002;
                }
                result.contactId_ = contactId_;
                if (((from_bitField1_ & 0x00000004) == 0x00000004)) {
                    to_bitField1_ |= 0x00000004;
                }
                result.mobile_ = mobile_;
                if (((from_bitField1_ & 0x00000008) == 0x00000008)) {
                    to_bitField1_ |= 0x00000008;
                }
                result.scheduleId_ = scheduleId_;
                if (((from_bitField1_ & 0x00000010) == 0x00000010)) {
                    to_bitField1_ |= 0x00000010;
                }
                result.sendState_ = sendState_;
                if (((from_bitField1_ & 0x00000020) == 0x00000020)) {
                    to_bitField1_ |= 0x00000020;
                }
                result.syncState_ = syncState_;
                result.bitField1_ = to_bitField1_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public ProtoScheduleShareBuilder mergeFrom(ProtoScheduleShare other) {
                if (other == ProtoScheduleShare.getDefaultInstance()) return this;
                if (other.hasPid()) {
                    setPid(other.getPid());
                }
                if (other.hasContactId()) {
                    setContactId(other.getContactId());
                }
                if (other.hasMobile()) {
                    setMobile(other.getMobile());
                }
                if (other.hasScheduleId()) {
                    setScheduleId(other.getScheduleId());
                }
                if (other.hasSendState()) {
                    setSendState(other.getSendState());
                }
                if (other.hasSyncState()) {
                    setSyncState(other.getSyncState());
                }
                if (other.hasCreatedAt()) {
                    setCreatedAt(other.getCreatedAt());
                }
                if (other.hasUpdatedAt()) {
                    setUpdatedAt(other.getUpdatedAt());
                }
                if (other.hasScheduleTime()) {
                    setScheduleTime(other.getScheduleTime());
                }
                if (other.hasShareCode()) {
                    setShareCode(other.getShareCode());
                }
                if (other.hasExpireTime()) {
                    setExpireTime(other.getExpireTime());
                }
                if (other.hasViewCount()) {
                    setViewCount(other.getViewCount());
                }
                if (other.hasSharerName()) {
                    setSharerName(other.getSharerName());
                }
                if (other.hasReceiverName()) {
                    setReceiverName(other.getReceiverName());
                }
                if (other.hasMessage()) {
                    setMessage(other.getMessage());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasCreatedAt()) {

                    return false;
                }
                if (!hasExpireTime()) {

                    return false;
                }
                if (!hasViewCount()) {

                    return false;
                }
                return true;
            }

            /**
             * Tag numbers follow field << 3 | wire type. For example, 40 is field 5 varint and 58
             * is field 7 length-delimited.
             */
            public ProtoScheduleShareBuilder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:

                            return this;
                        case 80: {
                            bitField1_ |= 0x00000001;
                            pid_ = input.readInt64();
                            break;
                        }
                        case 88: {
                            bitField1_ |= 0x00000002;
                            contactId_ = input.readInt64();
                            break;
                        }
                        case 98: {
                            bitField1_ |= 0x00000004;
                            mobile_ = input.readBytes();
                            break;
                        }
                        case 104: {
                            bitField1_ |= 0x00000008;
                            scheduleId_ = input.readInt64();
                            break;
                        }
                        case 114: {
                            bitField1_ |= 0x00000010;
                            sendState_ = input.readBytes();
                            break;
                        }
                        case 122: {
                            bitField1_ |= 0x00000020;
                            syncState_ = input.readBytes();
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {

                                return this;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            createdAt_ = input.readInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            updatedAt_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            scheduleTime_ = input.readInt64();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            shareCode_ = input.readBytes();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            expireTime_ = input.readInt64();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            viewCount_ = input.readInt64();
                            break;
                        }
                        case 58: {
                            bitField0_ |= 0x00000040;
                            sharerName_ = input.readBytes();
                            break;
                        }
                        case 66: {
                            bitField0_ |= 0x00000080;
                            receiverName_ = input.readBytes();
                            break;
                        }
                        case 74: {
                            bitField0_ |= 0x00000100;
                            message_ = input.readBytes();
                            break;
                        }
                    }
                }
            }

            private int bitField0_;
            private int bitField1_;

            private long pid_ ;
            public boolean hasPid() {
                return ((bitField1_ & 0x00000001) == 0x00000001);
            }
            public long getPid() {
                return pid_;
            }
            public ProtoScheduleShareBuilder setPid(long value) {
                bitField1_ |= 0x00000001;
                pid_ = value;

                return this;
            }

            private long contactId_ ;
            public boolean hasContactId() {
                return ((bitField1_ & 0x00000002) == 0x00000002);
            }
            public long getContactId() {
                return contactId_;
            }
            public ProtoScheduleShareBuilder setContactId(long value) {
                bitField1_ |= 0x00000002;
                contactId_ = value;

                return this;
            }

            private java.lang.Object mobile_ = "";
            public boolean hasMobile() {
                return ((bitField1_ & 0x00000004) == 0x00000004);
            }
            public java.lang.String getMobile() {
                java.lang.Object ref = mobile_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    mobile_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public ProtoScheduleShareBuilder setMobile(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000004;
                mobile_ = value;

                return this;
            }

            private long scheduleId_ ;
            public boolean hasScheduleId() {
                return ((bitField1_ & 0x00000008) == 0x00000008);
            }
            public long getScheduleId() {
                return scheduleId_;
            }
            public ProtoScheduleShareBuilder setScheduleId(long value) {
                bitField1_ |= 0x00000008;
                scheduleId_ = value;

                return this;
            }

            private java.lang.Object sendState_ = "";
            public boolean hasSendState() {
                return ((bitField1_ & 0x00000010) == 0x00000010);
            }
            public java.lang.String getSendState() {
                java.lang.Object ref = sendState_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    sendState_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public ProtoScheduleShareBuilder setSendState(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000010;
                sendState_ = value;

                return this;
            }

            private java.lang.Object syncState_ = "";
            public boolean hasSyncState() {
                return ((bitField1_ & 0x00000020) == 0x00000020);
            }
            public java.lang.String getSyncState() {
                java.lang.Object ref = syncState_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    syncState_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public ProtoScheduleShareBuilder setSyncState(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000020;
                syncState_ = value;

                return this;
            }


            private long createdAt_ ;
            public boolean hasCreatedAt() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public ProtoScheduleShareBuilder setCreatedAt(long value) {
                bitField0_ |= 0x00000001;
                createdAt_ = value;

                return this;
            }

            private long updatedAt_ ;
            public ProtoScheduleShareBuilder setUpdatedAt(long value) {
                bitField0_ |= 0x00000002;
                updatedAt_ = value;

                return this;
            }

            private long scheduleTime_ ;
            public ProtoScheduleShareBuilder setScheduleTime(long value) {
                bitField0_ |= 0x00000004;
                scheduleTime_ = value;

                return this;
            }

            private java.lang.Object shareCode_ = "";
            public ProtoScheduleShareBuilder setShareCode(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                shareCode_ = value;

                return this;
            }

            private long expireTime_ ;
            public boolean hasExpireTime() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public ProtoScheduleShareBuilder setExpireTime(long value) {
                bitField0_ |= 0x00000010;
                expireTime_ = value;

                return this;
            }

            private long viewCount_ ;
            public boolean hasViewCount() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            public ProtoScheduleShareBuilder setViewCount(long value) {
                bitField0_ |= 0x00000020;
                viewCount_ = value;

                return this;
            }

            private java.lang.Object sharerName_ = "";
            public ProtoScheduleShareBuilder setSharerName(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                sharerName_ = value;

                return this;
            }

            private java.lang.Object receiverName_ = "";
            public ProtoScheduleShareBuilder setReceiverName(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                receiverName_ = value;

                return this;
            }

            private java.lang.Object message_ = "";
            public ProtoScheduleShareBuilder setMessage(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                message_ = value;

                return this;
            }
        }

        static {
            defaultInstance = new ProtoScheduleShare(true);
            defaultInstance.initFields();
        }
    }

    public interface ProtoScheduleUserOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {
    }
    /**
     * Schedule user message with fields 1 to 10 on bits 0x1 to 0x200. Five fields are required:
     * createdAt, updatedAt, userId, role, status.
     */
    public  static final class ProtoScheduleUser extends
            com.google.protobuf.GeneratedMessageLite implements
            ProtoScheduleUserOrBuilder {
        // Use ProtoScheduleUser.newBuilder() to construct.
        private ProtoScheduleUser(ProtoScheduleUserBuilder builder) {
            super(builder);
        }
        private ProtoScheduleUser(boolean noInit) {}

        private static final ProtoScheduleUser defaultInstance;
        public static ProtoScheduleUser getDefaultInstance() {
            return defaultInstance;
        }

        public ProtoScheduleUser getDefaultInstanceForType() {
            return defaultInstance;
        }

        private int bitField0_;
        private long createdAt_;
        public boolean hasCreatedAt() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getCreatedAt() {
            return createdAt_;
        }

        private long updatedAt_;
        public boolean hasUpdatedAt() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public long getUpdatedAt() {
            return updatedAt_;
        }

        private long userId_;
        public boolean hasUserId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public long getUserId() {
            return userId_;
        }

        private int role_;
        public boolean hasRole() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public int getRole() {
            return role_;
        }

        private int status_;
        public boolean hasStatus() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public int getStatus() {
            return status_;
        }

        private int priority_;
        public boolean hasPriority() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public int getPriority() {
            return priority_;
        }

        private int level_;
        public boolean hasLevel() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public int getLevel() {
            return level_;
        }

        private int colorIndex_;
        public boolean hasColorIndex() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public int getColorIndex() {
            return colorIndex_;
        }

        private java.lang.Object name_;
        public boolean hasName() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public java.lang.String getName() {
            java.lang.Object ref = name_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    name_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getNameBytes() {
            java.lang.Object ref = name_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                name_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object phone_;
        public boolean hasPhone() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public java.lang.String getPhone() {
            java.lang.Object ref = phone_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    phone_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getPhoneBytes() {
            java.lang.Object ref = phone_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                phone_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private void initFields() {
            createdAt_ = 0L;
            updatedAt_ = 0L;
            userId_ = 0L;
            role_ = 0;
            status_ = 0;
            priority_ = 0;
            level_ = 0;
            colorIndex_ = 0;
            name_ = "";
            phone_ = "";
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Fails on the first missing required field and caches 0. All five present caches 1.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasCreatedAt()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUpdatedAt()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUserId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasRole()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStatus()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, createdAt_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, updatedAt_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, userId_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, role_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(5, status_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt32(6, priority_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt32(7, level_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeInt32(8, colorIndex_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeBytes(9, getNameBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeBytes(10, getPhoneBytes());
            }
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(1, createdAt_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(2, updatedAt_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(3, userId_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(4, role_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(5, status_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(6, priority_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(7, level_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(8, colorIndex_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(9, getNameBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(10, getPhoneBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ProtoScheduleUserBuilder newBuilder() { return ProtoScheduleUserBuilder.create(); }
        public ProtoScheduleUserBuilder newBuilderForType() { return newBuilder(); }
        public static ProtoScheduleUserBuilder newBuilder(ProtoScheduleUser prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public ProtoScheduleUserBuilder toBuilder() { return newBuilder(this); }

        /**
         * Builder for ProtoScheduleUser.
         */
        public static final class ProtoScheduleUserBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<ProtoScheduleUser, ProtoScheduleUserBuilder>
                implements ProtoScheduleUserOrBuilder {
            private ProtoScheduleUserBuilder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static ProtoScheduleUserBuilder create() {
                return new ProtoScheduleUserBuilder();
            }

            public ProtoScheduleUserBuilder clear() {
                super.clear();
                createdAt_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                updatedAt_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                userId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                role_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                status_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                priority_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                level_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                colorIndex_ = 0;
                bitField0_ = (bitField0_ & ~0x00000080);
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                phone_ = "";
                bitField0_ = (bitField0_ & ~0x00000200);
                return this;
            }

            public ProtoScheduleUserBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ProtoScheduleUser getDefaultInstanceForType() {
                return ProtoScheduleUser.getDefaultInstance();
            }

            public ProtoScheduleUser build() {
                ProtoScheduleUser result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ProtoScheduleUser buildPartial() {
                ProtoScheduleUser result = new ProtoScheduleUser(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.createdAt_ = createdAt_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.updatedAt_ = updatedAt_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.userId_ = userId_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.role_ = role_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.status_ = status_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.priority_ = priority_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.level_ = level_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.colorIndex_ = colorIndex_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.name_ = name_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.phone_ = phone_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public ProtoScheduleUserBuilder mergeFrom(ProtoScheduleUser other) {
                if (other == ProtoScheduleUser.getDefaultInstance()) return this;
                if (other.hasCreatedAt()) {
                    setCreatedAt(other.getCreatedAt());
                }
                if (other.hasUpdatedAt()) {
                    setUpdatedAt(other.getUpdatedAt());
                }
                if (other.hasUserId()) {
                    setUserId(other.getUserId());
                }
                if (other.hasRole()) {
                    setRole(other.getRole());
                }
                if (other.hasStatus()) {
                    setStatus(other.getStatus());
                }
                if (other.hasPriority()) {
                    setPriority(other.getPriority());
                }
                if (other.hasLevel()) {
                    setLevel(other.getLevel());
                }
                if (other.hasColorIndex()) {
                    setColorIndex(other.getColorIndex());
                }
                if (other.hasName()) {
                    setName(other.getName());
                }
                if (other.hasPhone()) {
                    setPhone(other.getPhone());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasCreatedAt()) {

                    return false;
                }
                if (!hasUpdatedAt()) {

                    return false;
                }
                if (!hasUserId()) {

                    return false;
                }
                if (!hasRole()) {

                    return false;
                }
                if (!hasStatus()) {

                    return false;
                }
                return true;
            }

            /**
             * For example, tag 32 is field 4 (role) varint and 74 is field 9 (name)
             * length-delimited.
             */
            public ProtoScheduleUserBuilder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:

                            return this;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {

                                return this;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            createdAt_ = input.readInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            updatedAt_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            userId_ = input.readInt64();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            role_ = input.readInt32();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            status_ = input.readInt32();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            priority_ = input.readInt32();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000040;
                            level_ = input.readInt32();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000080;
                            colorIndex_ = input.readInt32();
                            break;
                        }
                        case 74: {
                            bitField0_ |= 0x00000100;
                            name_ = input.readBytes();
                            break;
                        }
                        case 82: {
                            bitField0_ |= 0x00000200;
                            phone_ = input.readBytes();
                            break;
                        }
                    }
                }
            }

            private int bitField0_;

            private long createdAt_ ;
            public boolean hasCreatedAt() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public ProtoScheduleUserBuilder setCreatedAt(long value) {
                bitField0_ |= 0x00000001;
                createdAt_ = value;

                return this;
            }

            private long updatedAt_ ;
            public boolean hasUpdatedAt() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public ProtoScheduleUserBuilder setUpdatedAt(long value) {
                bitField0_ |= 0x00000002;
                updatedAt_ = value;

                return this;
            }

            private long userId_ ;
            public boolean hasUserId() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public ProtoScheduleUserBuilder setUserId(long value) {
                bitField0_ |= 0x00000004;
                userId_ = value;

                return this;
            }

            private int role_ ;
            public boolean hasRole() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public ProtoScheduleUserBuilder setRole(int value) {
                bitField0_ |= 0x00000008;
                role_ = value;

                return this;
            }

            private int status_ ;
            public ProtoScheduleUserBuilder setStatus(int value) {
                bitField0_ |= 0x00000010;
                status_ = value;

                return this;
            }
            public boolean hasStatus() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            private int priority_ ;
            public ProtoScheduleUserBuilder setPriority(int value) {
                bitField0_ |= 0x00000020;
                priority_ = value;

                return this;
            }

            private int level_ ;
            public ProtoScheduleUserBuilder setLevel(int value) {
                bitField0_ |= 0x00000040;
                level_ = value;

                return this;
            }

            private int colorIndex_ ;
            public ProtoScheduleUserBuilder setColorIndex(int value) {
                bitField0_ |= 0x00000080;
                colorIndex_ = value;

                return this;
            }

            private java.lang.Object name_ = "";
            public ProtoScheduleUserBuilder setName(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                name_ = value;

                return this;
            }

            private java.lang.Object phone_ = "";
            public ProtoScheduleUserBuilder setPhone(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                phone_ = value;

                return this;
            }
        }

        static {
            defaultInstance = new ProtoScheduleUser(true);
            defaultInstance.initFields();
        }
    }

    public interface ProtoScheduleAlarmOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {
    }
    /**
     * Alarm message with fields 1 to 9 on bits 0x1 to 0x100. Required fields: createdAt,
     * alarmTime, remindTime, snoozeTime, alarmType.
     */
    public  static final class ProtoScheduleAlarm extends
            com.google.protobuf.GeneratedMessageLite implements
            ProtoScheduleAlarmOrBuilder {
        // Use ProtoScheduleAlarm.newBuilder() to construct.
        private ProtoScheduleAlarm(ProtoScheduleAlarmBuilder builder) {
            super(builder);
        }
        private ProtoScheduleAlarm(boolean noInit) {}

        private static final ProtoScheduleAlarm defaultInstance;
        public static ProtoScheduleAlarm getDefaultInstance() {
            return defaultInstance;
        }

        public ProtoScheduleAlarm getDefaultInstanceForType() {
            return defaultInstance;
        }

        private int bitField0_;
        private long createdAt_;
        public boolean hasCreatedAt() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getCreatedAt() {
            return createdAt_;
        }

        private long updatedAt_;
        public boolean hasUpdatedAt() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public long getUpdatedAt() {
            return updatedAt_;
        }

        private long scheduleId_;
        public boolean hasScheduleId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public long getScheduleId() {
            return scheduleId_;
        }

        private long alarmTime_;
        public boolean hasAlarmTime() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public long getAlarmTime() {
            return alarmTime_;
        }

        private long remindTime_;
        public boolean hasRemindTime() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public long getRemindTime() {
            return remindTime_;
        }

        private long snoozeTime_;
        public boolean hasSnoozeTime() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public long getSnoozeTime() {
            return snoozeTime_;
        }

        private int alarmType_;
        public boolean hasAlarmType() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public int getAlarmType() {
            return alarmType_;
        }

        private long triggerTime_;
        public boolean hasTriggerTime() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public long getTriggerTime() {
            return triggerTime_;
        }

        private java.lang.Object tag_;
        public boolean hasTag() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public java.lang.String getTag() {
            java.lang.Object ref = tag_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    tag_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getTagBytes() {
            java.lang.Object ref = tag_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                tag_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // Fields 10 to 14 below were added for the columns the provider rows carry; their
        // presence bits are in bitField1_.
        private int bitField1_;
        private long pid_;
        public boolean hasPid() {
            return ((bitField1_ & 0x00000001) == 0x00000001);
        }
        public long getPid() {
            return pid_;
        }

        private long alarmId_;
        public boolean hasAlarmId() {
            return ((bitField1_ & 0x00000002) == 0x00000002);
        }
        public long getAlarmId() {
            return alarmId_;
        }

        private int beforeMinutes_;
        public boolean hasBeforeMinutes() {
            return ((bitField1_ & 0x00000004) == 0x00000004);
        }
        public int getBeforeMinutes() {
            return beforeMinutes_;
        }

        private java.lang.Object syncState_;
        public boolean hasSyncState() {
            return ((bitField1_ & 0x00000008) == 0x00000008);
        }
        public java.lang.String getSyncState() {
            java.lang.Object ref = syncState_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    syncState_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getSyncStateBytes() {
            java.lang.Object ref = syncState_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                syncState_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private long userId_;
        public boolean hasUserId() {
            return ((bitField1_ & 0x00000010) == 0x00000010);
        }
        public long getUserId() {
            return userId_;
        }

        private void initFields() {
            pid_ = 0L;
            alarmId_ = 0L;
            beforeMinutes_ = 0;
            syncState_ = "";
            userId_ = 0L;
            createdAt_ = 0L;
            updatedAt_ = 0L;
            scheduleId_ = 0L;
            alarmTime_ = 0L;
            remindTime_ = 0L;
            snoozeTime_ = 0L;
            alarmType_ = 0;
            triggerTime_ = 0L;
            tag_ = "";
        }
        private byte memoizedIsInitialized = -1;
        /**
         * updatedAt, scheduleId, triggerTime and tag are optional and not checked here.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasCreatedAt()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAlarmTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasRemindTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSnoozeTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAlarmType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(10, pid_);
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(11, alarmId_);
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(12, beforeMinutes_);
            }
            if (((bitField1_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(13, getSyncStateBytes());
            }
            if (((bitField1_ & 0x00000010) == 0x00000010)) {
                output.writeInt64(14, userId_);
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, createdAt_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, updatedAt_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, scheduleId_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt64(4, alarmTime_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt64(5, remindTime_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt64(6, snoozeTime_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt32(7, alarmType_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeInt64(8, triggerTime_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeBytes(9, getTagBytes());
            }
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(1, createdAt_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(2, updatedAt_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(3, scheduleId_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(4, alarmTime_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(5, remindTime_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(6, snoozeTime_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(7, alarmType_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(8, triggerTime_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(9, getTagBytes());
            }
            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(10, pid_);
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(11, alarmId_);
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(12, beforeMinutes_);
            }
            if (((bitField1_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(13, getSyncStateBytes());
            }
            if (((bitField1_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(14, userId_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ProtoScheduleAlarmBuilder newBuilder() { return ProtoScheduleAlarmBuilder.create(); }
        public ProtoScheduleAlarmBuilder newBuilderForType() { return newBuilder(); }
        public static ProtoScheduleAlarmBuilder newBuilder(ProtoScheduleAlarm prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public ProtoScheduleAlarmBuilder toBuilder() { return newBuilder(this); }

        /**
         * Builder for ProtoScheduleAlarm.
         */
        public static final class ProtoScheduleAlarmBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<ProtoScheduleAlarm, ProtoScheduleAlarmBuilder>
                implements ProtoScheduleAlarmOrBuilder {
            private ProtoScheduleAlarmBuilder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static ProtoScheduleAlarmBuilder create() {
                return new ProtoScheduleAlarmBuilder();
            }

            public ProtoScheduleAlarmBuilder clear() {
                super.clear();
                pid_ = 0L;
                bitField1_ = (bitField1_ & ~0x00000001);
                alarmId_ = 0L;
                bitField1_ = (bitField1_ & ~0x00000002);
                beforeMinutes_ = 0;
                bitField1_ = (bitField1_ & ~0x00000004);
                syncState_ = "";
                bitField1_ = (bitField1_ & ~0x00000008);
                userId_ = 0L;
                bitField1_ = (bitField1_ & ~0x00000010);
                createdAt_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                updatedAt_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                scheduleId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                alarmTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                remindTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000010);
                snoozeTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000020);
                alarmType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                triggerTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000080);
                tag_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                return this;
            }

            public ProtoScheduleAlarmBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ProtoScheduleAlarm getDefaultInstanceForType() {
                return ProtoScheduleAlarm.getDefaultInstance();
            }

            public ProtoScheduleAlarm build() {
                ProtoScheduleAlarm result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ProtoScheduleAlarm buildPartial() {
                ProtoScheduleAlarm result = new ProtoScheduleAlarm(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                int from_bitField1_ = bitField1_;
                int to_bitField1_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.createdAt_ = createdAt_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.updatedAt_ = updatedAt_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.scheduleId_ = scheduleId_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.alarmTime_ = alarmTime_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.remindTime_ = remindTime_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.snoozeTime_ = snoozeTime_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.alarmType_ = alarmType_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.triggerTime_ = triggerTime_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.tag_ = tag_;
                if (((from_bitField1_ & 0x00000001) == 0x00000001)) {
                    to_bitField1_ |= 0x00000001;
                }
                result.pid_ = pid_;
                if (((from_bitField1_ & 0x00000002) == 0x00000002)) {
                    to_bitField1_ |= 0x00000002;
                }
                result.alarmId_ = alarmId_;
                if (((from_bitField1_ & 0x00000004) == 0x00000004)) {
                    to_bitField1_ |= 0x00000004;
                }
                result.beforeMinutes_ = beforeMinutes_;
                if (((from_bitField1_ & 0x00000008) == 0x00000008)) {
                    to_bitField1_ |= 0x00000008;
                }
                result.syncState_ = syncState_;
                if (((from_bitField1_ & 0x00000010) == 0x00000010)) {
                    to_bitField1_ |= 0x00000010;
                }
                result.userId_ = userId_;
                result.bitField1_ = to_bitField1_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public ProtoScheduleAlarmBuilder mergeFrom(ProtoScheduleAlarm other) {
                if (other == ProtoScheduleAlarm.getDefaultInstance()) return this;
                if (other.hasPid()) {
                    setPid(other.getPid());
                }
                if (other.hasAlarmId()) {
                    setAlarmId(other.getAlarmId());
                }
                if (other.hasBeforeMinutes()) {
                    setBeforeMinutes(other.getBeforeMinutes());
                }
                if (other.hasSyncState()) {
                    setSyncState(other.getSyncState());
                }
                if (other.hasUserId()) {
                    setUserId(other.getUserId());
                }
                if (other.hasCreatedAt()) {
                    setCreatedAt(other.getCreatedAt());
                }
                if (other.hasUpdatedAt()) {
                    setUpdatedAt(other.getUpdatedAt());
                }
                if (other.hasScheduleId()) {
                    setScheduleId(other.getScheduleId());
                }
                if (other.hasAlarmTime()) {
                    setAlarmTime(other.getAlarmTime());
                }
                if (other.hasRemindTime()) {
                    setRemindTime(other.getRemindTime());
                }
                if (other.hasSnoozeTime()) {
                    setSnoozeTime(other.getSnoozeTime());
                }
                if (other.hasAlarmType()) {
                    setAlarmType(other.getAlarmType());
                }
                if (other.hasTriggerTime()) {
                    setTriggerTime(other.getTriggerTime());
                }
                if (other.hasTag()) {
                    setTag(other.getTag());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasCreatedAt()) {

                    return false;
                }
                if (!hasAlarmTime()) {

                    return false;
                }
                if (!hasRemindTime()) {

                    return false;
                }
                if (!hasSnoozeTime()) {

                    return false;
                }
                if (!hasAlarmType()) {

                    return false;
                }
                return true;
            }

            /**
             * Field 8 (triggerTime) is int64, tag 64. Field 9 (tag) is length-delimited, tag 74.
             */
            public ProtoScheduleAlarmBuilder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:

                            return this;
                        case 80: {
                            bitField1_ |= 0x00000001;
                            pid_ = input.readInt64();
                            break;
                        }
                        case 88: {
                            bitField1_ |= 0x00000002;
                            alarmId_ = input.readInt64();
                            break;
                        }
                        case 96: {
                            bitField1_ |= 0x00000004;
                            beforeMinutes_ = input.readInt32();
                            break;
                        }
                        case 106: {
                            bitField1_ |= 0x00000008;
                            syncState_ = input.readBytes();
                            break;
                        }
                        case 112: {
                            bitField1_ |= 0x00000010;
                            userId_ = input.readInt64();
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {

                                return this;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            createdAt_ = input.readInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            updatedAt_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            scheduleId_ = input.readInt64();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            alarmTime_ = input.readInt64();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            remindTime_ = input.readInt64();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            snoozeTime_ = input.readInt64();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000040;
                            alarmType_ = input.readInt32();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000080;
                            triggerTime_ = input.readInt64();
                            break;
                        }
                        case 74: {
                            bitField0_ |= 0x00000100;
                            tag_ = input.readBytes();
                            break;
                        }
                    }
                }
            }

            private int bitField0_;
            private int bitField1_;

            private long pid_ ;
            public boolean hasPid() {
                return ((bitField1_ & 0x00000001) == 0x00000001);
            }
            public long getPid() {
                return pid_;
            }
            public ProtoScheduleAlarmBuilder setPid(long value) {
                bitField1_ |= 0x00000001;
                pid_ = value;

                return this;
            }

            private long alarmId_ ;
            public boolean hasAlarmId() {
                return ((bitField1_ & 0x00000002) == 0x00000002);
            }
            public long getAlarmId() {
                return alarmId_;
            }
            public ProtoScheduleAlarmBuilder setAlarmId(long value) {
                bitField1_ |= 0x00000002;
                alarmId_ = value;

                return this;
            }

            private int beforeMinutes_ ;
            public boolean hasBeforeMinutes() {
                return ((bitField1_ & 0x00000004) == 0x00000004);
            }
            public int getBeforeMinutes() {
                return beforeMinutes_;
            }
            public ProtoScheduleAlarmBuilder setBeforeMinutes(int value) {
                bitField1_ |= 0x00000004;
                beforeMinutes_ = value;

                return this;
            }

            private java.lang.Object syncState_ = "";
            public boolean hasSyncState() {
                return ((bitField1_ & 0x00000008) == 0x00000008);
            }
            public java.lang.String getSyncState() {
                java.lang.Object ref = syncState_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    syncState_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public ProtoScheduleAlarmBuilder setSyncState(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000008;
                syncState_ = value;

                return this;
            }

            private long userId_ ;
            public boolean hasUserId() {
                return ((bitField1_ & 0x00000010) == 0x00000010);
            }
            public long getUserId() {
                return userId_;
            }
            public ProtoScheduleAlarmBuilder setUserId(long value) {
                bitField1_ |= 0x00000010;
                userId_ = value;

                return this;
            }


            private long createdAt_ ;
            public boolean hasCreatedAt() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public ProtoScheduleAlarmBuilder setCreatedAt(long value) {
                bitField0_ |= 0x00000001;
                createdAt_ = value;

                return this;
            }

            private long updatedAt_ ;
            public ProtoScheduleAlarmBuilder setUpdatedAt(long value) {
                bitField0_ |= 0x00000002;
                updatedAt_ = value;

                return this;
            }

            private long scheduleId_ ;
            public ProtoScheduleAlarmBuilder setScheduleId(long value) {
                bitField0_ |= 0x00000004;
                scheduleId_ = value;

                return this;
            }

            private long alarmTime_ ;
            public boolean hasAlarmTime() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public ProtoScheduleAlarmBuilder setAlarmTime(long value) {
                bitField0_ |= 0x00000008;
                alarmTime_ = value;

                return this;
            }

            private long remindTime_ ;
            public boolean hasRemindTime() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public ProtoScheduleAlarmBuilder setRemindTime(long value) {
                bitField0_ |= 0x00000010;
                remindTime_ = value;

                return this;
            }

            private long snoozeTime_ ;
            public ProtoScheduleAlarmBuilder setSnoozeTime(long value) {
                bitField0_ |= 0x00000020;
                snoozeTime_ = value;

                return this;
            }
            public boolean hasSnoozeTime() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            private int alarmType_ ;
            public boolean hasAlarmType() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            public ProtoScheduleAlarmBuilder setAlarmType(int value) {
                bitField0_ |= 0x00000040;
                alarmType_ = value;

                return this;
            }

            private long triggerTime_ ;
            public ProtoScheduleAlarmBuilder setTriggerTime(long value) {
                bitField0_ |= 0x00000080;
                triggerTime_ = value;

                return this;
            }

            private java.lang.Object tag_ = "";
            public ProtoScheduleAlarmBuilder setTag(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                tag_ = value;

                return this;
            }
        }

        static {
            defaultInstance = new ProtoScheduleAlarm(true);
            defaultInstance.initFields();
        }
    }

    public interface ProtoScheduleExceptionOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {
    }
    /**
     * Exception message with fields 1 to 4. occurredAt, errorCode and reason are required. detail
     * is optional.
     */
    public  static final class ProtoScheduleException extends
            com.google.protobuf.GeneratedMessageLite implements
            ProtoScheduleExceptionOrBuilder {
        // Use ProtoScheduleException.newBuilder() to construct.
        private ProtoScheduleException(ProtoScheduleExceptionBuilder builder) {
            super(builder);
        }
        private ProtoScheduleException(boolean noInit) {}

        private static final ProtoScheduleException defaultInstance;
        public static ProtoScheduleException getDefaultInstance() {
            return defaultInstance;
        }

        public ProtoScheduleException getDefaultInstanceForType() {
            return defaultInstance;
        }

        private int bitField0_;
        private long occurredAt_;
        public boolean hasOccurredAt() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getOccurredAt() {
            return occurredAt_;
        }

        private int errorCode_;
        public boolean hasErrorCode() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getErrorCode() {
            return errorCode_;
        }

        private java.lang.Object reason_;
        public boolean hasReason() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public java.lang.String getReason() {
            java.lang.Object ref = reason_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    reason_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getReasonBytes() {
            java.lang.Object ref = reason_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                reason_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object detail_;
        public boolean hasDetail() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public java.lang.String getDetail() {
            java.lang.Object ref = detail_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    detail_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getDetailBytes() {
            java.lang.Object ref = detail_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                detail_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private void initFields() {
            occurredAt_ = 0L;
            errorCode_ = 0;
            reason_ = "";
            detail_ = "";
        }
        private byte memoizedIsInitialized = -1;
        /**
         * reason is required. Setting it to "" satisfies the check, since only presence is tested.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasOccurredAt()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasErrorCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasReason()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, occurredAt_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, errorCode_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getReasonBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getDetailBytes());
            }
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(1, occurredAt_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(2, errorCode_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(3, getReasonBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(4, getDetailBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ProtoScheduleExceptionBuilder newBuilder() { return ProtoScheduleExceptionBuilder.create(); }
        public ProtoScheduleExceptionBuilder newBuilderForType() { return newBuilder(); }
        public static ProtoScheduleExceptionBuilder newBuilder(ProtoScheduleException prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public ProtoScheduleExceptionBuilder toBuilder() { return newBuilder(this); }

        /**
         * Builder for ProtoScheduleException.
         */
        public static final class ProtoScheduleExceptionBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<ProtoScheduleException, ProtoScheduleExceptionBuilder>
                implements ProtoScheduleExceptionOrBuilder {
            private ProtoScheduleExceptionBuilder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static ProtoScheduleExceptionBuilder create() {
                return new ProtoScheduleExceptionBuilder();
            }

            public ProtoScheduleExceptionBuilder clear() {
                super.clear();
                occurredAt_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                errorCode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                reason_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                detail_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            public ProtoScheduleExceptionBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ProtoScheduleException getDefaultInstanceForType() {
                return ProtoScheduleException.getDefaultInstance();
            }

            public ProtoScheduleException build() {
                ProtoScheduleException result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ProtoScheduleException buildPartial() {
                ProtoScheduleException result = new ProtoScheduleException(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.occurredAt_ = occurredAt_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.errorCode_ = errorCode_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.reason_ = reason_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.detail_ = detail_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public ProtoScheduleExceptionBuilder mergeFrom(ProtoScheduleException other) {
                if (other == ProtoScheduleException.getDefaultInstance()) return this;
                if (other.hasOccurredAt()) {
                    setOccurredAt(other.getOccurredAt());
                }
                if (other.hasErrorCode()) {
                    setErrorCode(other.getErrorCode());
                }
                if (other.hasReason()) {
                    setReason(other.getReason());
                }
                if (other.hasDetail()) {
                    setDetail(other.getDetail());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasOccurredAt()) {

                    return false;
                }
                if (!hasErrorCode()) {

                    return false;
                }
                if (!hasReason()) {

                    return false;
                }
                return true;
            }

            /**
             * 26 = field 3 (reason) << 3 | 2, and 34 = field 4 (detail).
             */
            public ProtoScheduleExceptionBuilder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:

                            return this;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {

                                return this;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            occurredAt_ = input.readInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            errorCode_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            reason_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            detail_ = input.readBytes();
                            break;
                        }
                    }
                }
            }

            private int bitField0_;

            private long occurredAt_ ;
            public ProtoScheduleExceptionBuilder setOccurredAt(long value) {
                bitField0_ |= 0x00000001;
                occurredAt_ = value;

                return this;
            }
            public boolean hasOccurredAt() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            private int errorCode_ ;
            public ProtoScheduleExceptionBuilder setErrorCode(int value) {
                bitField0_ |= 0x00000002;
                errorCode_ = value;

                return this;
            }
            public boolean hasErrorCode() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            private java.lang.Object reason_ = "";
            public boolean hasReason() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public ProtoScheduleExceptionBuilder setReason(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                reason_ = value;

                return this;
            }

            private java.lang.Object detail_ = "";
            public ProtoScheduleExceptionBuilder setDetail(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                detail_ = value;

                return this;
            }
        }

        static {
            defaultInstance = new ProtoScheduleException(true);
            defaultInstance.initFields();
        }
    }

    public interface ProtoScheduleOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {
    }
    /**
     * Schedule message. Scalar and string fields 1 to 30 use bits 0x1 to 0x20000000. Repeated
     * fields 31 to 34 have no presence bit. Fields 35 (flag) and 36 (extra) use bits 0x40000000
     * and 0x80000000.
     */
    public  static final class ProtoSchedule extends
            com.google.protobuf.GeneratedMessageLite implements
            ProtoScheduleOrBuilder {
        // Use ProtoSchedule.newBuilder() to construct.
        private ProtoSchedule(ProtoScheduleBuilder builder) {
            super(builder);
        }
        private ProtoSchedule(boolean noInit) {}

        private static final ProtoSchedule defaultInstance;
        public static ProtoSchedule getDefaultInstance() {
            return defaultInstance;
        }

        public ProtoSchedule getDefaultInstanceForType() {
            return defaultInstance;
        }

        private int bitField0_;
        private long id_;
        /**
         * Required: id, calendarId, startTime, endTime, title, plus every nested element's own
         * required fields.
         */
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getId() {
            return id_;
        }

        private long calendarId_;
        public boolean hasCalendarId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public long getCalendarId() {
            return calendarId_;
        }

        private long startTime_;
        public boolean hasStartTime() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public long getStartTime() {
            return startTime_;
        }

        private long endTime_;
        public boolean hasEndTime() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public long getEndTime() {
            return endTime_;
        }

        private java.lang.Object title_;
        public boolean hasTitle() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public java.lang.String getTitle() {
            java.lang.Object ref = title_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    title_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getTitleBytes() {
            java.lang.Object ref = title_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                title_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object location_;
        public boolean hasLocation() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public java.lang.String getLocation() {
            java.lang.Object ref = location_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    location_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getLocationBytes() {
            java.lang.Object ref = location_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                location_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private long createdAt_;
        public boolean hasCreatedAt() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public long getCreatedAt() {
            return createdAt_;
        }

        private long updatedAt_;
        public boolean hasUpdatedAt() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public long getUpdatedAt() {
            return updatedAt_;
        }

        private int repeatType_;
        public boolean hasRepeatType() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public int getRepeatType() {
            return repeatType_;
        }

        private int repeatInterval_;
        public boolean hasRepeatInterval() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public int getRepeatInterval() {
            return repeatInterval_;
        }

        private int repeatCount_;
        public boolean hasRepeatCount() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        public int getRepeatCount() {
            return repeatCount_;
        }

        private int allDayFlag_;
        public boolean hasAllDayFlag() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        public int getAllDayFlag() {
            return allDayFlag_;
        }

        private java.lang.Object note_;
        public boolean hasNote() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        public java.lang.String getNote() {
            java.lang.Object ref = note_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    note_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getNoteBytes() {
            java.lang.Object ref = note_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                note_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object color_;
        public boolean hasColor() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }
        public java.lang.String getColor() {
            java.lang.Object ref = color_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    color_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getColorBytes() {
            java.lang.Object ref = color_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                color_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object category_;
        public boolean hasCategory() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }
        public java.lang.String getCategory() {
            java.lang.Object ref = category_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    category_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getCategoryBytes() {
            java.lang.Object ref = category_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                category_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object priority_;
        public boolean hasPriority() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }
        public java.lang.String getPriority() {
            java.lang.Object ref = priority_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    priority_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getPriorityBytes() {
            java.lang.Object ref = priority_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                priority_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private int status_;
        public boolean hasStatus() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }
        public int getStatus() {
            return status_;
        }

        private int importance_;
        public boolean hasImportance() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }
        public int getImportance() {
            return importance_;
        }

        private int progress_;
        public boolean hasProgress() {
            return ((bitField0_ & 0x00040000) == 0x00040000);
        }
        public int getProgress() {
            return progress_;
        }

        private long deadline_;
        public boolean hasDeadline() {
            return ((bitField0_ & 0x00080000) == 0x00080000);
        }
        public long getDeadline() {
            return deadline_;
        }

        private int reminderMode_;
        public boolean hasReminderMode() {
            return ((bitField0_ & 0x00100000) == 0x00100000);
        }
        public int getReminderMode() {
            return reminderMode_;
        }

        private int version_;
        public boolean hasVersion() {
            return ((bitField0_ & 0x00200000) == 0x00200000);
        }
        public int getVersion() {
            return version_;
        }

        private java.lang.Object creatorName_;
        public boolean hasCreatorName() {
            return ((bitField0_ & 0x00400000) == 0x00400000);
        }
        public java.lang.String getCreatorName() {
            java.lang.Object ref = creatorName_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    creatorName_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getCreatorNameBytes() {
            java.lang.Object ref = creatorName_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                creatorName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object creatorAvatar_;
        public boolean hasCreatorAvatar() {
            return ((bitField0_ & 0x00800000) == 0x00800000);
        }
        public java.lang.String getCreatorAvatar() {
            java.lang.Object ref = creatorAvatar_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    creatorAvatar_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getCreatorAvatarBytes() {
            java.lang.Object ref = creatorAvatar_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                creatorAvatar_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object owner_;
        public boolean hasOwner() {
            return ((bitField0_ & 0x01000000) == 0x01000000);
        }
        public java.lang.String getOwner() {
            java.lang.Object ref = owner_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    owner_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getOwnerBytes() {
            java.lang.Object ref = owner_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                owner_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object participants_;
        public boolean hasParticipants() {
            return ((bitField0_ & 0x02000000) == 0x02000000);
        }
        public java.lang.String getParticipants() {
            java.lang.Object ref = participants_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    participants_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getParticipantsBytes() {
            java.lang.Object ref = participants_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                participants_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object attachment_;
        public boolean hasAttachment() {
            return ((bitField0_ & 0x04000000) == 0x04000000);
        }
        public java.lang.String getAttachment() {
            java.lang.Object ref = attachment_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    attachment_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getAttachmentBytes() {
            java.lang.Object ref = attachment_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                attachment_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object reference_;
        public boolean hasReference() {
            return ((bitField0_ & 0x08000000) == 0x08000000);
        }
        public java.lang.String getReference() {
            java.lang.Object ref = reference_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    reference_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getReferenceBytes() {
            java.lang.Object ref = reference_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                reference_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object url_;
        public boolean hasUrl() {
            return ((bitField0_ & 0x10000000) == 0x10000000);
        }
        public java.lang.String getUrl() {
            java.lang.Object ref = url_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    url_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getUrlBytes() {
            java.lang.Object ref = url_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                url_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object remark_;
        public boolean hasRemark() {
            return ((bitField0_ & 0x20000000) == 0x20000000);
        }
        public java.lang.String getRemark() {
            java.lang.Object ref = remark_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    remark_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getRemarkBytes() {
            java.lang.Object ref = remark_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                remark_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Elements from field 31. The list is empty or unmodifiable once built, so it is shared
         * safely with builders.
         */
        private java.util.List<ProtoScheduleException> exceptions_;
        public int getExceptionsCount() {
            return exceptions_.size();
        }
        public ProtoScheduleException getExceptions(int index) {
            return exceptions_.get(index);
        }

        private java.util.List<ProtoScheduleAlarm> alarms_;
        /**
         * Returns the internal list. After a build it is unmodifiable, and adding to it throws.
         */
        public java.util.List<ProtoScheduleAlarm> getAlarmsList() {
            return alarms_;
        }
        public int getAlarmsCount() {
            return alarms_.size();
        }
        public ProtoScheduleAlarm getAlarms(int index) {
            return alarms_.get(index);
        }

        private java.util.List<ProtoScheduleUser> users_;
        public int getUsersCount() {
            return users_.size();
        }
        public ProtoScheduleUser getUsers(int index) {
            return users_.get(index);
        }

        private java.util.List<ProtoScheduleShare> shares_;
        public java.util.List<ProtoScheduleShare> getSharesList() {
            return shares_;
        }
        public int getSharesCount() {
            return shares_.size();
        }
        public ProtoScheduleShare getShares(int index) {
            return shares_.get(index);
        }

        private int flag_;
        public boolean hasFlag() {
            return ((bitField0_ & 0x40000000) == 0x40000000);
        }
        public int getFlag() {
            return flag_;
        }

        private java.lang.Object extra_;
        public boolean hasExtra() {
            // Bit 0x80000000 is the int sign bit. The equality test still works because both sides
            // hold the same int value.
            return ((bitField0_ & 0x80000000) == 0x80000000);
        }
        public java.lang.String getExtra() {
            java.lang.Object ref = extra_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    extra_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getExtraBytes() {
            java.lang.Object ref = extra_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                extra_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // Fields 37 to 51 below were added for the columns the provider rows carry; their
        // presence bits are in bitField1_.
        private int bitField1_;
        private int accessType_;
        public boolean hasAccessType() {
            return ((bitField1_ & 0x00000001) == 0x00000001);
        }
        public int getAccessType() {
            return accessType_;
        }

        private java.lang.Object calendarType_;
        public boolean hasCalendarType() {
            return ((bitField1_ & 0x00000002) == 0x00000002);
        }
        public java.lang.String getCalendarType() {
            java.lang.Object ref = calendarType_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    calendarType_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getCalendarTypeBytes() {
            java.lang.Object ref = calendarType_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                calendarType_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private int checkCompleted_;
        public boolean hasCheckCompleted() {
            return ((bitField1_ & 0x00000004) == 0x00000004);
        }
        public int getCheckCompleted() {
            return checkCompleted_;
        }

        private int duration_;
        public boolean hasDuration() {
            return ((bitField1_ & 0x00000008) == 0x00000008);
        }
        public int getDuration() {
            return duration_;
        }

        private long ownerId_;
        public boolean hasOwnerId() {
            return ((bitField1_ & 0x00000010) == 0x00000010);
        }
        public long getOwnerId() {
            return ownerId_;
        }

        private java.lang.Object repeatDay_;
        public boolean hasRepeatDay() {
            return ((bitField1_ & 0x00000020) == 0x00000020);
        }
        public java.lang.String getRepeatDay() {
            java.lang.Object ref = repeatDay_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    repeatDay_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getRepeatDayBytes() {
            java.lang.Object ref = repeatDay_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                repeatDay_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private int repeatFinished_;
        public boolean hasRepeatFinished() {
            return ((bitField1_ & 0x00000040) == 0x00000040);
        }
        public int getRepeatFinished() {
            return repeatFinished_;
        }

        private java.lang.Object repeatMonth_;
        public boolean hasRepeatMonth() {
            return ((bitField1_ & 0x00000080) == 0x00000080);
        }
        public java.lang.String getRepeatMonth() {
            java.lang.Object ref = repeatMonth_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    repeatMonth_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getRepeatMonthBytes() {
            java.lang.Object ref = repeatMonth_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                repeatMonth_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object repeatMonthday_;
        public boolean hasRepeatMonthday() {
            return ((bitField1_ & 0x00000100) == 0x00000100);
        }
        public java.lang.String getRepeatMonthday() {
            java.lang.Object ref = repeatMonthday_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    repeatMonthday_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getRepeatMonthdayBytes() {
            java.lang.Object ref = repeatMonthday_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                repeatMonthday_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private long repeatStopTime_;
        public boolean hasRepeatStopTime() {
            return ((bitField1_ & 0x00000200) == 0x00000200);
        }
        public long getRepeatStopTime() {
            return repeatStopTime_;
        }

        private java.lang.Object repeatWeekno_;
        public boolean hasRepeatWeekno() {
            return ((bitField1_ & 0x00000400) == 0x00000400);
        }
        public java.lang.String getRepeatWeekno() {
            java.lang.Object ref = repeatWeekno_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    repeatWeekno_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getRepeatWeeknoBytes() {
            java.lang.Object ref = repeatWeekno_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                repeatWeekno_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object repeatYearday_;
        public boolean hasRepeatYearday() {
            return ((bitField1_ & 0x00000800) == 0x00000800);
        }
        public java.lang.String getRepeatYearday() {
            java.lang.Object ref = repeatYearday_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    repeatYearday_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getRepeatYeardayBytes() {
            java.lang.Object ref = repeatYearday_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                repeatYearday_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object syncState_;
        public boolean hasSyncState() {
            return ((bitField1_ & 0x00001000) == 0x00001000);
        }
        public java.lang.String getSyncState() {
            java.lang.Object ref = syncState_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    syncState_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getSyncStateBytes() {
            java.lang.Object ref = syncState_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                syncState_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object uuid_;
        public boolean hasUuid() {
            return ((bitField1_ & 0x00002000) == 0x00002000);
        }
        public java.lang.String getUuid() {
            java.lang.Object ref = uuid_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    uuid_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getUuidBytes() {
            java.lang.Object ref = uuid_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                uuid_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object timezone_;
        public boolean hasTimezone() {
            return ((bitField1_ & 0x00004000) == 0x00004000);
        }
        public java.lang.String getTimezone() {
            java.lang.Object ref = timezone_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    timezone_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getTimezoneBytes() {
            java.lang.Object ref = timezone_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                timezone_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private void initFields() {
            accessType_ = 0;
            calendarType_ = "";
            checkCompleted_ = 0;
            duration_ = 0;
            ownerId_ = 0L;
            repeatDay_ = "";
            repeatFinished_ = 0;
            repeatMonth_ = "";
            repeatMonthday_ = "";
            repeatStopTime_ = 0L;
            repeatWeekno_ = "";
            repeatYearday_ = "";
            syncState_ = "";
            uuid_ = "";
            timezone_ = "";
            id_ = 0L;
            calendarId_ = 0L;
            startTime_ = 0L;
            endTime_ = 0L;
            title_ = "";
            location_ = "";
            createdAt_ = 0L;
            updatedAt_ = 0L;
            repeatType_ = 0;
            repeatInterval_ = 0;
            repeatCount_ = 0;
            allDayFlag_ = 0;
            note_ = "";
            color_ = "";
            category_ = "";
            priority_ = "";
            status_ = 0;
            importance_ = 0;
            progress_ = 0;
            deadline_ = 0L;
            reminderMode_ = 0;
            version_ = 0;
            creatorName_ = "";
            creatorAvatar_ = "";
            owner_ = "";
            participants_ = "";
            attachment_ = "";
            reference_ = "";
            url_ = "";
            remark_ = "";
            // Default repeated fields are the shared immutable empty list, so a builder must copy
            // it before adding.
            exceptions_ = java.util.Collections.emptyList();
            alarms_ = java.util.Collections.emptyList();
            users_ = java.util.Collections.emptyList();
            shares_ = java.util.Collections.emptyList();
            flag_ = 0;
            extra_ = "";
        }
        private byte memoizedIsInitialized = -1;
        /**
         * Checks the required scalars first, then every element of all four lists. One bad element
         * makes the whole schedule uninitialized.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasCalendarId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStartTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasEndTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTitle()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Nested elements are parsed with buildPartial, so their required fields are checked
            // only here.
            for (int i = 0; i < getExceptionsCount(); i++) {
              if (!getExceptions(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
              }
            }
            for (int i = 0; i < getAlarmsCount(); i++) {
              if (!getAlarms(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
              }
            }
            for (int i = 0; i < getUsersCount(); i++) {
              if (!getUsers(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
              }
            }
            for (int i = 0; i < getSharesCount(); i++) {
              if (!getShares(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
              }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Repeated fields are written once per element under the same field number, in list order.
         * An empty list writes nothing.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(37, accessType_);
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(38, getCalendarTypeBytes());
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(39, checkCompleted_);
            }
            if (((bitField1_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(40, duration_);
            }
            if (((bitField1_ & 0x00000010) == 0x00000010)) {
                output.writeInt64(41, ownerId_);
            }
            if (((bitField1_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(42, getRepeatDayBytes());
            }
            if (((bitField1_ & 0x00000040) == 0x00000040)) {
                output.writeInt32(43, repeatFinished_);
            }
            if (((bitField1_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(44, getRepeatMonthBytes());
            }
            if (((bitField1_ & 0x00000100) == 0x00000100)) {
                output.writeBytes(45, getRepeatMonthdayBytes());
            }
            if (((bitField1_ & 0x00000200) == 0x00000200)) {
                output.writeInt64(46, repeatStopTime_);
            }
            if (((bitField1_ & 0x00000400) == 0x00000400)) {
                output.writeBytes(47, getRepeatWeeknoBytes());
            }
            if (((bitField1_ & 0x00000800) == 0x00000800)) {
                output.writeBytes(48, getRepeatYeardayBytes());
            }
            if (((bitField1_ & 0x00001000) == 0x00001000)) {
                output.writeBytes(49, getSyncStateBytes());
            }
            if (((bitField1_ & 0x00002000) == 0x00002000)) {
                output.writeBytes(50, getUuidBytes());
            }
            if (((bitField1_ & 0x00004000) == 0x00004000)) {
                output.writeBytes(51, getTimezoneBytes());
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, calendarId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, startTime_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt64(4, endTime_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getTitleBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(6, getLocationBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt64(7, createdAt_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeInt64(8, updatedAt_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeInt32(9, repeatType_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeInt32(10, repeatInterval_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeInt32(11, repeatCount_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeInt32(12, allDayFlag_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeBytes(13, getNoteBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeBytes(14, getColorBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeBytes(15, getCategoryBytes());
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeBytes(16, getPriorityBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.writeInt32(17, status_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                output.writeInt32(18, importance_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                output.writeInt32(19, progress_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                output.writeInt64(20, deadline_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                output.writeInt32(21, reminderMode_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                output.writeInt32(22, version_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                output.writeBytes(23, getCreatorNameBytes());
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                output.writeBytes(24, getCreatorAvatarBytes());
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                output.writeBytes(25, getOwnerBytes());
            }
            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                output.writeBytes(26, getParticipantsBytes());
            }
            if (((bitField0_ & 0x04000000) == 0x04000000)) {
                output.writeBytes(27, getAttachmentBytes());
            }
            if (((bitField0_ & 0x08000000) == 0x08000000)) {
                output.writeBytes(28, getReferenceBytes());
            }
            if (((bitField0_ & 0x10000000) == 0x10000000)) {
                output.writeBytes(29, getUrlBytes());
            }
            if (((bitField0_ & 0x20000000) == 0x20000000)) {
                output.writeBytes(30, getRemarkBytes());
            }
            for (int i = 0; i < exceptions_.size(); i++) {
                // Length-prefixed nested message. The prefix comes from the element's cached
                // getSerializedSize.
                output.writeMessage(31, exceptions_.get(i));
            }
            for (int i = 0; i < alarms_.size(); i++) {
                output.writeMessage(32, alarms_.get(i));
            }
            for (int i = 0; i < users_.size(); i++) {
                output.writeMessage(33, users_.get(i));
            }
            for (int i = 0; i < shares_.size(); i++) {
                output.writeMessage(34, shares_.get(i));
            }
            if (((bitField0_ & 0x40000000) == 0x40000000)) {
                output.writeInt32(35, flag_);
            }
            if (((bitField0_ & 0x80000000) == 0x80000000)) {
                output.writeBytes(36, getExtraBytes());
            }
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(1, id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(2, calendarId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(3, startTime_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(4, endTime_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(5, getTitleBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(6, getLocationBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(7, createdAt_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(8, updatedAt_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(9, repeatType_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(10, repeatInterval_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(11, repeatCount_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(12, allDayFlag_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(13, getNoteBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(14, getColorBytes());
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(15, getCategoryBytes());
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(16, getPriorityBytes());
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(17, status_);
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(18, importance_);
            }
            if (((bitField0_ & 0x00040000) == 0x00040000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(19, progress_);
            }
            if (((bitField0_ & 0x00080000) == 0x00080000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(20, deadline_);
            }
            if (((bitField0_ & 0x00100000) == 0x00100000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(21, reminderMode_);
            }
            if (((bitField0_ & 0x00200000) == 0x00200000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(22, version_);
            }
            if (((bitField0_ & 0x00400000) == 0x00400000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(23, getCreatorNameBytes());
            }
            if (((bitField0_ & 0x00800000) == 0x00800000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(24, getCreatorAvatarBytes());
            }
            if (((bitField0_ & 0x01000000) == 0x01000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(25, getOwnerBytes());
            }
            if (((bitField0_ & 0x02000000) == 0x02000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(26, getParticipantsBytes());
            }
            if (((bitField0_ & 0x04000000) == 0x04000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(27, getAttachmentBytes());
            }
            if (((bitField0_ & 0x08000000) == 0x08000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(28, getReferenceBytes());
            }
            if (((bitField0_ & 0x10000000) == 0x10000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(29, getUrlBytes());
            }
            if (((bitField0_ & 0x20000000) == 0x20000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(30, getRemarkBytes());
            }
            // Each element costs its tag, the varint of its size, and its size. Example: a 20-byte
            // alarm under field 32 adds 2 + 1 + 20 = 23.
            for (int i = 0; i < exceptions_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(31, exceptions_.get(i));
            }
            for (int i = 0; i < alarms_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(32, alarms_.get(i));
            }
            for (int i = 0; i < users_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(33, users_.get(i));
            }
            for (int i = 0; i < shares_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(34, shares_.get(i));
            }
            if (((bitField0_ & 0x40000000) == 0x40000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(35, flag_);
            }
            if (((bitField0_ & 0x80000000) == 0x80000000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(36, getExtraBytes());
            }
            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(37, accessType_);
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(38, getCalendarTypeBytes());
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(39, checkCompleted_);
            }
            if (((bitField1_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(40, duration_);
            }
            if (((bitField1_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(41, ownerId_);
            }
            if (((bitField1_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(42, getRepeatDayBytes());
            }
            if (((bitField1_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(43, repeatFinished_);
            }
            if (((bitField1_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(44, getRepeatMonthBytes());
            }
            if (((bitField1_ & 0x00000100) == 0x00000100)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(45, getRepeatMonthdayBytes());
            }
            if (((bitField1_ & 0x00000200) == 0x00000200)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(46, repeatStopTime_);
            }
            if (((bitField1_ & 0x00000400) == 0x00000400)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(47, getRepeatWeeknoBytes());
            }
            if (((bitField1_ & 0x00000800) == 0x00000800)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(48, getRepeatYeardayBytes());
            }
            if (((bitField1_ & 0x00001000) == 0x00001000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(49, getSyncStateBytes());
            }
            if (((bitField1_ & 0x00002000) == 0x00002000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(50, getUuidBytes());
            }
            if (((bitField1_ & 0x00004000) == 0x00004000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(51, getTimezoneBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses a full schedule from bytes. It throws InvalidProtocolBufferException on malformed
         * input or a missing required field, including one inside a nested element.
         */
        public static ProtoSchedule parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static ProtoScheduleBuilder newBuilder() { return ProtoScheduleBuilder.create(); }
        public ProtoScheduleBuilder newBuilderForType() { return newBuilder(); }
        public static ProtoScheduleBuilder newBuilder(ProtoSchedule prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public ProtoScheduleBuilder toBuilder() { return newBuilder(this); }

        /**
         * The builder's bit layout differs from the message. In bitField0_, 0x40000000 and
         * 0x80000000 mark the exceptions and alarms lists as privately mutable. In bitField1_, 0x1
         * and 0x2 mark users and shares as mutable, and 0x4 and 0x8 are the flag and extra
         * presence bits.
         */
        public static final class ProtoScheduleBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<ProtoSchedule, ProtoScheduleBuilder>
                implements ProtoScheduleOrBuilder {
            private ProtoScheduleBuilder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static ProtoScheduleBuilder create() {
                return new ProtoScheduleBuilder();
            }

            /**
             * Resets all fields and presence bits. The list fields go back to the shared empty
             * list.
             */
            public ProtoScheduleBuilder clear() {
                super.clear();
                accessType_ = 0;
                bitField1_ = (bitField1_ & ~0x00000010);
                calendarType_ = "";
                bitField1_ = (bitField1_ & ~0x00000020);
                checkCompleted_ = 0;
                bitField1_ = (bitField1_ & ~0x00000040);
                duration_ = 0;
                bitField1_ = (bitField1_ & ~0x00000080);
                ownerId_ = 0L;
                bitField1_ = (bitField1_ & ~0x00000100);
                repeatDay_ = "";
                bitField1_ = (bitField1_ & ~0x00000200);
                repeatFinished_ = 0;
                bitField1_ = (bitField1_ & ~0x00000400);
                repeatMonth_ = "";
                bitField1_ = (bitField1_ & ~0x00000800);
                repeatMonthday_ = "";
                bitField1_ = (bitField1_ & ~0x00001000);
                repeatStopTime_ = 0L;
                bitField1_ = (bitField1_ & ~0x00002000);
                repeatWeekno_ = "";
                bitField1_ = (bitField1_ & ~0x00004000);
                repeatYearday_ = "";
                bitField1_ = (bitField1_ & ~0x00008000);
                syncState_ = "";
                bitField1_ = (bitField1_ & ~0x00010000);
                uuid_ = "";
                bitField1_ = (bitField1_ & ~0x00020000);
                timezone_ = "";
                bitField1_ = (bitField1_ & ~0x00040000);
                id_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                calendarId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                startTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                endTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                title_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                location_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                createdAt_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000040);
                updatedAt_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000080);
                repeatType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000100);
                repeatInterval_ = 0;
                bitField0_ = (bitField0_ & ~0x00000200);
                repeatCount_ = 0;
                bitField0_ = (bitField0_ & ~0x00000400);
                allDayFlag_ = 0;
                bitField0_ = (bitField0_ & ~0x00000800);
                note_ = "";
                bitField0_ = (bitField0_ & ~0x00001000);
                color_ = "";
                bitField0_ = (bitField0_ & ~0x00002000);
                category_ = "";
                bitField0_ = (bitField0_ & ~0x00004000);
                priority_ = "";
                bitField0_ = (bitField0_ & ~0x00008000);
                status_ = 0;
                bitField0_ = (bitField0_ & ~0x00010000);
                importance_ = 0;
                bitField0_ = (bitField0_ & ~0x00020000);
                progress_ = 0;
                bitField0_ = (bitField0_ & ~0x00040000);
                deadline_ = 0L;
                bitField0_ = (bitField0_ & ~0x00080000);
                reminderMode_ = 0;
                bitField0_ = (bitField0_ & ~0x00100000);
                version_ = 0;
                bitField0_ = (bitField0_ & ~0x00200000);
                creatorName_ = "";
                bitField0_ = (bitField0_ & ~0x00400000);
                creatorAvatar_ = "";
                bitField0_ = (bitField0_ & ~0x00800000);
                owner_ = "";
                bitField0_ = (bitField0_ & ~0x01000000);
                participants_ = "";
                bitField0_ = (bitField0_ & ~0x02000000);
                attachment_ = "";
                bitField0_ = (bitField0_ & ~0x04000000);
                reference_ = "";
                bitField0_ = (bitField0_ & ~0x08000000);
                url_ = "";
                bitField0_ = (bitField0_ & ~0x10000000);
                remark_ = "";
                bitField0_ = (bitField0_ & ~0x20000000);
                exceptions_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x40000000);
                alarms_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x80000000);
                users_ = java.util.Collections.emptyList();
                bitField1_ = (bitField1_ & ~0x00000001);
                shares_ = java.util.Collections.emptyList();
                bitField1_ = (bitField1_ & ~0x00000002);
                flag_ = 0;
                bitField1_ = (bitField1_ & ~0x00000004);
                extra_ = "";
                bitField1_ = (bitField1_ & ~0x00000008);
                return this;
            }

            /**
             * Goes through buildPartial, which freezes the current lists. The clone and this
             * builder then share them until either adds, which copies first.
             */
            public ProtoScheduleBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ProtoSchedule getDefaultInstanceForType() {
                return ProtoSchedule.getDefaultInstance();
            }

            public ProtoSchedule build() {
                ProtoSchedule result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }
            /**
             * Like build, but reports missing required fields as InvalidProtocolBufferException so
             * parse callers see a single exception type.
             */
            private ProtoSchedule buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                ProtoSchedule result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            /**
             * Moves presence bits from the builder layout to the message layout. flag and extra
             * move from bitField1_ 0x4/0x8 to bitField0_ 0x40000000/0x80000000.
             */
            public ProtoSchedule buildPartial() {
                ProtoSchedule result = new ProtoSchedule(this);
                int from_bitField0_ = bitField0_;
                int from_bitField1_ = bitField1_;
                int to_bitField0_ = 0;
                int to_bitField1_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.calendarId_ = calendarId_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.startTime_ = startTime_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.endTime_ = endTime_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.title_ = title_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.location_ = location_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.createdAt_ = createdAt_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.updatedAt_ = updatedAt_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.repeatType_ = repeatType_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.repeatInterval_ = repeatInterval_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.repeatCount_ = repeatCount_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.allDayFlag_ = allDayFlag_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.note_ = note_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.color_ = color_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.category_ = category_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.priority_ = priority_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.status_ = status_;
                if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                    to_bitField0_ |= 0x00020000;
                }
                result.importance_ = importance_;
                if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                    to_bitField0_ |= 0x00040000;
                }
                result.progress_ = progress_;
                if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
                    to_bitField0_ |= 0x00080000;
                }
                result.deadline_ = deadline_;
                if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
                    to_bitField0_ |= 0x00100000;
                }
                result.reminderMode_ = reminderMode_;
                if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
                    to_bitField0_ |= 0x00200000;
                }
                result.version_ = version_;
                if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
                    to_bitField0_ |= 0x00400000;
                }
                result.creatorName_ = creatorName_;
                if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
                    to_bitField0_ |= 0x00800000;
                }
                result.creatorAvatar_ = creatorAvatar_;
                if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
                    to_bitField0_ |= 0x01000000;
                }
                result.owner_ = owner_;
                if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
                    to_bitField0_ |= 0x02000000;
                }
                result.participants_ = participants_;
                if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
                    to_bitField0_ |= 0x04000000;
                }
                result.attachment_ = attachment_;
                if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
                    to_bitField0_ |= 0x08000000;
                }
                result.reference_ = reference_;
                if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
                    to_bitField0_ |= 0x10000000;
                }
                result.url_ = url_;
                if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
                    to_bitField0_ |= 0x20000000;
                }
                result.remark_ = remark_;
                // Freezes the list and clears its mutability bit, so the built message and the
                // builder share one read-only list. A later add on the builder copies it first.
                if (((bitField0_ & 0x40000000) == 0x40000000)) {
                    exceptions_ = java.util.Collections.unmodifiableList(exceptions_);
                    bitField0_ = (bitField0_ & ~0x40000000);
                }
                result.exceptions_ = exceptions_;
                if (((bitField0_ & 0x80000000) == 0x80000000)) {
                    alarms_ = java.util.Collections.unmodifiableList(alarms_);
                    bitField0_ = (bitField0_ & ~0x80000000);
                }
                result.alarms_ = alarms_;
                if (((bitField1_ & 0x00000001) == 0x00000001)) {
                    users_ = java.util.Collections.unmodifiableList(users_);
                    bitField1_ = (bitField1_ & ~0x00000001);
                }
                result.users_ = users_;
                if (((bitField1_ & 0x00000002) == 0x00000002)) {
                    shares_ = java.util.Collections.unmodifiableList(shares_);
                    bitField1_ = (bitField1_ & ~0x00000002);
                }
                result.shares_ = shares_;
                // flag presence moves from bitField1_ 0x4 to message bit 0x40000000.
                if (((from_bitField1_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x40000000;
                }
                result.flag_ = flag_;
                // extra presence moves from bitField1_ 0x8 to message bit 0x80000000.
                if (((from_bitField1_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x80000000;
                }
                result.extra_ = extra_;
                if (((from_bitField1_ & 0x00000010) == 0x00000010)) {
                    to_bitField1_ |= 0x00000001;
                }
                result.accessType_ = accessType_;
                if (((from_bitField1_ & 0x00000020) == 0x00000020)) {
                    to_bitField1_ |= 0x00000002;
                }
                result.calendarType_ = calendarType_;
                if (((from_bitField1_ & 0x00000040) == 0x00000040)) {
                    to_bitField1_ |= 0x00000004;
                }
                result.checkCompleted_ = checkCompleted_;
                if (((from_bitField1_ & 0x00000080) == 0x00000080)) {
                    to_bitField1_ |= 0x00000008;
                }
                result.duration_ = duration_;
                if (((from_bitField1_ & 0x00000100) == 0x00000100)) {
                    to_bitField1_ |= 0x00000010;
                }
                result.ownerId_ = ownerId_;
                if (((from_bitField1_ & 0x00000200) == 0x00000200)) {
                    to_bitField1_ |= 0x00000020;
                }
                result.repeatDay_ = repeatDay_;
                if (((from_bitField1_ & 0x00000400) == 0x00000400)) {
                    to_bitField1_ |= 0x00000040;
                }
                result.repeatFinished_ = repeatFinished_;
                if (((from_bitField1_ & 0x00000800) == 0x00000800)) {
                    to_bitField1_ |= 0x00000080;
                }
                result.repeatMonth_ = repeatMonth_;
                if (((from_bitField1_ & 0x00001000) == 0x00001000)) {
                    to_bitField1_ |= 0x00000100;
                }
                result.repeatMonthday_ = repeatMonthday_;
                if (((from_bitField1_ & 0x00002000) == 0x00002000)) {
                    to_bitField1_ |= 0x00000200;
                }
                result.repeatStopTime_ = repeatStopTime_;
                if (((from_bitField1_ & 0x00004000) == 0x00004000)) {
                    to_bitField1_ |= 0x00000400;
                }
                result.repeatWeekno_ = repeatWeekno_;
                if (((from_bitField1_ & 0x00008000) == 0x00008000)) {
                    to_bitField1_ |= 0x00000800;
                }
                result.repeatYearday_ = repeatYearday_;
                if (((from_bitField1_ & 0x00010000) == 0x00010000)) {
                    to_bitField1_ |= 0x00001000;
                }
                result.syncState_ = syncState_;
                if (((from_bitField1_ & 0x00020000) == 0x00020000)) {
                    to_bitField1_ |= 0x00002000;
                }
                result.uuid_ = uuid_;
                if (((from_bitField1_ & 0x00040000) == 0x00040000)) {
                    to_bitField1_ |= 0x00004000;
                }
                result.timezone_ = timezone_;
                result.bitField1_ = to_bitField1_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Scalars present in other overwrite ours. Repeated fields are appended after the
             * existing elements.
             */
            public ProtoScheduleBuilder mergeFrom(ProtoSchedule other) {
                if (other == ProtoSchedule.getDefaultInstance()) return this;
                if (other.hasAccessType()) {
                    setAccessType(other.getAccessType());
                }
                if (other.hasCalendarType()) {
                    setCalendarType(other.getCalendarType());
                }
                if (other.hasCheckCompleted()) {
                    setCheckCompleted(other.getCheckCompleted());
                }
                if (other.hasDuration()) {
                    setDuration(other.getDuration());
                }
                if (other.hasOwnerId()) {
                    setOwnerId(other.getOwnerId());
                }
                if (other.hasRepeatDay()) {
                    setRepeatDay(other.getRepeatDay());
                }
                if (other.hasRepeatFinished()) {
                    setRepeatFinished(other.getRepeatFinished());
                }
                if (other.hasRepeatMonth()) {
                    setRepeatMonth(other.getRepeatMonth());
                }
                if (other.hasRepeatMonthday()) {
                    setRepeatMonthday(other.getRepeatMonthday());
                }
                if (other.hasRepeatStopTime()) {
                    setRepeatStopTime(other.getRepeatStopTime());
                }
                if (other.hasRepeatWeekno()) {
                    setRepeatWeekno(other.getRepeatWeekno());
                }
                if (other.hasRepeatYearday()) {
                    setRepeatYearday(other.getRepeatYearday());
                }
                if (other.hasSyncState()) {
                    setSyncState(other.getSyncState());
                }
                if (other.hasUuid()) {
                    setUuid(other.getUuid());
                }
                if (other.hasTimezone()) {
                    setTimezone(other.getTimezone());
                }
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasCalendarId()) {
                    setCalendarId(other.getCalendarId());
                }
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasEndTime()) {
                    setEndTime(other.getEndTime());
                }
                if (other.hasTitle()) {
                    setTitle(other.getTitle());
                }
                if (other.hasLocation()) {
                    setLocation(other.getLocation());
                }
                if (other.hasCreatedAt()) {
                    setCreatedAt(other.getCreatedAt());
                }
                if (other.hasUpdatedAt()) {
                    setUpdatedAt(other.getUpdatedAt());
                }
                if (other.hasRepeatType()) {
                    setRepeatType(other.getRepeatType());
                }
                if (other.hasRepeatInterval()) {
                    setRepeatInterval(other.getRepeatInterval());
                }
                if (other.hasRepeatCount()) {
                    setRepeatCount(other.getRepeatCount());
                }
                if (other.hasAllDayFlag()) {
                    setAllDayFlag(other.getAllDayFlag());
                }
                if (other.hasNote()) {
                    setNote(other.getNote());
                }
                if (other.hasColor()) {
                    setColor(other.getColor());
                }
                if (other.hasCategory()) {
                    setCategory(other.getCategory());
                }
                if (other.hasPriority()) {
                    setPriority(other.getPriority());
                }
                if (other.hasStatus()) {
                    setStatus(other.getStatus());
                }
                if (other.hasImportance()) {
                    setImportance(other.getImportance());
                }
                if (other.hasProgress()) {
                    setProgress(other.getProgress());
                }
                if (other.hasDeadline()) {
                    setDeadline(other.getDeadline());
                }
                if (other.hasReminderMode()) {
                    setReminderMode(other.getReminderMode());
                }
                if (other.hasVersion()) {
                    setVersion(other.getVersion());
                }
                if (other.hasCreatorName()) {
                    setCreatorName(other.getCreatorName());
                }
                if (other.hasCreatorAvatar()) {
                    setCreatorAvatar(other.getCreatorAvatar());
                }
                if (other.hasOwner()) {
                    setOwner(other.getOwner());
                }
                if (other.hasParticipants()) {
                    setParticipants(other.getParticipants());
                }
                if (other.hasAttachment()) {
                    setAttachment(other.getAttachment());
                }
                if (other.hasReference()) {
                    setReference(other.getReference());
                }
                if (other.hasUrl()) {
                    setUrl(other.getUrl());
                }
                if (other.hasRemark()) {
                    setRemark(other.getRemark());
                }
                // When our list is empty, other's read-only list is adopted without copying. Its
                // mutability bit is cleared, so the first add copies it.
                if (!other.exceptions_.isEmpty()) {
                    if (exceptions_.isEmpty()) {
                        exceptions_ = other.exceptions_;
                        bitField0_ = (bitField0_ & ~0x40000000);
                    } else {
                        ensureExceptionsIsMutable();
                        exceptions_.addAll(other.exceptions_);
                    }

                }
                if (!other.alarms_.isEmpty()) {
                    if (alarms_.isEmpty()) {
                        alarms_ = other.alarms_;
                        bitField0_ = (bitField0_ & ~0x80000000);
                    } else {
                        ensureAlarmsIsMutable();
                        alarms_.addAll(other.alarms_);
                    }

                }
                if (!other.users_.isEmpty()) {
                    if (users_.isEmpty()) {
                        users_ = other.users_;
                        bitField1_ = (bitField1_ & ~0x00000001);
                    } else {
                        ensureUsersIsMutable();
                        users_.addAll(other.users_);
                    }

                }
                if (!other.shares_.isEmpty()) {
                    if (shares_.isEmpty()) {
                        shares_ = other.shares_;
                        bitField1_ = (bitField1_ & ~0x00000002);
                    } else {
                        ensureSharesIsMutable();
                        shares_.addAll(other.shares_);
                    }

                }
                if (other.hasFlag()) {
                    setFlag(other.getFlag());
                }
                if (other.hasExtra()) {
                    setExtra(other.getExtra());
                }
                return this;
            }

            /**
             * Same rules as ProtoSchedule.isInitialized, run on the builder's lists without
             * caching.
             */
            public final boolean isInitialized() {
                if (!hasId()) {

                    return false;
                }
                if (!hasCalendarId()) {

                    return false;
                }
                if (!hasStartTime()) {

                    return false;
                }
                if (!hasEndTime()) {

                    return false;
                }
                if (!hasTitle()) {

                    return false;
                }
                for (int i = 0; i < getExceptionsCount(); i++) {
                    if (!getExceptions(i).isInitialized()) {

                        return false;
                    }
                }
                for (int i = 0; i < getAlarmsCount(); i++) {
                    if (!getAlarms(i).isInitialized()) {

                        return false;
                    }
                }
                for (int i = 0; i < getUsersCount(); i++) {
                    if (!getUsers(i).isInitialized()) {

                        return false;
                    }
                }
                for (int i = 0; i < getSharesCount(); i++) {
                    if (!getShares(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            /**
             * Tags above 127 take two varint bytes. For example, 130 = field 16 << 3 | 2.
             */
            public ProtoScheduleBuilder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:

                            return this;
                        case 296: {
                            bitField1_ |= 0x00000010;
                            accessType_ = input.readInt32();
                            break;
                        }
                        case 306: {
                            bitField1_ |= 0x00000020;
                            calendarType_ = input.readBytes();
                            break;
                        }
                        case 312: {
                            bitField1_ |= 0x00000040;
                            checkCompleted_ = input.readInt32();
                            break;
                        }
                        case 320: {
                            bitField1_ |= 0x00000080;
                            duration_ = input.readInt32();
                            break;
                        }
                        case 328: {
                            bitField1_ |= 0x00000100;
                            ownerId_ = input.readInt64();
                            break;
                        }
                        case 338: {
                            bitField1_ |= 0x00000200;
                            repeatDay_ = input.readBytes();
                            break;
                        }
                        case 344: {
                            bitField1_ |= 0x00000400;
                            repeatFinished_ = input.readInt32();
                            break;
                        }
                        case 354: {
                            bitField1_ |= 0x00000800;
                            repeatMonth_ = input.readBytes();
                            break;
                        }
                        case 362: {
                            bitField1_ |= 0x00001000;
                            repeatMonthday_ = input.readBytes();
                            break;
                        }
                        case 368: {
                            bitField1_ |= 0x00002000;
                            repeatStopTime_ = input.readInt64();
                            break;
                        }
                        case 378: {
                            bitField1_ |= 0x00004000;
                            repeatWeekno_ = input.readBytes();
                            break;
                        }
                        case 386: {
                            bitField1_ |= 0x00008000;
                            repeatYearday_ = input.readBytes();
                            break;
                        }
                        case 394: {
                            bitField1_ |= 0x00010000;
                            syncState_ = input.readBytes();
                            break;
                        }
                        case 402: {
                            bitField1_ |= 0x00020000;
                            uuid_ = input.readBytes();
                            break;
                        }
                        case 410: {
                            bitField1_ |= 0x00040000;
                            timezone_ = input.readBytes();
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {

                                return this;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            id_ = input.readInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            calendarId_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            startTime_ = input.readInt64();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            endTime_ = input.readInt64();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            title_ = input.readBytes();
                            break;
                        }
                        case 50: {
                            bitField0_ |= 0x00000020;
                            location_ = input.readBytes();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000040;
                            createdAt_ = input.readInt64();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000080;
                            updatedAt_ = input.readInt64();
                            break;
                        }
                        case 72: {
                            bitField0_ |= 0x00000100;
                            repeatType_ = input.readInt32();
                            break;
                        }
                        case 80: {
                            bitField0_ |= 0x00000200;
                            repeatInterval_ = input.readInt32();
                            break;
                        }
                        case 88: {
                            bitField0_ |= 0x00000400;
                            repeatCount_ = input.readInt32();
                            break;
                        }
                        case 96: {
                            bitField0_ |= 0x00000800;
                            allDayFlag_ = input.readInt32();
                            break;
                        }
                        case 106: {
                            bitField0_ |= 0x00001000;
                            note_ = input.readBytes();
                            break;
                        }
                        case 114: {
                            bitField0_ |= 0x00002000;
                            color_ = input.readBytes();
                            break;
                        }
                        case 122: {
                            bitField0_ |= 0x00004000;
                            category_ = input.readBytes();
                            break;
                        }
                        case 130: {
                            bitField0_ |= 0x00008000;
                            priority_ = input.readBytes();
                            break;
                        }
                        case 136: {
                            bitField0_ |= 0x00010000;
                            status_ = input.readInt32();
                            break;
                        }
                        case 144: {
                            bitField0_ |= 0x00020000;
                            importance_ = input.readInt32();
                            break;
                        }
                        case 152: {
                            bitField0_ |= 0x00040000;
                            progress_ = input.readInt32();
                            break;
                        }
                        case 160: {
                            bitField0_ |= 0x00080000;
                            deadline_ = input.readInt64();
                            break;
                        }
                        case 168: {
                            bitField0_ |= 0x00100000;
                            reminderMode_ = input.readInt32();
                            break;
                        }
                        case 176: {
                            bitField0_ |= 0x00200000;
                            version_ = input.readInt32();
                            break;
                        }
                        case 186: {
                            bitField0_ |= 0x00400000;
                            creatorName_ = input.readBytes();
                            break;
                        }
                        case 194: {
                            bitField0_ |= 0x00800000;
                            creatorAvatar_ = input.readBytes();
                            break;
                        }
                        case 202: {
                            bitField0_ |= 0x01000000;
                            owner_ = input.readBytes();
                            break;
                        }
                        case 210: {
                            bitField0_ |= 0x02000000;
                            participants_ = input.readBytes();
                            break;
                        }
                        case 218: {
                            bitField0_ |= 0x04000000;
                            attachment_ = input.readBytes();
                            break;
                        }
                        case 226: {
                            bitField0_ |= 0x08000000;
                            reference_ = input.readBytes();
                            break;
                        }
                        case 234: {
                            bitField0_ |= 0x10000000;
                            url_ = input.readBytes();
                            break;
                        }
                        case 242: {
                            bitField0_ |= 0x20000000;
                            remark_ = input.readBytes();
                            break;
                        }
                        // 250 = field 31 << 3 | 2. Each occurrence is one new element, appended in
                        // input order.
                        case 250: {
                            ProtoScheduleException.ProtoScheduleExceptionBuilder subBuilder = ProtoScheduleException.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            // buildPartial lets an element with missing required fields through.
                            // The outer isInitialized reports it later.
                            addExceptions(subBuilder.buildPartial());
                            break;
                        }
                        case 258: {
                            ProtoScheduleAlarm.ProtoScheduleAlarmBuilder subBuilder = ProtoScheduleAlarm.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            addAlarms(subBuilder.buildPartial());
                            break;
                        }
                        case 266: {
                            ProtoScheduleUser.ProtoScheduleUserBuilder subBuilder = ProtoScheduleUser.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            addUsers(subBuilder.buildPartial());
                            break;
                        }
                        case 274: {
                            ProtoScheduleShare.ProtoScheduleShareBuilder subBuilder = ProtoScheduleShare.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            addShares(subBuilder.buildPartial());
                            break;
                        }
                        // 280 = field 35 << 3 | 0. Presence goes in bitField1_, not bitField0_.
                        case 280: {
                            bitField1_ |= 0x00000004;
                            flag_ = input.readInt32();
                            break;
                        }
                        // 290 = field 36 << 3 | 2.
                        case 290: {
                            bitField1_ |= 0x00000008;
                            extra_ = input.readBytes();
                            break;
                        }
                    }
                }
            }

            /**
             * Holds presence bits for fields 1 to 30 and, in the top two bits, the mutability of
             * the exceptions and alarms lists.
             */
            private int bitField0_;
            private int accessType_ ;
            public boolean hasAccessType() {
                return ((bitField1_ & 0x00000010) == 0x00000010);
            }
            public int getAccessType() {
                return accessType_;
            }
            public ProtoScheduleBuilder setAccessType(int value) {
                bitField1_ |= 0x00000010;
                accessType_ = value;

                return this;
            }

            private java.lang.Object calendarType_ = "";
            public boolean hasCalendarType() {
                return ((bitField1_ & 0x00000020) == 0x00000020);
            }
            public java.lang.String getCalendarType() {
                java.lang.Object ref = calendarType_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    calendarType_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public ProtoScheduleBuilder setCalendarType(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000020;
                calendarType_ = value;

                return this;
            }

            private int checkCompleted_ ;
            public boolean hasCheckCompleted() {
                return ((bitField1_ & 0x00000040) == 0x00000040);
            }
            public int getCheckCompleted() {
                return checkCompleted_;
            }
            public ProtoScheduleBuilder setCheckCompleted(int value) {
                bitField1_ |= 0x00000040;
                checkCompleted_ = value;

                return this;
            }

            private int duration_ ;
            public boolean hasDuration() {
                return ((bitField1_ & 0x00000080) == 0x00000080);
            }
            public int getDuration() {
                return duration_;
            }
            public ProtoScheduleBuilder setDuration(int value) {
                bitField1_ |= 0x00000080;
                duration_ = value;

                return this;
            }

            private long ownerId_ ;
            public boolean hasOwnerId() {
                return ((bitField1_ & 0x00000100) == 0x00000100);
            }
            public long getOwnerId() {
                return ownerId_;
            }
            public ProtoScheduleBuilder setOwnerId(long value) {
                bitField1_ |= 0x00000100;
                ownerId_ = value;

                return this;
            }

            private java.lang.Object repeatDay_ = "";
            public boolean hasRepeatDay() {
                return ((bitField1_ & 0x00000200) == 0x00000200);
            }
            public java.lang.String getRepeatDay() {
                java.lang.Object ref = repeatDay_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    repeatDay_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public ProtoScheduleBuilder setRepeatDay(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000200;
                repeatDay_ = value;

                return this;
            }

            private int repeatFinished_ ;
            public boolean hasRepeatFinished() {
                return ((bitField1_ & 0x00000400) == 0x00000400);
            }
            public int getRepeatFinished() {
                return repeatFinished_;
            }
            public ProtoScheduleBuilder setRepeatFinished(int value) {
                bitField1_ |= 0x00000400;
                repeatFinished_ = value;

                return this;
            }

            private java.lang.Object repeatMonth_ = "";
            public boolean hasRepeatMonth() {
                return ((bitField1_ & 0x00000800) == 0x00000800);
            }
            public java.lang.String getRepeatMonth() {
                java.lang.Object ref = repeatMonth_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    repeatMonth_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public ProtoScheduleBuilder setRepeatMonth(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000800;
                repeatMonth_ = value;

                return this;
            }

            private java.lang.Object repeatMonthday_ = "";
            public boolean hasRepeatMonthday() {
                return ((bitField1_ & 0x00001000) == 0x00001000);
            }
            public java.lang.String getRepeatMonthday() {
                java.lang.Object ref = repeatMonthday_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    repeatMonthday_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public ProtoScheduleBuilder setRepeatMonthday(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00001000;
                repeatMonthday_ = value;

                return this;
            }

            private long repeatStopTime_ ;
            public boolean hasRepeatStopTime() {
                return ((bitField1_ & 0x00002000) == 0x00002000);
            }
            public long getRepeatStopTime() {
                return repeatStopTime_;
            }
            public ProtoScheduleBuilder setRepeatStopTime(long value) {
                bitField1_ |= 0x00002000;
                repeatStopTime_ = value;

                return this;
            }

            private java.lang.Object repeatWeekno_ = "";
            public boolean hasRepeatWeekno() {
                return ((bitField1_ & 0x00004000) == 0x00004000);
            }
            public java.lang.String getRepeatWeekno() {
                java.lang.Object ref = repeatWeekno_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    repeatWeekno_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public ProtoScheduleBuilder setRepeatWeekno(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00004000;
                repeatWeekno_ = value;

                return this;
            }

            private java.lang.Object repeatYearday_ = "";
            public boolean hasRepeatYearday() {
                return ((bitField1_ & 0x00008000) == 0x00008000);
            }
            public java.lang.String getRepeatYearday() {
                java.lang.Object ref = repeatYearday_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    repeatYearday_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public ProtoScheduleBuilder setRepeatYearday(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00008000;
                repeatYearday_ = value;

                return this;
            }

            private java.lang.Object syncState_ = "";
            public boolean hasSyncState() {
                return ((bitField1_ & 0x00010000) == 0x00010000);
            }
            public java.lang.String getSyncState() {
                java.lang.Object ref = syncState_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    syncState_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public ProtoScheduleBuilder setSyncState(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00010000;
                syncState_ = value;

                return this;
            }

            private java.lang.Object uuid_ = "";
            public boolean hasUuid() {
                return ((bitField1_ & 0x00020000) == 0x00020000);
            }
            public java.lang.String getUuid() {
                java.lang.Object ref = uuid_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    uuid_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public ProtoScheduleBuilder setUuid(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00020000;
                uuid_ = value;

                return this;
            }

            private java.lang.Object timezone_ = "";
            public boolean hasTimezone() {
                return ((bitField1_ & 0x00040000) == 0x00040000);
            }
            public java.lang.String getTimezone() {
                java.lang.Object ref = timezone_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    timezone_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public ProtoScheduleBuilder setTimezone(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00040000;
                timezone_ = value;

                return this;
            }


            private long id_ ;
            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public long getId() {
                return id_;
            }
            public ProtoScheduleBuilder setId(long value) {
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            private long calendarId_ ;
            public boolean hasCalendarId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public ProtoScheduleBuilder setCalendarId(long value) {
                bitField0_ |= 0x00000002;
                calendarId_ = value;

                return this;
            }

            private long startTime_ ;
            public boolean hasStartTime() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public ProtoScheduleBuilder setStartTime(long value) {
                bitField0_ |= 0x00000004;
                startTime_ = value;

                return this;
            }

            private long endTime_ ;
            public boolean hasEndTime() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public ProtoScheduleBuilder setEndTime(long value) {
                bitField0_ |= 0x00000008;
                endTime_ = value;

                return this;
            }

            private java.lang.Object title_ = "";
            public boolean hasTitle() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public ProtoScheduleBuilder setTitle(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                title_ = value;

                return this;
            }

            private java.lang.Object location_ = "";
            public ProtoScheduleBuilder setLocation(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                location_ = value;

                return this;
            }

            private long createdAt_ ;
            public ProtoScheduleBuilder setCreatedAt(long value) {
                bitField0_ |= 0x00000040;
                createdAt_ = value;

                return this;
            }

            private long updatedAt_ ;
            public ProtoScheduleBuilder setUpdatedAt(long value) {
                bitField0_ |= 0x00000080;
                updatedAt_ = value;

                return this;
            }

            private int repeatType_ ;
            public ProtoScheduleBuilder setRepeatType(int value) {
                bitField0_ |= 0x00000100;
                repeatType_ = value;

                return this;
            }

            private int repeatInterval_ ;
            public ProtoScheduleBuilder setRepeatInterval(int value) {
                bitField0_ |= 0x00000200;
                repeatInterval_ = value;

                return this;
            }

            private int repeatCount_ ;
            public ProtoScheduleBuilder setRepeatCount(int value) {
                bitField0_ |= 0x00000400;
                repeatCount_ = value;

                return this;
            }

            private int allDayFlag_ ;
            public ProtoScheduleBuilder setAllDayFlag(int value) {
                bitField0_ |= 0x00000800;
                allDayFlag_ = value;

                return this;
            }

            private java.lang.Object note_ = "";
            public ProtoScheduleBuilder setNote(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                note_ = value;

                return this;
            }

            private java.lang.Object color_ = "";
            public ProtoScheduleBuilder setColor(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00002000;
                color_ = value;

                return this;
            }

            private java.lang.Object category_ = "";
            public ProtoScheduleBuilder setCategory(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00004000;
                category_ = value;

                return this;
            }

            private java.lang.Object priority_ = "";
            public ProtoScheduleBuilder setPriority(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00008000;
                priority_ = value;

                return this;
            }

            private int status_ ;
            public ProtoScheduleBuilder setStatus(int value) {
                bitField0_ |= 0x00010000;
                status_ = value;

                return this;
            }

            private int importance_ ;
            public ProtoScheduleBuilder setImportance(int value) {
                bitField0_ |= 0x00020000;
                importance_ = value;

                return this;
            }

            private int progress_ ;
            public ProtoScheduleBuilder setProgress(int value) {
                bitField0_ |= 0x00040000;
                progress_ = value;

                return this;
            }

            private long deadline_ ;
            public ProtoScheduleBuilder setDeadline(long value) {
                bitField0_ |= 0x00080000;
                deadline_ = value;

                return this;
            }

            private int reminderMode_ ;
            public ProtoScheduleBuilder setReminderMode(int value) {
                bitField0_ |= 0x00100000;
                reminderMode_ = value;

                return this;
            }

            private int version_ ;
            public ProtoScheduleBuilder setVersion(int value) {
                bitField0_ |= 0x00200000;
                version_ = value;

                return this;
            }

            private java.lang.Object creatorName_ = "";
            public ProtoScheduleBuilder setCreatorName(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00400000;
                creatorName_ = value;

                return this;
            }

            private java.lang.Object creatorAvatar_ = "";
            public ProtoScheduleBuilder setCreatorAvatar(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00800000;
                creatorAvatar_ = value;

                return this;
            }

            private java.lang.Object owner_ = "";
            public ProtoScheduleBuilder setOwner(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x01000000;
                owner_ = value;

                return this;
            }

            private java.lang.Object participants_ = "";
            public ProtoScheduleBuilder setParticipants(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x02000000;
                participants_ = value;

                return this;
            }

            private java.lang.Object attachment_ = "";
            public ProtoScheduleBuilder setAttachment(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x04000000;
                attachment_ = value;

                return this;
            }

            private java.lang.Object reference_ = "";
            public ProtoScheduleBuilder setReference(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x08000000;
                reference_ = value;

                return this;
            }

            private java.lang.Object url_ = "";
            public ProtoScheduleBuilder setUrl(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x10000000;
                url_ = value;

                return this;
            }

            private java.lang.Object remark_ = "";
            public ProtoScheduleBuilder setRemark(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x20000000;
                remark_ = value;

                return this;
            }

            private java.util.List<ProtoScheduleException> exceptions_ =
                    java.util.Collections.emptyList();
            // Replaces a shared or immutable list with a private copy before the first change.
            private void ensureExceptionsIsMutable() {
                if (!((bitField0_ & 0x40000000) == 0x40000000)) {
                    exceptions_ = new java.util.ArrayList<ProtoScheduleException>(exceptions_);
                    bitField0_ |= 0x40000000;
                }
            }
            public int getExceptionsCount() {
                return exceptions_.size();
            }
            public ProtoScheduleException getExceptions(int index) {
                return exceptions_.get(index);
            }
            /**
             * Rejects null. The first add copies the current list into a private ArrayList.
             */
            public ProtoScheduleBuilder addExceptions(ProtoScheduleException value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureExceptionsIsMutable();
                exceptions_.add(value);

                return this;
            }

            private java.util.List<ProtoScheduleAlarm> alarms_ =
                    java.util.Collections.emptyList();
            private void ensureAlarmsIsMutable() {
                // Bit 0x80000000 set means alarms_ is already a private ArrayList owned by this
                // builder.
                if (!((bitField0_ & 0x80000000) == 0x80000000)) {
                    alarms_ = new java.util.ArrayList<ProtoScheduleAlarm>(alarms_);
                    bitField0_ |= 0x80000000;
                }
            }
            public int getAlarmsCount() {
                return alarms_.size();
            }
            public ProtoScheduleAlarm getAlarms(int index) {
                return alarms_.get(index);
            }
            public ProtoScheduleBuilder addAlarms(ProtoScheduleAlarm value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAlarmsIsMutable();
                alarms_.add(value);

                return this;
            }

            private java.util.List<ProtoScheduleUser> users_ =
                    java.util.Collections.emptyList();
            private void ensureUsersIsMutable() {
                // Uses bitField1_ because bitField0_ has no free bits left.
                if (!((bitField1_ & 0x00000001) == 0x00000001)) {
                    users_ = new java.util.ArrayList<ProtoScheduleUser>(users_);
                    bitField1_ |= 0x00000001;
                }
            }
            public int getUsersCount() {
                return users_.size();
            }
            public ProtoScheduleUser getUsers(int index) {
                return users_.get(index);
            }
            public ProtoScheduleBuilder addUsers(ProtoScheduleUser value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureUsersIsMutable();
                users_.add(value);

                return this;
            }

            private java.util.List<ProtoScheduleShare> shares_ =
                    java.util.Collections.emptyList();
            private void ensureSharesIsMutable() {
                if (!((bitField1_ & 0x00000002) == 0x00000002)) {
                    shares_ = new java.util.ArrayList<ProtoScheduleShare>(shares_);
                    bitField1_ |= 0x00000002;
                }
            }
            public int getSharesCount() {
                return shares_.size();
            }
            public ProtoScheduleShare getShares(int index) {
                return shares_.get(index);
            }
            public ProtoScheduleBuilder addShares(ProtoScheduleShare value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSharesIsMutable();
                shares_.add(value);

                return this;
            }

            private int flag_ ;
            /**
             * Presence for flag lives in bitField1_ 0x4 and is remapped in buildPartial.
             */
            public ProtoScheduleBuilder setFlag(int value) {
                bitField1_ |= 0x00000004;
                flag_ = value;

                return this;
            }

            private java.lang.Object extra_ = "";
            public ProtoScheduleBuilder setExtra(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000008;
                extra_ = value;

                return this;
            }
            // Builder state bits that no longer fit in bitField0_ (users, shares, flag, extra).
            private int bitField1_;
        }

        static {
            defaultInstance = new ProtoSchedule(true);
            defaultInstance.initFields();
        }
    }

    public interface ProtoCalendarUserOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {
    }
    /**
     * Calendar user message with fields 1 to 5. Required fields: userId, createdAt, updatedAt.
     */
    public  static final class ProtoCalendarUser extends
            com.google.protobuf.GeneratedMessageLite implements
            ProtoCalendarUserOrBuilder {
        // Use ProtoCalendarUser.newBuilder() to construct.
        private ProtoCalendarUser(ProtoCalendarUserBuilder builder) {
            super(builder);
        }
        private ProtoCalendarUser(boolean noInit) {}

        private static final ProtoCalendarUser defaultInstance;
        public static ProtoCalendarUser getDefaultInstance() {
            return defaultInstance;
        }

        public ProtoCalendarUser getDefaultInstanceForType() {
            return defaultInstance;
        }

        private int bitField0_;
        private long userId_;
        public boolean hasUserId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getUserId() {
            return userId_;
        }

        private long createdAt_;
        public boolean hasCreatedAt() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public long getCreatedAt() {
            return createdAt_;
        }

        private long updatedAt_;
        public boolean hasUpdatedAt() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public long getUpdatedAt() {
            return updatedAt_;
        }

        private int role_;
        public boolean hasRole() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public int getRole() {
            return role_;
        }

        private java.lang.Object nickname_;
        public boolean hasNickname() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public java.lang.String getNickname() {
            java.lang.Object ref = nickname_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    nickname_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getNicknameBytes() {
            java.lang.Object ref = nickname_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                nickname_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private void initFields() {
            userId_ = 0L;
            createdAt_ = 0L;
            updatedAt_ = 0L;
            role_ = 0;
            nickname_ = "";
        }
        private byte memoizedIsInitialized = -1;
        /**
         * role and nickname are optional and not checked here.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasUserId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasCreatedAt()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUpdatedAt()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, userId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, createdAt_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, updatedAt_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, role_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getNicknameBytes());
            }
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(1, userId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(2, createdAt_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(3, updatedAt_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(4, role_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(5, getNicknameBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ProtoCalendarUserBuilder newBuilder() { return ProtoCalendarUserBuilder.create(); }
        public ProtoCalendarUserBuilder newBuilderForType() { return newBuilder(); }
        public static ProtoCalendarUserBuilder newBuilder(ProtoCalendarUser prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public ProtoCalendarUserBuilder toBuilder() { return newBuilder(this); }

        /**
         * Builder for ProtoCalendarUser.
         */
        public static final class ProtoCalendarUserBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<ProtoCalendarUser, ProtoCalendarUserBuilder>
                implements ProtoCalendarUserOrBuilder {
            private ProtoCalendarUserBuilder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static ProtoCalendarUserBuilder create() {
                return new ProtoCalendarUserBuilder();
            }

            public ProtoCalendarUserBuilder clear() {
                super.clear();
                userId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                createdAt_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                updatedAt_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                role_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                nickname_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            public ProtoCalendarUserBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ProtoCalendarUser getDefaultInstanceForType() {
                return ProtoCalendarUser.getDefaultInstance();
            }

            public ProtoCalendarUser build() {
                ProtoCalendarUser result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ProtoCalendarUser buildPartial() {
                ProtoCalendarUser result = new ProtoCalendarUser(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.userId_ = userId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.createdAt_ = createdAt_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.updatedAt_ = updatedAt_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.role_ = role_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.nickname_ = nickname_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public ProtoCalendarUserBuilder mergeFrom(ProtoCalendarUser other) {
                if (other == ProtoCalendarUser.getDefaultInstance()) return this;
                if (other.hasUserId()) {
                    setUserId(other.getUserId());
                }
                if (other.hasCreatedAt()) {
                    setCreatedAt(other.getCreatedAt());
                }
                if (other.hasUpdatedAt()) {
                    setUpdatedAt(other.getUpdatedAt());
                }
                if (other.hasRole()) {
                    setRole(other.getRole());
                }
                if (other.hasNickname()) {
                    setNickname(other.getNickname());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasUserId()) {

                    return false;
                }
                if (!hasCreatedAt()) {

                    return false;
                }
                if (!hasUpdatedAt()) {

                    return false;
                }
                return true;
            }

            /**
             * 42 = field 5 (nickname) << 3 | 2.
             */
            public ProtoCalendarUserBuilder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:

                            return this;
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {

                                return this;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            userId_ = input.readInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            createdAt_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            updatedAt_ = input.readInt64();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            role_ = input.readInt32();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            nickname_ = input.readBytes();
                            break;
                        }
                    }
                }
            }

            private int bitField0_;

            private long userId_ ;
            public boolean hasUserId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public ProtoCalendarUserBuilder setUserId(long value) {
                bitField0_ |= 0x00000001;
                userId_ = value;

                return this;
            }

            private long createdAt_ ;
            public boolean hasCreatedAt() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public ProtoCalendarUserBuilder setCreatedAt(long value) {
                bitField0_ |= 0x00000002;
                createdAt_ = value;

                return this;
            }

            private long updatedAt_ ;
            public boolean hasUpdatedAt() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public ProtoCalendarUserBuilder setUpdatedAt(long value) {
                bitField0_ |= 0x00000004;
                updatedAt_ = value;

                return this;
            }

            private int role_ ;
            public ProtoCalendarUserBuilder setRole(int value) {
                bitField0_ |= 0x00000008;
                role_ = value;

                return this;
            }

            private java.lang.Object nickname_ = "";
            public ProtoCalendarUserBuilder setNickname(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                nickname_ = value;

                return this;
            }
        }

        static {
            defaultInstance = new ProtoCalendarUser(true);
            defaultInstance.initFields();
        }
    }

    public interface ProtoCalendarOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {
    }
    /**
     * Calendar message with fields 1 to 18 on bits 0x1 to 0x20000. Required fields: id, title,
     * startTime, endTime.
     */
    public  static final class ProtoCalendar extends
            com.google.protobuf.GeneratedMessageLite implements
            ProtoCalendarOrBuilder {
        // Use ProtoCalendar.newBuilder() to construct.
        private ProtoCalendar(ProtoCalendarBuilder builder) {
            super(builder);
        }
        private ProtoCalendar(boolean noInit) {}

        private static final ProtoCalendar defaultInstance;
        public static ProtoCalendar getDefaultInstance() {
            return defaultInstance;
        }

        public ProtoCalendar getDefaultInstanceForType() {
            return defaultInstance;
        }

        private int bitField0_;
        private long id_;
        public boolean hasId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getId() {
            return id_;
        }

        private java.lang.Object title_;
        public boolean hasTitle() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public java.lang.String getTitle() {
            java.lang.Object ref = title_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    title_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getTitleBytes() {
            java.lang.Object ref = title_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                title_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private long startTime_;
        public boolean hasStartTime() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public long getStartTime() {
            return startTime_;
        }

        private long endTime_;
        public boolean hasEndTime() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public long getEndTime() {
            return endTime_;
        }

        private long updatedAt_;
        public boolean hasUpdatedAt() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public long getUpdatedAt() {
            return updatedAt_;
        }

        private java.lang.Object name_;
        public boolean hasName() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public java.lang.String getName() {
            java.lang.Object ref = name_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    name_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getNameBytes() {
            java.lang.Object ref = name_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                name_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object color_;
        public boolean hasColor() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public java.lang.String getColor() {
            java.lang.Object ref = color_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    color_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getColorBytes() {
            java.lang.Object ref = color_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                color_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object timezone_;
        public boolean hasTimezone() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public java.lang.String getTimezone() {
            java.lang.Object ref = timezone_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    timezone_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getTimezoneBytes() {
            java.lang.Object ref = timezone_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                timezone_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private int viewMode_;
        public boolean hasViewMode() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public int getViewMode() {
            return viewMode_;
        }

        private int weekStart_;
        public boolean hasWeekStart() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public int getWeekStart() {
            return weekStart_;
        }

        private int reminderMinutes_;
        public boolean hasReminderMinutes() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        public int getReminderMinutes() {
            return reminderMinutes_;
        }

        private int sortOrder_;
        public boolean hasSortOrder() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        public int getSortOrder() {
            return sortOrder_;
        }

        private java.lang.Object remark_;
        public boolean hasRemark() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        public java.lang.String getRemark() {
            java.lang.Object ref = remark_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    remark_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getRemarkBytes() {
            java.lang.Object ref = remark_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                remark_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private int visibility_;
        public boolean hasVisibility() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }
        public int getVisibility() {
            return visibility_;
        }

        private java.lang.Object owner_;
        public boolean hasOwner() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }
        public java.lang.String getOwner() {
            java.lang.Object ref = owner_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    owner_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getOwnerBytes() {
            java.lang.Object ref = owner_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                owner_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private int status_;
        public boolean hasStatus() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }
        public int getStatus() {
            return status_;
        }

        private java.lang.Object icon_;
        public boolean hasIcon() {
            return ((bitField0_ & 0x00010000) == 0x00010000);
        }
        public java.lang.String getIcon() {
            java.lang.Object ref = icon_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    icon_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getIconBytes() {
            java.lang.Object ref = icon_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                icon_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object extra_;
        public boolean hasExtra() {
            return ((bitField0_ & 0x00020000) == 0x00020000);
        }
        public java.lang.String getExtra() {
            java.lang.Object ref = extra_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    extra_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getExtraBytes() {
            java.lang.Object ref = extra_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                extra_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // Fields 19 to 29 below were added for the columns the provider rows carry; their
        // presence bits are in bitField1_.
        private int bitField1_;
        private int accessType_;
        public boolean hasAccessType() {
            return ((bitField1_ & 0x00000001) == 0x00000001);
        }
        public int getAccessType() {
            return accessType_;
        }

        private long created_;
        public boolean hasCreated() {
            return ((bitField1_ & 0x00000002) == 0x00000002);
        }
        public long getCreated() {
            return created_;
        }

        private java.lang.Object location_;
        public boolean hasLocation() {
            return ((bitField1_ & 0x00000004) == 0x00000004);
        }
        public java.lang.String getLocation() {
            java.lang.Object ref = location_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    location_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getLocationBytes() {
            java.lang.Object ref = location_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                location_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private long ownerId_;
        public boolean hasOwnerId() {
            return ((bitField1_ & 0x00000008) == 0x00000008);
        }
        public long getOwnerId() {
            return ownerId_;
        }

        private java.lang.Object syncState_;
        public boolean hasSyncState() {
            return ((bitField1_ & 0x00000010) == 0x00000010);
        }
        public java.lang.String getSyncState() {
            java.lang.Object ref = syncState_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    syncState_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getSyncStateBytes() {
            java.lang.Object ref = syncState_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                syncState_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private int calendarType_;
        public boolean hasCalendarType() {
            return ((bitField1_ & 0x00000020) == 0x00000020);
        }
        public int getCalendarType() {
            return calendarType_;
        }

        private int isPrimary_;
        public boolean hasIsPrimary() {
            return ((bitField1_ & 0x00000040) == 0x00000040);
        }
        public int getIsPrimary() {
            return isPrimary_;
        }

        private int pubStatusOnly_;
        public boolean hasPubStatusOnly() {
            return ((bitField1_ & 0x00000080) == 0x00000080);
        }
        public int getPubStatusOnly() {
            return pubStatusOnly_;
        }

        private int searchable_;
        public boolean hasSearchable() {
            return ((bitField1_ & 0x00000100) == 0x00000100);
        }
        public int getSearchable() {
            return searchable_;
        }

        private java.lang.Object dataDomain_;
        public boolean hasDataDomain() {
            return ((bitField1_ & 0x00000200) == 0x00000200);
        }
        public java.lang.String getDataDomain() {
            java.lang.Object ref = dataDomain_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    dataDomain_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getDataDomainBytes() {
            java.lang.Object ref = dataDomain_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                dataDomain_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private java.lang.Object uuid_;
        public boolean hasUuid() {
            return ((bitField1_ & 0x00000400) == 0x00000400);
        }
        public java.lang.String getUuid() {
            java.lang.Object ref = uuid_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    uuid_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getUuidBytes() {
            java.lang.Object ref = uuid_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                uuid_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private void initFields() {
            accessType_ = 0;
            created_ = 0L;
            location_ = "";
            ownerId_ = 0L;
            syncState_ = "";
            calendarType_ = 0;
            isPrimary_ = 0;
            pubStatusOnly_ = 0;
            searchable_ = 0;
            dataDomain_ = "";
            uuid_ = "";
            id_ = 0L;
            title_ = "";
            startTime_ = 0L;
            endTime_ = 0L;
            updatedAt_ = 0L;
            name_ = "";
            color_ = "";
            timezone_ = "";
            viewMode_ = 0;
            weekStart_ = 0;
            reminderMinutes_ = 0;
            sortOrder_ = 0;
            remark_ = "";
            visibility_ = 0;
            owner_ = "";
            status_ = 0;
            icon_ = "";
            extra_ = "";
        }
        private byte memoizedIsInitialized = -1;
        /**
         * updatedAt and the later fields are optional and not checked here.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTitle()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasStartTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasEndTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(19, accessType_);
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(20, created_);
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(21, getLocationBytes());
            }
            if (((bitField1_ & 0x00000008) == 0x00000008)) {
                output.writeInt64(22, ownerId_);
            }
            if (((bitField1_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(23, getSyncStateBytes());
            }
            if (((bitField1_ & 0x00000020) == 0x00000020)) {
                output.writeInt32(24, calendarType_);
            }
            if (((bitField1_ & 0x00000040) == 0x00000040)) {
                output.writeInt32(25, isPrimary_);
            }
            if (((bitField1_ & 0x00000080) == 0x00000080)) {
                output.writeInt32(26, pubStatusOnly_);
            }
            if (((bitField1_ & 0x00000100) == 0x00000100)) {
                output.writeInt32(27, searchable_);
            }
            if (((bitField1_ & 0x00000200) == 0x00000200)) {
                output.writeBytes(28, getDataDomainBytes());
            }
            if (((bitField1_ & 0x00000400) == 0x00000400)) {
                output.writeBytes(29, getUuidBytes());
            }
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getTitleBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, startTime_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt64(4, endTime_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt64(5, updatedAt_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(6, getNameBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(7, getColorBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(8, getTimezoneBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeInt32(9, viewMode_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeInt32(10, weekStart_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeInt32(11, reminderMinutes_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeInt32(12, sortOrder_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeBytes(13, getRemarkBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeInt32(14, visibility_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeBytes(15, getOwnerBytes());
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeInt32(16, status_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                output.writeBytes(17, getIconBytes());
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                output.writeBytes(18, getExtraBytes());
            }
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(1, id_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getTitleBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(3, startTime_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(4, endTime_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(5, updatedAt_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(6, getNameBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(7, getColorBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(8, getTimezoneBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(9, viewMode_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(10, weekStart_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(11, reminderMinutes_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(12, sortOrder_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(13, getRemarkBytes());
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(14, visibility_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(15, getOwnerBytes());
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(16, status_);
            }
            if (((bitField0_ & 0x00010000) == 0x00010000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(17, getIconBytes());
            }
            if (((bitField0_ & 0x00020000) == 0x00020000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(18, getExtraBytes());
            }
            if (((bitField1_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(19, accessType_);
            }
            if (((bitField1_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(20, created_);
            }
            if (((bitField1_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(21, getLocationBytes());
            }
            if (((bitField1_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(22, ownerId_);
            }
            if (((bitField1_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(23, getSyncStateBytes());
            }
            if (((bitField1_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(24, calendarType_);
            }
            if (((bitField1_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(25, isPrimary_);
            }
            if (((bitField1_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(26, pubStatusOnly_);
            }
            if (((bitField1_ & 0x00000100) == 0x00000100)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(27, searchable_);
            }
            if (((bitField1_ & 0x00000200) == 0x00000200)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(28, getDataDomainBytes());
            }
            if (((bitField1_ & 0x00000400) == 0x00000400)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(29, getUuidBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @java.lang.Override
        protected java.lang.Object writeReplace()
                throws java.io.ObjectStreamException {
            return super.writeReplace();
        }

        public static ProtoCalendarBuilder newBuilder() { return ProtoCalendarBuilder.create(); }
        public ProtoCalendarBuilder newBuilderForType() { return newBuilder(); }
        public static ProtoCalendarBuilder newBuilder(ProtoCalendar prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public ProtoCalendarBuilder toBuilder() { return newBuilder(this); }

        /**
         * Builder for ProtoCalendar.
         */
        public static final class ProtoCalendarBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<ProtoCalendar, ProtoCalendarBuilder>
                implements ProtoCalendarOrBuilder {
            private ProtoCalendarBuilder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static ProtoCalendarBuilder create() {
                return new ProtoCalendarBuilder();
            }

            public ProtoCalendarBuilder clear() {
                super.clear();
                accessType_ = 0;
                bitField1_ = (bitField1_ & ~0x00000001);
                created_ = 0L;
                bitField1_ = (bitField1_ & ~0x00000002);
                location_ = "";
                bitField1_ = (bitField1_ & ~0x00000004);
                ownerId_ = 0L;
                bitField1_ = (bitField1_ & ~0x00000008);
                syncState_ = "";
                bitField1_ = (bitField1_ & ~0x00000010);
                calendarType_ = 0;
                bitField1_ = (bitField1_ & ~0x00000020);
                isPrimary_ = 0;
                bitField1_ = (bitField1_ & ~0x00000040);
                pubStatusOnly_ = 0;
                bitField1_ = (bitField1_ & ~0x00000080);
                searchable_ = 0;
                bitField1_ = (bitField1_ & ~0x00000100);
                dataDomain_ = "";
                bitField1_ = (bitField1_ & ~0x00000200);
                uuid_ = "";
                bitField1_ = (bitField1_ & ~0x00000400);
                id_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                title_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                startTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                endTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                updatedAt_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000010);
                name_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                color_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                timezone_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                viewMode_ = 0;
                bitField0_ = (bitField0_ & ~0x00000100);
                weekStart_ = 0;
                bitField0_ = (bitField0_ & ~0x00000200);
                reminderMinutes_ = 0;
                bitField0_ = (bitField0_ & ~0x00000400);
                sortOrder_ = 0;
                bitField0_ = (bitField0_ & ~0x00000800);
                remark_ = "";
                bitField0_ = (bitField0_ & ~0x00001000);
                visibility_ = 0;
                bitField0_ = (bitField0_ & ~0x00002000);
                owner_ = "";
                bitField0_ = (bitField0_ & ~0x00004000);
                status_ = 0;
                bitField0_ = (bitField0_ & ~0x00008000);
                icon_ = "";
                bitField0_ = (bitField0_ & ~0x00010000);
                extra_ = "";
                bitField0_ = (bitField0_ & ~0x00020000);
                return this;
            }

            public ProtoCalendarBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ProtoCalendar getDefaultInstanceForType() {
                return ProtoCalendar.getDefaultInstance();
            }

            public ProtoCalendar build() {
                ProtoCalendar result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ProtoCalendar buildPartial() {
                ProtoCalendar result = new ProtoCalendar(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                int from_bitField1_ = bitField1_;
                int to_bitField1_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.id_ = id_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.title_ = title_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.startTime_ = startTime_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.endTime_ = endTime_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.updatedAt_ = updatedAt_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.name_ = name_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.color_ = color_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.timezone_ = timezone_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.viewMode_ = viewMode_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.weekStart_ = weekStart_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.reminderMinutes_ = reminderMinutes_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.sortOrder_ = sortOrder_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.remark_ = remark_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.visibility_ = visibility_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.owner_ = owner_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.status_ = status_;
                if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                    to_bitField0_ |= 0x00010000;
                }
                result.icon_ = icon_;
                if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                    to_bitField0_ |= 0x00020000;
                }
                result.extra_ = extra_;
                if (((from_bitField1_ & 0x00000001) == 0x00000001)) {
                    to_bitField1_ |= 0x00000001;
                }
                result.accessType_ = accessType_;
                if (((from_bitField1_ & 0x00000002) == 0x00000002)) {
                    to_bitField1_ |= 0x00000002;
                }
                result.created_ = created_;
                if (((from_bitField1_ & 0x00000004) == 0x00000004)) {
                    to_bitField1_ |= 0x00000004;
                }
                result.location_ = location_;
                if (((from_bitField1_ & 0x00000008) == 0x00000008)) {
                    to_bitField1_ |= 0x00000008;
                }
                result.ownerId_ = ownerId_;
                if (((from_bitField1_ & 0x00000010) == 0x00000010)) {
                    to_bitField1_ |= 0x00000010;
                }
                result.syncState_ = syncState_;
                if (((from_bitField1_ & 0x00000020) == 0x00000020)) {
                    to_bitField1_ |= 0x00000020;
                }
                result.calendarType_ = calendarType_;
                if (((from_bitField1_ & 0x00000040) == 0x00000040)) {
                    to_bitField1_ |= 0x00000040;
                }
                result.isPrimary_ = isPrimary_;
                if (((from_bitField1_ & 0x00000080) == 0x00000080)) {
                    to_bitField1_ |= 0x00000080;
                }
                result.pubStatusOnly_ = pubStatusOnly_;
                if (((from_bitField1_ & 0x00000100) == 0x00000100)) {
                    to_bitField1_ |= 0x00000100;
                }
                result.searchable_ = searchable_;
                if (((from_bitField1_ & 0x00000200) == 0x00000200)) {
                    to_bitField1_ |= 0x00000200;
                }
                result.dataDomain_ = dataDomain_;
                if (((from_bitField1_ & 0x00000400) == 0x00000400)) {
                    to_bitField1_ |= 0x00000400;
                }
                result.uuid_ = uuid_;
                result.bitField1_ = to_bitField1_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public ProtoCalendarBuilder mergeFrom(ProtoCalendar other) {
                if (other == ProtoCalendar.getDefaultInstance()) return this;
                if (other.hasAccessType()) {
                    setAccessType(other.getAccessType());
                }
                if (other.hasCreated()) {
                    setCreated(other.getCreated());
                }
                if (other.hasLocation()) {
                    setLocation(other.getLocation());
                }
                if (other.hasOwnerId()) {
                    setOwnerId(other.getOwnerId());
                }
                if (other.hasSyncState()) {
                    setSyncState(other.getSyncState());
                }
                if (other.hasCalendarType()) {
                    setCalendarType(other.getCalendarType());
                }
                if (other.hasIsPrimary()) {
                    setIsPrimary(other.getIsPrimary());
                }
                if (other.hasPubStatusOnly()) {
                    setPubStatusOnly(other.getPubStatusOnly());
                }
                if (other.hasSearchable()) {
                    setSearchable(other.getSearchable());
                }
                if (other.hasDataDomain()) {
                    setDataDomain(other.getDataDomain());
                }
                if (other.hasUuid()) {
                    setUuid(other.getUuid());
                }
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasTitle()) {
                    setTitle(other.getTitle());
                }
                if (other.hasStartTime()) {
                    setStartTime(other.getStartTime());
                }
                if (other.hasEndTime()) {
                    setEndTime(other.getEndTime());
                }
                if (other.hasUpdatedAt()) {
                    setUpdatedAt(other.getUpdatedAt());
                }
                if (other.hasName()) {
                    setName(other.getName());
                }
                if (other.hasColor()) {
                    setColor(other.getColor());
                }
                if (other.hasTimezone()) {
                    setTimezone(other.getTimezone());
                }
                if (other.hasViewMode()) {
                    setViewMode(other.getViewMode());
                }
                if (other.hasWeekStart()) {
                    setWeekStart(other.getWeekStart());
                }
                if (other.hasReminderMinutes()) {
                    setReminderMinutes(other.getReminderMinutes());
                }
                if (other.hasSortOrder()) {
                    setSortOrder(other.getSortOrder());
                }
                if (other.hasRemark()) {
                    setRemark(other.getRemark());
                }
                if (other.hasVisibility()) {
                    setVisibility(other.getVisibility());
                }
                if (other.hasOwner()) {
                    setOwner(other.getOwner());
                }
                if (other.hasStatus()) {
                    setStatus(other.getStatus());
                }
                if (other.hasIcon()) {
                    setIcon(other.getIcon());
                }
                if (other.hasExtra()) {
                    setExtra(other.getExtra());
                }
                return this;
            }

            public final boolean isInitialized() {
                if (!hasId()) {

                    return false;
                }
                if (!hasTitle()) {

                    return false;
                }
                if (!hasStartTime()) {

                    return false;
                }
                if (!hasEndTime()) {

                    return false;
                }
                return true;
            }

            /**
             * Field 16 (status) is a varint with tag 128. Field 17 (icon) is length-delimited with
             * tag 138.
             */
            public ProtoCalendarBuilder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:

                            return this;
                        case 152: {
                            bitField1_ |= 0x00000001;
                            accessType_ = input.readInt32();
                            break;
                        }
                        case 160: {
                            bitField1_ |= 0x00000002;
                            created_ = input.readInt64();
                            break;
                        }
                        case 170: {
                            bitField1_ |= 0x00000004;
                            location_ = input.readBytes();
                            break;
                        }
                        case 176: {
                            bitField1_ |= 0x00000008;
                            ownerId_ = input.readInt64();
                            break;
                        }
                        case 186: {
                            bitField1_ |= 0x00000010;
                            syncState_ = input.readBytes();
                            break;
                        }
                        case 192: {
                            bitField1_ |= 0x00000020;
                            calendarType_ = input.readInt32();
                            break;
                        }
                        case 200: {
                            bitField1_ |= 0x00000040;
                            isPrimary_ = input.readInt32();
                            break;
                        }
                        case 208: {
                            bitField1_ |= 0x00000080;
                            pubStatusOnly_ = input.readInt32();
                            break;
                        }
                        case 216: {
                            bitField1_ |= 0x00000100;
                            searchable_ = input.readInt32();
                            break;
                        }
                        case 226: {
                            bitField1_ |= 0x00000200;
                            dataDomain_ = input.readBytes();
                            break;
                        }
                        case 234: {
                            bitField1_ |= 0x00000400;
                            uuid_ = input.readBytes();
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, extensionRegistry, tag)) {

                                return this;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            id_ = input.readInt64();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            title_ = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            startTime_ = input.readInt64();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            endTime_ = input.readInt64();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            updatedAt_ = input.readInt64();
                            break;
                        }
                        case 50: {
                            bitField0_ |= 0x00000020;
                            name_ = input.readBytes();
                            break;
                        }
                        case 58: {
                            bitField0_ |= 0x00000040;
                            color_ = input.readBytes();
                            break;
                        }
                        case 66: {
                            bitField0_ |= 0x00000080;
                            timezone_ = input.readBytes();
                            break;
                        }
                        case 72: {
                            bitField0_ |= 0x00000100;
                            viewMode_ = input.readInt32();
                            break;
                        }
                        case 80: {
                            bitField0_ |= 0x00000200;
                            weekStart_ = input.readInt32();
                            break;
                        }
                        case 88: {
                            bitField0_ |= 0x00000400;
                            reminderMinutes_ = input.readInt32();
                            break;
                        }
                        case 96: {
                            bitField0_ |= 0x00000800;
                            sortOrder_ = input.readInt32();
                            break;
                        }
                        case 106: {
                            bitField0_ |= 0x00001000;
                            remark_ = input.readBytes();
                            break;
                        }
                        case 112: {
                            bitField0_ |= 0x00002000;
                            visibility_ = input.readInt32();
                            break;
                        }
                        case 122: {
                            bitField0_ |= 0x00004000;
                            owner_ = input.readBytes();
                            break;
                        }
                        case 128: {
                            bitField0_ |= 0x00008000;
                            status_ = input.readInt32();
                            break;
                        }
                        case 138: {
                            bitField0_ |= 0x00010000;
                            icon_ = input.readBytes();
                            break;
                        }
                        case 146: {
                            bitField0_ |= 0x00020000;
                            extra_ = input.readBytes();
                            break;
                        }
                    }
                }
            }

            private int bitField0_;
            private int bitField1_;

            private int accessType_ ;
            public boolean hasAccessType() {
                return ((bitField1_ & 0x00000001) == 0x00000001);
            }
            public int getAccessType() {
                return accessType_;
            }
            public ProtoCalendarBuilder setAccessType(int value) {
                bitField1_ |= 0x00000001;
                accessType_ = value;

                return this;
            }

            private long created_ ;
            public boolean hasCreated() {
                return ((bitField1_ & 0x00000002) == 0x00000002);
            }
            public long getCreated() {
                return created_;
            }
            public ProtoCalendarBuilder setCreated(long value) {
                bitField1_ |= 0x00000002;
                created_ = value;

                return this;
            }

            private java.lang.Object location_ = "";
            public boolean hasLocation() {
                return ((bitField1_ & 0x00000004) == 0x00000004);
            }
            public java.lang.String getLocation() {
                java.lang.Object ref = location_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    location_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public ProtoCalendarBuilder setLocation(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000004;
                location_ = value;

                return this;
            }

            private long ownerId_ ;
            public boolean hasOwnerId() {
                return ((bitField1_ & 0x00000008) == 0x00000008);
            }
            public long getOwnerId() {
                return ownerId_;
            }
            public ProtoCalendarBuilder setOwnerId(long value) {
                bitField1_ |= 0x00000008;
                ownerId_ = value;

                return this;
            }

            private java.lang.Object syncState_ = "";
            public boolean hasSyncState() {
                return ((bitField1_ & 0x00000010) == 0x00000010);
            }
            public java.lang.String getSyncState() {
                java.lang.Object ref = syncState_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    syncState_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public ProtoCalendarBuilder setSyncState(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000010;
                syncState_ = value;

                return this;
            }

            private int calendarType_ ;
            public boolean hasCalendarType() {
                return ((bitField1_ & 0x00000020) == 0x00000020);
            }
            public int getCalendarType() {
                return calendarType_;
            }
            public ProtoCalendarBuilder setCalendarType(int value) {
                bitField1_ |= 0x00000020;
                calendarType_ = value;

                return this;
            }

            private int isPrimary_ ;
            public boolean hasIsPrimary() {
                return ((bitField1_ & 0x00000040) == 0x00000040);
            }
            public int getIsPrimary() {
                return isPrimary_;
            }
            public ProtoCalendarBuilder setIsPrimary(int value) {
                bitField1_ |= 0x00000040;
                isPrimary_ = value;

                return this;
            }

            private int pubStatusOnly_ ;
            public boolean hasPubStatusOnly() {
                return ((bitField1_ & 0x00000080) == 0x00000080);
            }
            public int getPubStatusOnly() {
                return pubStatusOnly_;
            }
            public ProtoCalendarBuilder setPubStatusOnly(int value) {
                bitField1_ |= 0x00000080;
                pubStatusOnly_ = value;

                return this;
            }

            private int searchable_ ;
            public boolean hasSearchable() {
                return ((bitField1_ & 0x00000100) == 0x00000100);
            }
            public int getSearchable() {
                return searchable_;
            }
            public ProtoCalendarBuilder setSearchable(int value) {
                bitField1_ |= 0x00000100;
                searchable_ = value;

                return this;
            }

            private java.lang.Object dataDomain_ = "";
            public boolean hasDataDomain() {
                return ((bitField1_ & 0x00000200) == 0x00000200);
            }
            public java.lang.String getDataDomain() {
                java.lang.Object ref = dataDomain_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    dataDomain_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public ProtoCalendarBuilder setDataDomain(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000200;
                dataDomain_ = value;

                return this;
            }

            private java.lang.Object uuid_ = "";
            public boolean hasUuid() {
                return ((bitField1_ & 0x00000400) == 0x00000400);
            }
            public java.lang.String getUuid() {
                java.lang.Object ref = uuid_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    uuid_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public ProtoCalendarBuilder setUuid(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField1_ |= 0x00000400;
                uuid_ = value;

                return this;
            }


            private long id_ ;
            public boolean hasId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public ProtoCalendarBuilder setId(long value) {
                bitField0_ |= 0x00000001;
                id_ = value;

                return this;
            }

            private java.lang.Object title_ = "";
            public boolean hasTitle() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public ProtoCalendarBuilder setTitle(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                title_ = value;

                return this;
            }

            private long startTime_ ;
            public boolean hasStartTime() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public ProtoCalendarBuilder setStartTime(long value) {
                bitField0_ |= 0x00000004;
                startTime_ = value;

                return this;
            }

            private long endTime_ ;
            public boolean hasEndTime() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public ProtoCalendarBuilder setEndTime(long value) {
                bitField0_ |= 0x00000008;
                endTime_ = value;

                return this;
            }

            private long updatedAt_ ;
            public ProtoCalendarBuilder setUpdatedAt(long value) {
                bitField0_ |= 0x00000010;
                updatedAt_ = value;

                return this;
            }

            private java.lang.Object name_ = "";
            public ProtoCalendarBuilder setName(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                name_ = value;

                return this;
            }

            private java.lang.Object color_ = "";
            public ProtoCalendarBuilder setColor(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                color_ = value;

                return this;
            }

            private java.lang.Object timezone_ = "";
            public ProtoCalendarBuilder setTimezone(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                timezone_ = value;

                return this;
            }

            private int viewMode_ ;
            public ProtoCalendarBuilder setViewMode(int value) {
                bitField0_ |= 0x00000100;
                viewMode_ = value;

                return this;
            }

            private int weekStart_ ;
            public ProtoCalendarBuilder setWeekStart(int value) {
                bitField0_ |= 0x00000200;
                weekStart_ = value;

                return this;
            }

            private int reminderMinutes_ ;
            public ProtoCalendarBuilder setReminderMinutes(int value) {
                bitField0_ |= 0x00000400;
                reminderMinutes_ = value;

                return this;
            }

            private int sortOrder_ ;
            public ProtoCalendarBuilder setSortOrder(int value) {
                bitField0_ |= 0x00000800;
                sortOrder_ = value;

                return this;
            }

            private java.lang.Object remark_ = "";
            public ProtoCalendarBuilder setRemark(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                remark_ = value;

                return this;
            }

            private int visibility_ ;
            public ProtoCalendarBuilder setVisibility(int value) {
                bitField0_ |= 0x00002000;
                visibility_ = value;

                return this;
            }

            private java.lang.Object owner_ = "";
            public ProtoCalendarBuilder setOwner(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00004000;
                owner_ = value;

                return this;
            }

            private int status_ ;
            public ProtoCalendarBuilder setStatus(int value) {
                bitField0_ |= 0x00008000;
                status_ = value;

                return this;
            }

            private java.lang.Object icon_ = "";
            public ProtoCalendarBuilder setIcon(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00010000;
                icon_ = value;

                return this;
            }

            private java.lang.Object extra_ = "";
            public ProtoCalendarBuilder setExtra(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00020000;
                extra_ = value;

                return this;
            }
        }

        static {
            defaultInstance = new ProtoCalendar(true);
            defaultInstance.initFields();
        }
    }


}
