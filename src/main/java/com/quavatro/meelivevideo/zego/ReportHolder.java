package com.quavatro.meelivevideo.zego;

import com.quavatro.meelivevideo.quality.QualityAssurancePoly;

/**
 * The quality reporter of one played stream, with the last quality state it reported (true after
 * an interruption was sent).
 */
public class ReportHolder {
    private final QualityAssurancePoly reporter;
    private boolean quality = false;

    public ReportHolder(QualityAssurancePoly reporter) {
        this.reporter = reporter;
    }

    public QualityAssurancePoly getReporter() {
        return reporter;
    }

    public boolean isQuality() {
        return quality;
    }

    public void setQuality(boolean quality) {
        this.quality = quality;
    }
}
