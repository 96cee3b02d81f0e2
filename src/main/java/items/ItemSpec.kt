package items

/** Describes the kind of row a list item factory builds. */
interface ItemSpec
