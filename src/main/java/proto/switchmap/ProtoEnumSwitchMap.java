/*
 * Static lookup from each GeneratedMessageLite.MethodToInvoke constant of the shaded protobuf-lite
 * runtime to a case number from 1 to 7, filled once during class initialization. Reading the array
 * at a constant's ordinal yields that constant's number, or 0 for constants not listed.
 */
package proto.switchmap;

import com.heapanalytics.__shaded__.com.google.protobuf.GeneratedMessageLite;

public class ProtoEnumSwitchMap {
    /**
     * Sized by the enum's constant count at run time, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$heapanalytics$__shaded__$com$google$protobuf$GeneratedMessageLite$MethodToInvoke = new int[GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Each entry sits in its own try block, so a constant absent at run time throws
        // NoSuchFieldError for that entry alone. Its slot stays 0 and class initialization still
        // completes.
        try {
            $SwitchMap$com$heapanalytics$__shaded__$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$heapanalytics$__shaded__$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$heapanalytics$__shaded__$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$heapanalytics$__shaded__$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$heapanalytics$__shaded__$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$heapanalytics$__shaded__$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$heapanalytics$__shaded__$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}
