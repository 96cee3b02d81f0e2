// Stand-in for WebRTC's VideoFileRenderer (writes no file): its render-thread step keeps the
// frame's converted buffer for writing and releases the frame.
package org.webrtc

class VideoFileRenderer {
    val written = ArrayList<VideoFrame.I420Buffer>()

    companion object {
        @JvmStatic fun renderFrameOnRenderThread(renderer: VideoFileRenderer, buffer: VideoFrame.I420Buffer, frame: VideoFrame) {
            renderer.written.add(buffer)
            frame.release()
        }
    }
}
