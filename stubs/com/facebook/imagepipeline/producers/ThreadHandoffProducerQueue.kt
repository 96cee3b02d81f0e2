// Stands in for Fresco's ThreadHandoffProducerQueue: the producer steps waiting for their thread.
package com.facebook.imagepipeline.producers

class ThreadHandoffProducerQueue {
    @JvmField val queue = java.util.ArrayDeque<Runnable>()
}
