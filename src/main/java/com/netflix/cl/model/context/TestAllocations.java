package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The A/B test cells the device is allocated to, by test id.
 */
public class TestAllocations extends CLContext implements Exclusive {
    private final JSONObject allocations;

    public TestAllocations(JSONObject allocations) {
        this.allocations = allocations;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addJsonToJson(json, "allocations", allocations);
        return json;
    }
}
