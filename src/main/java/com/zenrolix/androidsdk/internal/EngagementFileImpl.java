/*
 * Represents a file shared in an engagement and, when the server marks it as needing a security
 * scan, delivers that file's scan result to listeners. startScan creates the event dispatcher and,
 * if a scan is required, connects the SCAN_RESULT event to a stream that scanFiles builds from
 * VisitorInfoManager topic events. That stream keeps only scan-result payloads, parses them into
 * FileScanResponse, matches the file id and takes the first match. The on and off methods forward
 * to the dispatcher.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.engagement.EngagementFile;

import java.util.List;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class EngagementFileImpl implements EngagementFile {
    /**
     * Null until startScan runs, so calling on or off before it throws NullPointerException.
     */
    private ObservableEventAdapter dispatcher;

    @com.google.gson.annotations.SerializedName("file_id")
    private String fileId;

    @com.google.gson.annotations.SerializedName("security_scanning_required")
    private boolean securityScanRequired;

    private static JSONObject getSecurityScanResult(JSONObject eventData) throws JSONException {
        return eventData.getJSONObject("security_scan_result");
    }

    private static FileScanResponse parseScanResult(JSONObject eventData) {
        return GsonProvider.fromJsonObject(eventData, FileScanResponse.class);
    }

    private static boolean isSecurityScanResult(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException when event_type is missing, which is why scanFiles checks
        // hasEventType first.
        return jsonObject.getString("event_type").equals("engagement.files.security_scan_result");
    }

    private static ScanResult getScanResult(FileScanResponse event) {
        return event.result;
    }

    private static boolean hasEventType(JSONObject jsonObject) {
        return jsonObject.has("event_type");
    }

    private boolean isForThisFile(FileScanResponse response) {
        return response.fileId.equals(fileId);
    }

    // Emits the first security scan result that belongs to this file
    private io.reactivex.rxjava3.core.Observable<ScanResult> scanFiles(VisitorInfoManager visitorInfoManager,
                                         List<EntityId> topics) {
        // The filters run in this order so that getString and getJSONObject only see payloads they
        // can read; firstElement ends the stream after the first result for this file, so later
        // scan events are ignored.
        return visitorInfoManager.observeTopics(topics, false)
                .filter(EngagementFileImpl::isEventPayload)
                .filter(EngagementFileImpl::isSecurityScanResultEvent)
                .map(EngagementFileImpl::getScanResultObject)
                .map(EngagementFileImpl::parseEvent)
                .filter(response -> isForFile(EngagementFileImpl.this, response))
                .firstElement()
                .map(EngagementFileImpl::extractScanResult)
                .toObservable();
    }

    public void startScan(VisitorInfoManager visitorInfoManager, List<EntityId> topics) {
        // Each call builds a new dispatcher, and any later on or off calls act on that new one.
        dispatcher = new ObservableEventAdapter();
        // When no scan is required, nothing is connected to SCAN_RESULT.
        if (securityScanRequired) {
            dispatcher.addProxy(Events.SCAN_RESULT.getName(),
                    scanFiles(visitorInfoManager, topics));
        }
    }

    @Override
    public String getId() {
        return fileId;
    }

    @Override
    public boolean isSecurityScanRequired() {
        return securityScanRequired;
    }

    @Override
    public <T> void off(FileEvent<T> event, Consumer<T> callback) {
        dispatcher.unsubscribe(event.getName(), callback);
    }

    @Override
    public <T> void on(FileEvent<T> event, Consumer<T> callback) {
        dispatcher.subscribe(event.getName(), event.getType(), callback);
    }

    @Override
    public <T> void off(FileEvent<T> event) {
        dispatcher.unsubscribeEvent(event.getName());
    }

    /**
     * These static wrappers are the method references that scanFiles uses.
     */
    public static boolean isEventPayload(JSONObject payload) {
        return hasEventType(payload);
    }

    public static JSONObject getScanResultObject(JSONObject payload) throws JSONException {
        return getSecurityScanResult(payload);
    }

    public static boolean isSecurityScanResultEvent(JSONObject payload) throws JSONException {
        return isSecurityScanResult(payload);
    }

    public static FileScanResponse parseEvent(JSONObject payload) {
        return parseScanResult(payload);
    }

    public static boolean isForFile(EngagementFileImpl engagementFile, FileScanResponse event) {
        return engagementFile.isForThisFile(event);
    }

    public static ScanResult extractScanResult(FileScanResponse event) {
        return getScanResult(event);
    }
}
