/*
 * Read-only risk model parameters: attenuation buckets and weights, exposure durations, day-keyed
 * risk levels, and key counts around the test date and symptom onset.
 */
package org.selbetor.app.data.model

interface RiskModelConfiguration {
    val attenuationBuckets: List<Int>
    val attenuationWeights: List<Double>
    val infectiousnessWeights: List<Double>
    val reportTypeWeights: List<Double>
    val lowExposureDuration: Int
    val highExposureDuration: Int
    /**
     * Keys are Strings, so day offsets are stored as text.
     */
    val riskLevelsForDaysRelativeToSymptomsStartDay: Map<String, Int>
    val riskLevelsForDaysRelativeToTestDay: Map<String, Int>
    val excludeDaysRelativeToPossibleInfectedDay: List<Int>
    val keysBeforeTestDate: Int
    val keysAfterTestDate: Int
    val keysBeforeSymptomsOnset: Int
    val keysAfterSymptomsOnset: Int
}
