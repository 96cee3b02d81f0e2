/*
 * Plain holders: a wrapper around a player core, and a bridge holding that wrapper.
 */
package bridge

import engine.PlayerCore

class CoreWrapper(val core: PlayerCore)

/** Hands renderer events to the player they belong to. */
class PlaybackBridge(val wrapper: CoreWrapper)
