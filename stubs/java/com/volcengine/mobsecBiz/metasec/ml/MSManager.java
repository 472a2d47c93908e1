// Stand-in for Volcengine MSSDK's MSManager: the device token, and the scene reports, which the stand-in
// keeps in a list (getReports) instead of sending them.
package com.volcengine.mobsecBiz.metasec.ml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MSManager {
    MSConfig config;
    volatile String token = "";
    private final List<String> reports = Collections.synchronizedList(new ArrayList<>());

    MSManager() {
    }

    public void report(String scene) {
        reports.add(scene);
    }

    public String getToken() {
        return token;
    }

    /** The scenes reported so far, oldest first. */
    public List<String> getReports() {
        return new ArrayList<>(reports);
    }
}
