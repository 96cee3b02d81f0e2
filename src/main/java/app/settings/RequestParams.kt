package app.settings

/** The parameters of a work request: its spec. */
typealias RequestParams = work.WorkSpec
