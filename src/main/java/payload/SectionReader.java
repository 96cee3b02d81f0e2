/*
 * A ServiceProxy that wraps one PassthroughReader, fixed at construction, which receives each
 * completed section.
 */
package payload;

import section.PassthroughReader;

/** Gathers PSI sections and passes each whole one to its section reader. */
public final class SectionReader implements ServiceProxy {
    public final PassthroughReader reader;

    public SectionReader(PassthroughReader reader) {
        this.reader = reader;
    }
}
