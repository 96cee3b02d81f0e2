// Stand-in for WebRTC's VideoFrame: a frame released once its user is done with it.
package org.webrtc

class VideoFrame {
    var released = false

    /**
     * Sets a flag only; WebRTC counts retains and frees the buffer at zero.
     */
    fun release() { released = true }

    interface I420Buffer
}
