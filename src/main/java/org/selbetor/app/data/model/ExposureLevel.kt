/*
 * Three exposure levels whose ordinals order them NONE < LOW < HIGH.
 */
package org.selbetor.app.data.model

enum class ExposureLevel {
    NONE,
    LOW,
    HIGH
}
