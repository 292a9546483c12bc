/*
 * Enumerates two operations, Get and Remove, which carry no data.
 */
package org.selbetor.app

enum class Operation {
    Get,
    Remove;
}
