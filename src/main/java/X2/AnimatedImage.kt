package X2

/** The animated image a frame cache draws from. */
class AnimatedImage
