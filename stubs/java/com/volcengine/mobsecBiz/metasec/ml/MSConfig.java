// Stand-in for Volcengine MSSDK's MSConfig: the app id, license and channel of the risk SDK, and the
// observers the device token is handed to.
package com.volcengine.mobsecBiz.metasec.ml;

import java.util.ArrayList;
import java.util.List;

public class MSConfig {
    final String appId;
    final String license;
    final String channel;
    final List<DataObserver> observers;

    MSConfig(Builder builder) {
        appId = builder.appId;
        license = builder.license;
        channel = builder.channel;
        observers = builder.observers;
    }

    public interface DataObserver {
        void onDataArrived(String token);
    }

    public static class Builder {
        private final String appId;
        private final String license;
        private String channel;
        private final List<DataObserver> observers = new ArrayList<>();

        public Builder(String appId, String license, int clientType) {
            this.appId = appId;
            this.license = license;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder addDataObserver(DataObserver observer) {
            observers.add(observer);
            return this;
        }

        public MSConfig build() {
            return new MSConfig(this);
        }
    }
}
