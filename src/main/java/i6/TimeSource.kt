package i6

import util.Clock

/** The clock the track layouts read; DEFAULT is the system's. */
interface TimeSource : Clock {
    companion object {
        val DEFAULT: TimeSource = object : TimeSource {}
    }
}
