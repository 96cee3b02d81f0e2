package ime

import android.os.Bundle
import imecontent.InputContent

/** Told when an IME commits content to an input connection; true when it was taken. */
interface ContentCommitListener {
    fun commitContent(content: InputContent, flags: Int, opts: Bundle?): Boolean
}
