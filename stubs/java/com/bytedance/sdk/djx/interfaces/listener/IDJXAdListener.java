// Stand-in for the DJX short-drama SDK's IDJXAdListener: reports of the ads the SDK puts in its pages.
// The stand-in's pages carry no ads, so there is nothing to report.
package com.bytedance.sdk.djx.interfaces.listener;

public abstract class IDJXAdListener {
}
