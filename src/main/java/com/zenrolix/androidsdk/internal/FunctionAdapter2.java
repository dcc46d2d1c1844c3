/*
 * Function bound to a target object: type 0 formats a stack frame with a ClientLogger, and any
 * other type maps a list through a ServiceDefinition. The target must be of the class cast in the
 * chosen branch, or apply throws ClassCastException.
 */
package com.zenrolix.androidsdk.internal;

import java.util.List;
import java.util.function.Function;

public final  class FunctionAdapter2 implements Function {
    public final int type;
    public final Object target;

    public FunctionAdapter2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object apply(Object param1) {
        Object obj;
        switch(type) {
            case 0:
                obj = ClientLogger.formatFrame((ClientLogger)target, (StackTraceElement) param1);
                break;
            default:
                obj = ServiceDefinition.mapItems((ServiceDefinition)target, (List) param1);
                break;
        }

        return obj;
    }
}
