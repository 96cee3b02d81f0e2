/*
 * Severities from least to most severe, so ordinal order compares them.
 */
package app.support

enum class LogLevel { Verbose, Debug, Info, Warning, Error, Assert }
