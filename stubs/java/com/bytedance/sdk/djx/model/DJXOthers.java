// Stand-in for the DJX short-drama SDK's DJXOthers: extra data of a request's answer; the app reads none.
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
