// Stands in for Fresco's ResizeAndRotateProducer.TransformingConsumer: its producer context (e),
// whether it was cancelled (f) and the job scheduler transforming its images (g).
package com.facebook.imagepipeline.producers

class a0_2(@JvmField val e: Y_2, @JvmField val g: JobScheduler) {
    @JvmField var f = false
}
