// Stand-in for AppDynamics' Android agent (com.appdynamics:appdynamics-runtime), which no registry serves: the crash report listener.
package com.appdynamics.eumagent.runtime;

import java.util.Collection;

public interface CrashReportCallback {
    void onCrashesReported(Collection<CrashReportSummary> crashReportSummaries);
}
