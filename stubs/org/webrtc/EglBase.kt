// Stand-in for WebRTC's EglBase: only the type of a shared EGL context.
package org.webrtc

interface EglBase {
    interface Context
}
