// Stands in for Fresco's ThreadHandoffProducer: hands its producer steps to a queue.
package com.facebook.imagepipeline.producers

class ThreadHandoffProducer(@JvmField val threadHandoffProducerQueue: ThreadHandoffProducerQueue)
