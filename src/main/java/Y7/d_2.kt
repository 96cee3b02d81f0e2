package Y7

import java.io.FilterInputStream
import java.io.InputStream

/** A byte source read through [input]. */
open class d_2(input: InputStream) : FilterInputStream(input)
