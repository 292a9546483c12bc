/*
 * Kinds a NextStep can take; a default NextStep uses INFO.
 */
package org.selbetor.app.data.model

enum class NextStepType {
    INFO, PHONE, WEBSITE, SHARE, SELECT_COMMUNITY
}
