// Generated-style protocol buffer code (protobuf-java 2.4.1, LITE_RUNTIME).
// Messages: ProtoBirthday, ProtoBirthdayAlarm (the birthday sync items).

package com.sollerix.android.calendar365.calendar.proto;

public final class BirthdayProtos {
    private BirthdayProtos() {}
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }
    public interface ProtoBirthdayAlarmOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {
    }
    /**
     * Reminder of a birthday: a birthday_alarm row (pid is the local _id).
     */
    public static final class ProtoBirthdayAlarm extends
            com.google.protobuf.GeneratedMessageLite implements
            ProtoBirthdayAlarmOrBuilder {
        // Use ProtoBirthdayAlarm.newBuilder() to construct.
        private ProtoBirthdayAlarm(Builder builder) {
            super(builder);
        }
        private ProtoBirthdayAlarm(boolean noInit) {}

        private static final ProtoBirthdayAlarm defaultInstance;
        public static ProtoBirthdayAlarm getDefaultInstance() {
            return defaultInstance;
        }

        public ProtoBirthdayAlarm getDefaultInstanceForType() {
            return defaultInstance;
        }

        private int bitField0_;
        private int pid_;
        public boolean hasPid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getPid() {
            return pid_;
        }

        private long alarmId_;
        public boolean hasAlarmId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public long getAlarmId() {
            return alarmId_;
        }

        private int beforeMinutes_;
        public boolean hasBeforeMinutes() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public int getBeforeMinutes() {
            return beforeMinutes_;
        }

        private long birthdayId_;
        public boolean hasBirthdayId() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public long getBirthdayId() {
            return birthdayId_;
        }

        private void initFields() {
            pid_ = 0;
            alarmId_ = 0L;
            beforeMinutes_ = 0;
            birthdayId_ = 0L;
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
                output.writeInt32(1, pid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, alarmId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(3, beforeMinutes_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt64(4, birthdayId_);
            }
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, pid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(2, alarmId_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(3, beforeMinutes_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(4, birthdayId_);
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

        public static ProtoBirthdayAlarm parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(ProtoBirthdayAlarm prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<ProtoBirthdayAlarm, Builder>
                implements ProtoBirthdayAlarmOrBuilder {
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
                pid_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                alarmId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                beforeMinutes_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                birthdayId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ProtoBirthdayAlarm getDefaultInstanceForType() {
                return ProtoBirthdayAlarm.getDefaultInstance();
            }

            public ProtoBirthdayAlarm build() {
                ProtoBirthdayAlarm result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            private ProtoBirthdayAlarm buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                ProtoBirthdayAlarm result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            public ProtoBirthdayAlarm buildPartial() {
                ProtoBirthdayAlarm result = new ProtoBirthdayAlarm(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.pid_ = pid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.alarmId_ = alarmId_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.beforeMinutes_ = beforeMinutes_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.birthdayId_ = birthdayId_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(ProtoBirthdayAlarm other) {
                if (other == ProtoBirthdayAlarm.getDefaultInstance()) return this;
                if (other.hasPid()) {
                    setPid(other.getPid());
                }
                if (other.hasAlarmId()) {
                    setAlarmId(other.getAlarmId());
                }
                if (other.hasBeforeMinutes()) {
                    setBeforeMinutes(other.getBeforeMinutes());
                }
                if (other.hasBirthdayId()) {
                    setBirthdayId(other.getBirthdayId());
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
                            pid_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            alarmId_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            beforeMinutes_ = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            birthdayId_ = input.readInt64();
                            break;
                        }
                    }
                }
            }

            private int bitField0_;

            private int pid_ ;
            public boolean hasPid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public int getPid() {
                return pid_;
            }
            public Builder setPid(int value) {
                bitField0_ |= 0x00000001;
                pid_ = value;

                return this;
            }

            private long alarmId_ ;
            public boolean hasAlarmId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public long getAlarmId() {
                return alarmId_;
            }
            public Builder setAlarmId(long value) {
                bitField0_ |= 0x00000002;
                alarmId_ = value;

                return this;
            }

            private int beforeMinutes_ ;
            public boolean hasBeforeMinutes() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public int getBeforeMinutes() {
                return beforeMinutes_;
            }
            public Builder setBeforeMinutes(int value) {
                bitField0_ |= 0x00000004;
                beforeMinutes_ = value;

                return this;
            }

            private long birthdayId_ ;
            public boolean hasBirthdayId() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public long getBirthdayId() {
                return birthdayId_;
            }
            public Builder setBirthdayId(long value) {
                bitField0_ |= 0x00000008;
                birthdayId_ = value;

                return this;
            }

        }

        static {
            defaultInstance = new ProtoBirthdayAlarm(true);
            defaultInstance.initFields();
        }
    }

    public interface ProtoBirthdayOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {
    }
    /**
     * A birthday as it is synced: a birthday row with its alarms (pid is the local _id).
     */
    public static final class ProtoBirthday extends
            com.google.protobuf.GeneratedMessageLite implements
            ProtoBirthdayOrBuilder {
        // Use ProtoBirthday.newBuilder() to construct.
        private ProtoBirthday(Builder builder) {
            super(builder);
        }
        private ProtoBirthday(boolean noInit) {}

        private static final ProtoBirthday defaultInstance;
        public static ProtoBirthday getDefaultInstance() {
            return defaultInstance;
        }

        public ProtoBirthday getDefaultInstanceForType() {
            return defaultInstance;
        }

        private int bitField0_;
        private int pid_;
        public boolean hasPid() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getPid() {
            return pid_;
        }

        private java.lang.Object uuid_;
        public boolean hasUuid() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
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

        private long created_;
        public boolean hasCreated() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public long getCreated() {
            return created_;
        }

        private long modified_;
        public boolean hasModified() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public long getModified() {
            return modified_;
        }

        private java.lang.Object syncState_;
        public boolean hasSyncState() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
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

        private long ownerId_;
        public boolean hasOwnerId() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public long getOwnerId() {
            return ownerId_;
        }

        private java.lang.Object nickName_;
        public boolean hasNickName() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public java.lang.String getNickName() {
            java.lang.Object ref = nickName_;
            if (ref instanceof java.lang.String) {
                return (java.lang.String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                java.lang.String s = bs.toStringUtf8();
                if (com.google.protobuf.Internal.isValidUtf8(bs)) {
                    nickName_ = s;
                }
                return s;
            }
        }
        private com.google.protobuf.ByteString getNickNameBytes() {
            java.lang.Object ref = nickName_;
            if (ref instanceof java.lang.String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (java.lang.String) ref);
                nickName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private long birthday_;
        public boolean hasBirthday() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public long getBirthday() {
            return birthday_;
        }

        private java.lang.Object calendarType_;
        public boolean hasCalendarType() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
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

        private int ignoreYear_;
        public boolean hasIgnoreYear() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public int getIgnoreYear() {
            return ignoreYear_;
        }

        private java.lang.Object mobile_;
        public boolean hasMobile() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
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

        private java.lang.Object note_;
        public boolean hasNote() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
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

        private int sex_;
        public boolean hasSex() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        public int getSex() {
            return sex_;
        }

        private int year_;
        public boolean hasYear() {
            return ((bitField0_ & 0x00002000) == 0x00002000);
        }
        public int getYear() {
            return year_;
        }

        private int month_;
        public boolean hasMonth() {
            return ((bitField0_ & 0x00004000) == 0x00004000);
        }
        public int getMonth() {
            return month_;
        }

        private int day_;
        public boolean hasDay() {
            return ((bitField0_ & 0x00008000) == 0x00008000);
        }
        public int getDay() {
            return day_;
        }

        private java.util.List<ProtoBirthdayAlarm> alarms_;
        public java.util.List<ProtoBirthdayAlarm> getAlarmsList() {
            return alarms_;
        }
        public int getAlarmsCount() {
            return alarms_.size();
        }
        public ProtoBirthdayAlarm getAlarms(int index) {
            return alarms_.get(index);
        }

        private void initFields() {
            pid_ = 0;
            uuid_ = "";
            created_ = 0L;
            modified_ = 0L;
            syncState_ = "";
            ownerId_ = 0L;
            nickName_ = "";
            birthday_ = 0L;
            calendarType_ = "";
            ignoreYear_ = 0;
            mobile_ = "";
            note_ = "";
            sex_ = 0;
            year_ = 0;
            month_ = 0;
            day_ = 0;
            alarms_ = java.util.Collections.emptyList();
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
                output.writeInt32(1, pid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getUuidBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, created_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt64(4, modified_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getSyncStateBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeInt64(6, ownerId_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(7, getNickNameBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeInt64(8, birthday_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeBytes(9, getCalendarTypeBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeInt32(10, ignoreYear_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeBytes(11, getMobileBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeBytes(12, getNoteBytes());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeInt32(13, sex_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                output.writeInt32(14, year_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                output.writeInt32(15, month_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                output.writeInt32(16, day_);
            }
            for (int i = 0; i < alarms_.size(); i++) {
                output.writeMessage(17, alarms_.get(i));
            }
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(1, pid_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getUuidBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(3, created_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(4, modified_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(5, getSyncStateBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(6, ownerId_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(7, getNickNameBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt64Size(8, birthday_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(9, getCalendarTypeBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(10, ignoreYear_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(11, getMobileBytes());
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(12, getNoteBytes());
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(13, sex_);
            }
            if (((bitField0_ & 0x00002000) == 0x00002000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(14, year_);
            }
            if (((bitField0_ & 0x00004000) == 0x00004000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(15, month_);
            }
            if (((bitField0_ & 0x00008000) == 0x00008000)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeInt32Size(16, day_);
            }
            for (int i = 0; i < alarms_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(17, alarms_.get(i));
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

        public static ProtoBirthday parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return newBuilder().mergeFrom(data).buildParsed();
        }

        public static Builder newBuilder() { return Builder.create(); }
        public Builder newBuilderForType() { return newBuilder(); }
        public static Builder newBuilder(ProtoBirthday prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public Builder toBuilder() { return newBuilder(this); }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<ProtoBirthday, Builder>
                implements ProtoBirthdayOrBuilder {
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
                pid_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                uuid_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                created_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                modified_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000008);
                syncState_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                ownerId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000020);
                nickName_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                birthday_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000080);
                calendarType_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                ignoreYear_ = 0;
                bitField0_ = (bitField0_ & ~0x00000200);
                mobile_ = "";
                bitField0_ = (bitField0_ & ~0x00000400);
                note_ = "";
                bitField0_ = (bitField0_ & ~0x00000800);
                sex_ = 0;
                bitField0_ = (bitField0_ & ~0x00001000);
                year_ = 0;
                bitField0_ = (bitField0_ & ~0x00002000);
                month_ = 0;
                bitField0_ = (bitField0_ & ~0x00004000);
                day_ = 0;
                bitField0_ = (bitField0_ & ~0x00008000);
                alarms_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00010000);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public ProtoBirthday getDefaultInstanceForType() {
                return ProtoBirthday.getDefaultInstance();
            }

            public ProtoBirthday build() {
                ProtoBirthday result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            private ProtoBirthday buildParsed()
                    throws com.google.protobuf.InvalidProtocolBufferException {
                ProtoBirthday result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(
                            result).asInvalidProtocolBufferException();
                }
                return result;
            }

            public ProtoBirthday buildPartial() {
                ProtoBirthday result = new ProtoBirthday(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.pid_ = pid_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.uuid_ = uuid_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.created_ = created_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.modified_ = modified_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.syncState_ = syncState_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.ownerId_ = ownerId_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.nickName_ = nickName_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.birthday_ = birthday_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.calendarType_ = calendarType_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.ignoreYear_ = ignoreYear_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.mobile_ = mobile_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.note_ = note_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.sex_ = sex_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00002000;
                }
                result.year_ = year_;
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00004000;
                }
                result.month_ = month_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00008000;
                }
                result.day_ = day_;
                if (((bitField0_ & 0x00010000) == 0x00010000)) {
                    alarms_ = java.util.Collections.unmodifiableList(alarms_);
                    bitField0_ = (bitField0_ & ~0x00010000);
                }
                result.alarms_ = alarms_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            public Builder mergeFrom(ProtoBirthday other) {
                if (other == ProtoBirthday.getDefaultInstance()) return this;
                if (other.hasPid()) {
                    setPid(other.getPid());
                }
                if (other.hasUuid()) {
                    setUuid(other.getUuid());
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
                if (other.hasOwnerId()) {
                    setOwnerId(other.getOwnerId());
                }
                if (other.hasNickName()) {
                    setNickName(other.getNickName());
                }
                if (other.hasBirthday()) {
                    setBirthday(other.getBirthday());
                }
                if (other.hasCalendarType()) {
                    setCalendarType(other.getCalendarType());
                }
                if (other.hasIgnoreYear()) {
                    setIgnoreYear(other.getIgnoreYear());
                }
                if (other.hasMobile()) {
                    setMobile(other.getMobile());
                }
                if (other.hasNote()) {
                    setNote(other.getNote());
                }
                if (other.hasSex()) {
                    setSex(other.getSex());
                }
                if (other.hasYear()) {
                    setYear(other.getYear());
                }
                if (other.hasMonth()) {
                    setMonth(other.getMonth());
                }
                if (other.hasDay()) {
                    setDay(other.getDay());
                }
                if (!other.alarms_.isEmpty()) {
                    if (alarms_.isEmpty()) {
                        alarms_ = other.alarms_;
                        bitField0_ = (bitField0_ & ~0x00010000);
                    } else {
                        ensureAlarmsIsMutable();
                        alarms_.addAll(other.alarms_);
                    }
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
                            pid_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            uuid_ = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            created_ = input.readInt64();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            modified_ = input.readInt64();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            syncState_ = input.readBytes();
                            break;
                        }
                        case 48: {
                            bitField0_ |= 0x00000020;
                            ownerId_ = input.readInt64();
                            break;
                        }
                        case 58: {
                            bitField0_ |= 0x00000040;
                            nickName_ = input.readBytes();
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000080;
                            birthday_ = input.readInt64();
                            break;
                        }
                        case 74: {
                            bitField0_ |= 0x00000100;
                            calendarType_ = input.readBytes();
                            break;
                        }
                        case 80: {
                            bitField0_ |= 0x00000200;
                            ignoreYear_ = input.readInt32();
                            break;
                        }
                        case 90: {
                            bitField0_ |= 0x00000400;
                            mobile_ = input.readBytes();
                            break;
                        }
                        case 98: {
                            bitField0_ |= 0x00000800;
                            note_ = input.readBytes();
                            break;
                        }
                        case 104: {
                            bitField0_ |= 0x00001000;
                            sex_ = input.readInt32();
                            break;
                        }
                        case 112: {
                            bitField0_ |= 0x00002000;
                            year_ = input.readInt32();
                            break;
                        }
                        case 120: {
                            bitField0_ |= 0x00004000;
                            month_ = input.readInt32();
                            break;
                        }
                        case 128: {
                            bitField0_ |= 0x00008000;
                            day_ = input.readInt32();
                            break;
                        }
                        case 138: {
                            ProtoBirthdayAlarm.Builder subBuilder = ProtoBirthdayAlarm.newBuilder();
                            input.readMessage(subBuilder, extensionRegistry);
                            addAlarms(subBuilder.buildPartial());
                            break;
                        }
                    }
                }
            }

            private int bitField0_;

            private int pid_ ;
            public boolean hasPid() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public int getPid() {
                return pid_;
            }
            public Builder setPid(int value) {
                bitField0_ |= 0x00000001;
                pid_ = value;

                return this;
            }

            private java.lang.Object uuid_ = "";
            public boolean hasUuid() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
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
                bitField0_ |= 0x00000002;
                uuid_ = value;

                return this;
            }

            private long created_ ;
            public boolean hasCreated() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public long getCreated() {
                return created_;
            }
            public Builder setCreated(long value) {
                bitField0_ |= 0x00000004;
                created_ = value;

                return this;
            }

            private long modified_ ;
            public boolean hasModified() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public long getModified() {
                return modified_;
            }
            public Builder setModified(long value) {
                bitField0_ |= 0x00000008;
                modified_ = value;

                return this;
            }

            private java.lang.Object syncState_ = "";
            public boolean hasSyncState() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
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
                bitField0_ |= 0x00000010;
                syncState_ = value;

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

            private java.lang.Object nickName_ = "";
            public boolean hasNickName() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            public java.lang.String getNickName() {
                java.lang.Object ref = nickName_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    nickName_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public Builder setNickName(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                nickName_ = value;

                return this;
            }

            private long birthday_ ;
            public boolean hasBirthday() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }
            public long getBirthday() {
                return birthday_;
            }
            public Builder setBirthday(long value) {
                bitField0_ |= 0x00000080;
                birthday_ = value;

                return this;
            }

            private java.lang.Object calendarType_ = "";
            public boolean hasCalendarType() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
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
            public Builder setCalendarType(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                calendarType_ = value;

                return this;
            }

            private int ignoreYear_ ;
            public boolean hasIgnoreYear() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }
            public int getIgnoreYear() {
                return ignoreYear_;
            }
            public Builder setIgnoreYear(int value) {
                bitField0_ |= 0x00000200;
                ignoreYear_ = value;

                return this;
            }

            private java.lang.Object mobile_ = "";
            public boolean hasMobile() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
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
            public Builder setMobile(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000400;
                mobile_ = value;

                return this;
            }

            private java.lang.Object note_ = "";
            public boolean hasNote() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }
            public java.lang.String getNote() {
                java.lang.Object ref = note_;
                if (!(ref instanceof java.lang.String)) {
                    java.lang.String s = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                    note_ = s;
                    return s;
                } else {
                    return (java.lang.String) ref;
                }
            }
            public Builder setNote(
                    java.lang.String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                note_ = value;

                return this;
            }

            private int sex_ ;
            public boolean hasSex() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }
            public int getSex() {
                return sex_;
            }
            public Builder setSex(int value) {
                bitField0_ |= 0x00001000;
                sex_ = value;

                return this;
            }

            private int year_ ;
            public boolean hasYear() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }
            public int getYear() {
                return year_;
            }
            public Builder setYear(int value) {
                bitField0_ |= 0x00002000;
                year_ = value;

                return this;
            }

            private int month_ ;
            public boolean hasMonth() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }
            public int getMonth() {
                return month_;
            }
            public Builder setMonth(int value) {
                bitField0_ |= 0x00004000;
                month_ = value;

                return this;
            }

            private int day_ ;
            public boolean hasDay() {
                return ((bitField0_ & 0x00008000) == 0x00008000);
            }
            public int getDay() {
                return day_;
            }
            public Builder setDay(int value) {
                bitField0_ |= 0x00008000;
                day_ = value;

                return this;
            }

            private java.util.List<ProtoBirthdayAlarm> alarms_ =
                    java.util.Collections.emptyList();
            private void ensureAlarmsIsMutable() {
                if (!((bitField0_ & 0x00010000) == 0x00010000)) {
                    alarms_ = new java.util.ArrayList<ProtoBirthdayAlarm>(alarms_);
                    bitField0_ |= 0x00010000;
                }
            }

            public java.util.List<ProtoBirthdayAlarm> getAlarmsList() {
                return java.util.Collections.unmodifiableList(alarms_);
            }
            public int getAlarmsCount() {
                return alarms_.size();
            }
            public ProtoBirthdayAlarm getAlarms(int index) {
                return alarms_.get(index);
            }
            public Builder addAlarms(ProtoBirthdayAlarm value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAlarmsIsMutable();
                alarms_.add(value);

                return this;
            }

        }

        static {
            defaultInstance = new ProtoBirthday(true);
            defaultInstance.initFields();
        }
    }

}
