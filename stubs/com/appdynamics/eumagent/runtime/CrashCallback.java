// Stand-in for AppDynamics' Android agent (com.appdynamics:appdynamics-runtime), which no registry serves: the crash listener the app passes to AgentConfiguration.Builder.withCrashCallback.
package com.appdynamics.eumagent.runtime;

public interface CrashCallback extends CrashReportCallback {
}
