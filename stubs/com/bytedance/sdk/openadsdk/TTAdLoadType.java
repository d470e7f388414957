// Stand-in for the Pangle ad SDK's load type (not rebuilt).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
