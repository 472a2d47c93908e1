// Stand-in for the TB ad aggregation SDK's Position: the data of a shown ad; only its eCPM is read.
package com.tb.mob.bean;

public class Position {
    private final int ecpm;

    public Position(int ecpm) {
        this.ecpm = ecpm;
    }

    public int getEcpm() {
        return ecpm;
    }
}
