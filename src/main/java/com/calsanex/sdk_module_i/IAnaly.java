package com.calsanex.sdk_module_i;

import org.json.JSONObject;

/**
 * Analytics module: an event with optional JSON data.
 */
public interface IAnaly {
    void AnalysisLog(String event, JSONObject data);
}
