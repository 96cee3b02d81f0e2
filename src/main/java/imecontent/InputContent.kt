package imecontent

/** Content an IME commits (an image, a GIF); [impl] holds the platform's description of it. */
class InputContent(@JvmField val impl: Any)
