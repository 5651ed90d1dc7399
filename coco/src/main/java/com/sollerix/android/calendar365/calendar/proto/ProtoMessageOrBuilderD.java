/*
 * Declares an interface that adds no members to protobuf's MessageLiteOrBuilder.
 */
package com.sollerix.android.calendar365.calendar.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ProtoMessageOrBuilderD extends
MessageLiteOrBuilder {
}
