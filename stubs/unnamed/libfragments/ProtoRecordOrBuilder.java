package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

/**
 * Stand-in for the OrBuilder interface that protoc writes beside a message (here ProtoRecord, a copy
 * of kotlin-reflect's ProtoBuf.ValueParameter): the read side shared by the message and its
 * Builder. No caller reads a ProtoRecord through it, so it declares no getters of its own.
 */
public interface ProtoRecordOrBuilder extends GeneratedMessageLite.ExtendableMessageOrBuilder<ProtoRecord> {
}
