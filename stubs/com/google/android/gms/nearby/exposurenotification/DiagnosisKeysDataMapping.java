package com.google.android.gms.nearby.exposurenotification;

import java.util.Map;

/**
 * Stand-in for Google Play services' DiagnosisKeysDataMapping (the device's Exposure Notifications
 * service is not rebuilt here): how the service reads the keys' metadata.
 */
public class DiagnosisKeysDataMapping {
    private final Map<Integer, Integer> daysSinceOnsetToInfectiousness;
    private final int infectiousnessWhenDaysSinceOnsetMissing;
    private final int reportTypeWhenMissing;

    DiagnosisKeysDataMapping(Map<Integer, Integer> daysSinceOnsetToInfectiousness,
            int infectiousnessWhenDaysSinceOnsetMissing, int reportTypeWhenMissing) {
        this.daysSinceOnsetToInfectiousness = daysSinceOnsetToInfectiousness;
        this.infectiousnessWhenDaysSinceOnsetMissing = infectiousnessWhenDaysSinceOnsetMissing;
        this.reportTypeWhenMissing = reportTypeWhenMissing;
    }

    public Map<Integer, Integer> getDaysSinceOnsetToInfectiousness() {
        return daysSinceOnsetToInfectiousness;
    }

    public int getInfectiousnessWhenDaysSinceOnsetMissing() {
        return infectiousnessWhenDaysSinceOnsetMissing;
    }

    public int getReportTypeWhenMissing() {
        return reportTypeWhenMissing;
    }

    public static class DiagnosisKeysDataMappingBuilder {
        private Map<Integer, Integer> daysSinceOnsetToInfectiousness;
        private int infectiousnessWhenDaysSinceOnsetMissing;
        private int reportTypeWhenMissing;

        public DiagnosisKeysDataMappingBuilder setDaysSinceOnsetToInfectiousness(Map<Integer, Integer> map) {
            daysSinceOnsetToInfectiousness = map;
            return this;
        }

        public DiagnosisKeysDataMappingBuilder setInfectiousnessWhenDaysSinceOnsetMissing(int infectiousness) {
            infectiousnessWhenDaysSinceOnsetMissing = infectiousness;
            return this;
        }

        public DiagnosisKeysDataMappingBuilder setReportTypeWhenMissing(int reportType) {
            reportTypeWhenMissing = reportType;
            return this;
        }

        /**
         * This builder accepts any values and build() checks nothing, unlike Play services, whose
         * builder rejects a mapping that is missing required values.
         */
        public DiagnosisKeysDataMapping build() {
            return new DiagnosisKeysDataMapping(daysSinceOnsetToInfectiousness,
                    infectiousnessWhenDaysSinceOnsetMissing, reportTypeWhenMissing);
        }
    }
}
