package com.talvario.sdk.types;

import java.util.List;

/**
 * In case of drive score server error, this class contains additional details.
 */
public class AppServerErrorInfo {
    /**
     * Field names the server gave for a uniqueness conflict.
     */
    public List<String> conflictFields;

    @Override
    public String toString() {
        return "AppServerErrorInfo{" +
                "conflictFields=" + conflictFields +
                '}';
    }
}
