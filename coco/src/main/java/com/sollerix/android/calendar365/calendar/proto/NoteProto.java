// Generated-style protocol buffer code (protobuf-java 2.4.1, LITE_RUNTIME).
// Message: ProtoNote (the note sync item).

package com.sollerix.android.calendar365.calendar.proto;

public final class NoteProto {
    private NoteProto() {}
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
    public interface ProtoNoteOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {
    }
    /**
     * A note as it is synced: a note row (pid is the local _id).
     */
    public static final class ProtoNote extends
            com.google.protobuf.GeneratedMessageLite implements
            ProtoNoteOrBuilder {
        // Use ProtoNote.newBuilder() to construct.
        private ProtoNote(Builder builder) {
            super(builder);
        }
        private ProtoNote(boolean noInit) {}

        private static final ProtoNote defaultInstance;
        public static ProtoNote getDefaultInstance() {
            return defaultInstance;
        }

        public ProtoNote getDefaultInstanceForType() {
            return defaultInstance;
        }

        private int bitField0_;
        private long pid_;
        public boolean hasPid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getPid() {
            return pid_;
        }

        private long created_;
        public boolean hasCreated() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public long getCreated() {
            return created_;
        }

        private long modified_;
        public boolean hasModified() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public long getModified() {
            return modified_;
        }

        private java.lang.Object syncState_;
        public boolean hasSyncState() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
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

        private long ownerId_;
        public boolean hasOwnerId() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public long getOwnerId() {
            return ownerId_;
        }

        private int state_;
        public boolean hasState() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public int getState() {
            return state_;
        }

        private int priority_;
        public boolean hasPriority() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public int getPriority() {
            return priority_;
        }

        private long finishTime_;
        public boolean hasFinishTime() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public long getFinishTime() {
            return finishTime_;
        }

        private long deadline_;
        public boolean hasDeadline() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public long getDeadline() {
            return deadline_;
        }

        private java.lang.Object tags_;
        public boolean hasTags() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        public java.lang.String getTags() {
            java.lang.Object ref = tags_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    tags_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getTagsBytes() {
            java.lang.Object ref = tags_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                tags_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private int seq_;
        public boolean hasSeq() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        public int getSeq() {
            return seq_;
        }

        private java.lang.Object uuid_;
        public boolean hasUuid() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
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
            pid_ = 0L;
            created_ = 0L;
            modified_ = 0L;
            syncState_ = "";
            title_ = "";
            ownerId_ = 0L;
            state_ = 0;
            priority_ = 0;
            finishTime_ = 0L;
            deadline_ = 0L;
            tags_ = "";
            seq_ = 0;
            uuid_ = "";
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, pid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, created_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, modified_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getSyncStateBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getTitleBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt64(6, ownerId_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeInt32(7, state_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeInt32(8, priority_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeInt64(9, finishTime_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeInt64(10, deadline_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeBytes(11, getTagsBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeInt32(12, seq_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeBytes(13, getUuidBytes());
            }
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(1, pid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(2, created_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(3, modified_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(4, getSyncStateBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(5, getTitleBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(6, ownerId_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(7, state_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(8, priority_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(9, finishTime_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(10, deadline_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(11, getTagsBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(12, seq_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(13, getUuidBytes());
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

        public static ProtoNote parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(ProtoNote prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<ProtoNote, Builder>
                implements ProtoNoteOrBuilder {
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }
            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                pid_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                created_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                modified_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                syncState_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                title_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                ownerId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000020);
                state_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                priority_ = 0;
                bitField0_ = (bitField0_ & ~0x00000080);
                finishTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000100);
                deadline_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000200);
                tags_ = "";
                bitField0_ = (bitField0_ & ~0x00000400);
                seq_ = 0;
                bitField0_ = (bitField0_ & ~0x00000800);
                uuid_ = "";
                bitField0_ = (bitField0_ & ~0x00001000);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ProtoNote getDefaultInstanceForType() {
                return ProtoNote.getDefaultInstance();
            }

            public ProtoNote build() {
                ProtoNote result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            private ProtoNote buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                ProtoNote result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            public ProtoNote buildPartial() {
                ProtoNote result = new ProtoNote(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.pid_ = pid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.created_ = created_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.modified_ = modified_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.syncState_ = syncState_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.title_ = title_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.ownerId_ = ownerId_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.state_ = state_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.priority_ = priority_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.finishTime_ = finishTime_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.deadline_ = deadline_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.tags_ = tags_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.seq_ = seq_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.uuid_ = uuid_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(ProtoNote other) {
                if (other == ProtoNote.getDefaultInstance()) return this;
                if (other.hasPid()) {
                    setPid(other.getPid());
                }
                if (other.hasCreated()) {
                    setCreated(other.getCreated());
                }
                if (other.hasModified()) {
                    setModified(other.getModified());
                }
                if (other.hasSyncState()) {
                    setSyncState(other.getSyncState());
                }
                if (other.hasTitle()) {
                    setTitle(other.getTitle());
                }
                if (other.hasOwnerId()) {
                    setOwnerId(other.getOwnerId());
                }
                if (other.hasState()) {
                    setState(other.getState());
                }
                if (other.hasPriority()) {
                    setPriority(other.getPriority());
                }
                if (other.hasFinishTime()) {
                    setFinishTime(other.getFinishTime());
                }
                if (other.hasDeadline()) {
                    setDeadline(other.getDeadline());
                }
                if (other.hasTags()) {
                    setTags(other.getTags());
                }
                if (other.hasSeq()) {
                    setSeq(other.getSeq());
                }
                if (other.hasUuid()) {
                    setUuid(other.getUuid());
                }
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(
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
                            pid_ = input.readInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            created_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            modified_ = input.readInt64();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            syncState_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            title_ = input.readBytes();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            ownerId_ = input.readInt64();
                            break;
                        }
                        case 56: {
                            bitField0_ |= 0x00000040;
                            state_ = input.readInt32();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000080;
                            priority_ = input.readInt32();
                            break;
                        }
                        case 72: {
                            bitField0_ |= 0x00000100;
                            finishTime_ = input.readInt64();
                            break;
                        }
                        case 80: {
                            bitField0_ |= 0x00000200;
                            deadline_ = input.readInt64();
                            break;
                        }
                        case 90: {
                            bitField0_ |= 0x00000400;
                            tags_ = input.readBytes();
                            break;
                        }
                        case 96: {
                            bitField0_ |= 0x00000800;
                            seq_ = input.readInt32();
                            break;
                        }
                        case 106: {
                            bitField0_ |= 0x00001000;
                            uuid_ = input.readBytes();
                            break;
                        }
                    }
                }
            }

            private int bitField0_;

            private long pid_ ;
            public boolean hasPid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public long getPid() {
                return pid_;
            }
            public Builder setPid(long value) {
                bitField0_ |= 0x00000001;
                pid_ = value;

                return this;
            }

            private long created_ ;
            public boolean hasCreated() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public long getCreated() {
                return created_;
            }
            public Builder setCreated(long value) {
                bitField0_ |= 0x00000002;
                created_ = value;

                return this;
            }

            private long modified_ ;
            public boolean hasModified() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public long getModified() {
                return modified_;
            }
            public Builder setModified(long value) {
                bitField0_ |= 0x00000004;
                modified_ = value;

                return this;
            }

            private java.lang.Object syncState_ = "";
            public boolean hasSyncState() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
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
            public Builder setSyncState(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                syncState_ = value;

                return this;
            }

            private java.lang.Object title_ = "";
            public boolean hasTitle() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public java.lang.String getTitle() {
                java.lang.Object ref = title_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    title_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public Builder setTitle(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                title_ = value;

                return this;
            }

            private long ownerId_ ;
            public boolean hasOwnerId() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            public long getOwnerId() {
                return ownerId_;
            }
            public Builder setOwnerId(long value) {
                bitField0_ |= 0x00000020;
                ownerId_ = value;

                return this;
            }

            private int state_ ;
            public boolean hasState() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            public int getState() {
                return state_;
            }
            public Builder setState(int value) {
                bitField0_ |= 0x00000040;
                state_ = value;

                return this;
            }

            private int priority_ ;
            public boolean hasPriority() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }
            public int getPriority() {
                return priority_;
            }
            public Builder setPriority(int value) {
                bitField0_ |= 0x00000080;
                priority_ = value;

                return this;
            }

            private long finishTime_ ;
            public boolean hasFinishTime() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }
            public long getFinishTime() {
                return finishTime_;
            }
            public Builder setFinishTime(long value) {
                bitField0_ |= 0x00000100;
                finishTime_ = value;

                return this;
            }

            private long deadline_ ;
            public boolean hasDeadline() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }
            public long getDeadline() {
                return deadline_;
            }
            public Builder setDeadline(long value) {
                bitField0_ |= 0x00000200;
                deadline_ = value;

                return this;
            }

            private java.lang.Object tags_ = "";
            public boolean hasTags() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }
            public java.lang.String getTags() {
                java.lang.Object ref = tags_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    tags_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public Builder setTags(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                tags_ = value;

                return this;
            }

            private int seq_ ;
            public boolean hasSeq() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }
            public int getSeq() {
                return seq_;
            }
            public Builder setSeq(int value) {
                bitField0_ |= 0x00000800;
                seq_ = value;

                return this;
            }

            private java.lang.Object uuid_ = "";
            public boolean hasUuid() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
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
            public Builder setUuid(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                uuid_ = value;

                return this;
            }

        }

        static {
            defaultInstance = new ProtoNote(true);
            defaultInstance.initFields();
        }
    }

}
