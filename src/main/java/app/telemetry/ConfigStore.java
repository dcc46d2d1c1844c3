/*
 * Holds the agent's runtime configuration, kept in a file and updated by values pushed through
 * MyAccountSettingsViewModel. The constructor reads "adeum-config" from the app's files directory,
 * falls back to fixed defaults when that read fails with an IOException, and then registers for
 * AgentConfig values. onConfigReceived copies each non-null field of an incoming config onto the
 * held one and writes the result back to the same file, so the next construction reads the merged
 * state. The screenshot and JS-injection checks need both the local AgentConfiguration flag and
 * the stored flag.
 */
package app.telemetry;

import com.appdynamics.eumagent.runtime.AgentConfiguration;
import com.appdynamics.eumagent.runtime.logging.ADLog;

import q1.AppPaths;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.Objects;

public final class ConfigStore implements MyAccountSettingsViewModel.ConfigListener {
    /**
     * Single mutable object; onConfigReceived edits its fields in place rather than replacing it.
     */
    public final AgentConfig config;
    public final AppPaths appPaths;
    public final AgentConfiguration agentConfig;

    public ConfigStore(AppPaths paths,
                       AgentConfiguration agentConfiguration,
                       MyAccountSettingsViewModel viewModel) {
        this.appPaths = paths;
        // The same path onConfigReceived writes to, so whatever was saved there is read back here.
        File file = new File((File) paths.filesDir, "adeum-config");
        FileReader reader = null;
        AgentConfig loaded = null;
        // Stays false when the stored config could not be read; defaults are used then
        boolean readFromFile = false;
        try {
            reader = new FileReader(file);
            loaded = AgentConfig.read(new ConfigReader(reader));
            readFromFile = true;
        } catch (IOException e) {
            ADLog.logVerbose("Failed to read config file");
        } catch (Throwable t) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    ADLog.logAgentError("Failed to close config file reader", e);
                }
            }
            Collections.emptyList();
            throw t;
        }
        // Reached after success or an IOException; reader is still null when the FileReader
        // constructor failed, for example because the file does not exist yet.
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                ADLog.logAgentError("Failed to close config file reader", e);
            }
        }
        AgentConfig config = loaded;
        if (!readFromFile) {
            config = new AgentConfig();
            config.screenshotsEnabled = Boolean.FALSE;
            config.screenshotBlockingEnabled = Boolean.FALSE;
            config.deviceInfoEnabled = Boolean.FALSE;
            config.collectionEnabled = Boolean.TRUE;
            config.reportingEnabled = Boolean.TRUE;
            config.jsAgentInjectionEnabled = Boolean.TRUE;
            config.timestamp = 0L;
            config.intervalMillis = 3000L;
            config.debugModeEnabled = Boolean.FALSE;
            config.extendedLoggingEnabled = Boolean.FALSE;
            config.tracingEnabled = Boolean.FALSE;
            config.screenshotLimit = 2;
            config.imageQuality = 90;
            config.thumbnailQuality = 90;
            config.previewQuality = 90;
        }
        this.config = config;
        this.agentConfig = agentConfiguration;
        // Done last, so config and agentConfig are already set if a value arrives through the
        // listener.
        viewModel.register(AgentConfig.class, this);
    }

    @Override
    public final void onConfigReceived(Object config) {
        // Objects of other types are ignored.
        if (config instanceof AgentConfig) {
            AgentConfig received = (AgentConfig) config;
            // A config without a timestamp is rejected as a whole: nothing is merged and the file
            // is not rewritten.
            if (received.timestamp == null) {
                ADLog.logAgentError("Server-side AgentConfiguration has no timestamp!");
                return;
            }
            this.config.timestamp = received.timestamp;
            // Each field below is overwritten only when the received config carries it; null keeps
            // the current or default value.
            if (received.screenshotBlockingEnabled != null) {
                this.config.screenshotBlockingEnabled = received.screenshotBlockingEnabled;
            }
            if (received.screenshotsEnabled != null) {
                this.config.screenshotsEnabled = received.screenshotsEnabled;
            }
            if (received.deviceInfoEnabled != null) {
                this.config.deviceInfoEnabled = received.deviceInfoEnabled;
            }
            if (received.jsAgentInjectionEnabled != null) {
                this.config.jsAgentInjectionEnabled = received.jsAgentInjectionEnabled;
            }
            if (received.collectionEnabled != null) {
                this.config.collectionEnabled = received.collectionEnabled;
            }
            if (received.reportingEnabled != null) {
                this.config.reportingEnabled = received.reportingEnabled;
            }
            if (received.extendedLoggingEnabled != null) {
                this.config.extendedLoggingEnabled = received.extendedLoggingEnabled;
            }
            if (received.debugModeEnabled != null) {
                this.config.debugModeEnabled = received.debugModeEnabled;
            }
            if (received.tracingEnabled != null) {
                this.config.tracingEnabled = received.tracingEnabled;
            }
            if (received.screenshotLimit != null) {
                this.config.screenshotLimit = received.screenshotLimit;
            }
            if (received.imageQuality != null) {
                this.config.imageQuality = received.imageQuality;
            }
            if (received.thumbnailQuality != null) {
                this.config.thumbnailQuality = received.thumbnailQuality;
            }
            if (received.previewQuality != null) {
                this.config.previewQuality = received.previewQuality;
            }
            // Floor of 100 ms: a received 50 becomes 100, while 3000 stays 3000.
            if (received.intervalMillis != null) {
                AgentConfig cfg = this.config;
                cfg.intervalMillis = received.intervalMillis > 100L ? received.intervalMillis : 100L;
            }
            // Unlike the other fields, the whitelist is replaced even when the received one is
            // null.
            this.config.whitelist = received.whitelist;
            AppPaths paths = this.appPaths;
            Objects.requireNonNull(paths);
            String fileName = "adeum-config";
            // Saving comes after the merge, so a write failure loses only the copy on disk; the
            // in-memory config already holds the update.
            File file = new File((File) paths.filesDir, fileName);
            FileWriter writer = null;
            try {
                writer = new FileWriter(file);
                this.config.write(new ConfigWriter(writer));
            } catch (IOException e2) {
                ADLog.logAgentError("Failed to write config file", e2);
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e2) {
                        ADLog.logAgentError("Failed to close config file writer", e2);
                    }
                }
            }
        }
    }

    /**
     * An empty whitelist lets every URL through; otherwise only exact matches pass.
     */
    public final boolean isWhitelisted(String url) {
        if (this.config.whitelist.isEmpty()) {
            return true;
        }
        return this.config.whitelist.contains(url);
    }

    /**
     * A missing limit falls back to 2, the same value the defaults use.
     */
    public final int getScreenshotLimit() {
        return this.config.screenshotLimit != null ? this.config.screenshotLimit : 2;
    }

    /**
     * Returns true exactly when areScreenshotsEnabled does.
     */
    public final boolean isScreenshotsBlocked() {
        if (areScreenshotsEnabled()) {
            ADLog.logVerbose("screenshotsBlocked() called, current value: false");
            return true;
        }
        return false;
    }

    /**
     * Both flags must be true, so either the local or the stored one can turn screenshots off.
     */
    public final boolean areScreenshotsEnabled() {
        return this.agentConfig.screenshotsEnabled && this.config.screenshotsEnabled;
    }

    public final boolean isDeviceInfoEnabled() {
        return this.config.deviceInfoEnabled;
    }

    /**
     * True only when isScreenshotsBlocked holds and the stored blocking flag is also set.
     */
    public final boolean isScreenshotBlockingActive() {
        return isScreenshotsBlocked() && this.config.screenshotBlockingEnabled;
    }

    /**
     * Same two-level rule as screenshots: local and stored flags must both allow injection.
     */
    public final boolean isJsInjectionEnabled() {
        return this.agentConfig.jsAgentInjectionEnabled && this.config.jsAgentInjectionEnabled;
    }
}
