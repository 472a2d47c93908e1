// Stand-in for the admob aggregation SDK's FeedPosition (a loaded feed ad's slot data): the app only
// declares a field of this type, so no members are needed.
package com.ads.admob.bean;

public class FeedPosition {
}
